/*
 * Shows a frameless, non-cancelable dialog that mirrors an activity-scoped AppViewModel's progress
 * and completion LiveData and reports the outcome to registered callbacks. newInstance passes the
 * title through arguments, and onViewCreated puts it in the footer and starts observing with the
 * view lifecycle. Progress updates fill the bar and a percent caption; completion, once the view
 * model reports ready, notifies callbacks with android.R.string.ok on success and dismisses. The
 * message view's click notifies callbacks with android.R.string.cancel, and callbacks are cleared
 * when the view is destroyed.
 */
package ui.progress

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.R
import app.databinding.ProgressTextBinding
import app.factory.AppViewModel
import app.factory.AppViewModelFactory

class ProgressDialog : DialogFragment() {

    /**
     * Callbacks are map keys, so adding the same one twice registers it once; insertion order sets
     * notification order, and a null key is stored but skipped when notifying.
     */
    private val callbacks: MutableMap<IntResultCallback<Int>?, ProgressDialog> = LinkedHashMap()

    /**
     * Scoped to the activity, so the dialog shares one instance with other users in that activity;
     * first access requires the fragment to be attached.
     */
    private val viewModel: AppViewModel by lazy {
        ViewModelProvider(requireActivity(),
                AppViewModelFactory(requireActivity().application)).get(AppViewModel::class.java)
    }

    private lateinit var progressBinding: ProgressTextBinding
    private var title: String = ""

    /**
     * Observing progress update while execution is ongoing.
     */
    private val onProgressChanged = Observer<Int> { process ->
        progressBinding.progress.progress = process
        // For example, a value of 42 shows "42%".
        progressBinding.caption.text = "$process%"
    }

    /**
     * Observing process completion status
     */
    private val onExecutionCompleted = Observer<Boolean> {
        // A completion value arriving while isReady() is false is ignored and the dialog stays
        // open; a false value dismisses without notifying.
        if(viewModel.isReady()) {
            if (it) for (callback in callbacks.keys) callback?.onResult(android.R.string.ok)

            dismiss()
        }
    }

    /**
     * Notifying callbacks of cancellation and closing the dialog.
     */
    private fun onCancelClick(view: View) {
        for (callback in callbacks.keys) callback?.onResult(android.R.string.cancel)

        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.colourDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        progressBinding = ProgressTextBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
        return progressBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here means callbacks added before show() last only for one view lifecycle.
        clearCallbacks()
    }

    override fun onStart() {
        super.onStart()

        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.dimAmount = 0.6f
                val display = resources.displayMetrics
                window.setGravity(Gravity.CENTER)
                // Width is 80% of screen width, for example 1080 px gives 864; height wraps
                // content.
                window.setLayout((display.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.title = arguments?.getString(ARG_TITLE) ?: ""

        // Back presses and outside touches cannot close it; only completion or the message view's
        // click does.
        isCancelable = false
        progressBinding.footer.text = title
        progressBinding.caption.text = requireActivity().getString(R.string.initializing)
        progressBinding.progress.max = 100
        progressBinding.progress.progress = 0
        progressBinding.message.setOnClickListener { button -> onCancelClick(button) }
        viewModel.progress.observe(viewLifecycleOwner, onProgressChanged)
        viewModel.completed.observe(viewLifecycleOwner, onExecutionCompleted)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * Attaching callback to the dialog
     */
    fun addCallback(callBack: IntResultCallback<Int>?): ProgressDialog {
        // The stored value is always this dialog and is never read; returning this allows chained
        // calls after newInstance.
        callbacks[callBack] = this;
        return this
    }

    /**
     * Removing all current callback
     */
    fun clearCallbacks() {
        callbacks.clear()
    }

    companion object {

        private val TAG = ProgressDialog::class.java.simpleName

        private const val ARG_TITLE = "arg_title"
        fun getLogTag(): String = TAG

        /**
         * Creating a progress dialog with the given title.
         */
        fun newInstance(title: String): ProgressDialog {
            val fragment = ProgressDialog()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }

    }



}
