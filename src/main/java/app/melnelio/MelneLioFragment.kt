/*
 * Shows a searchable list of lyric files and hands the chosen one to the host activity. When the
 * view is created, it loads the files through a view model shared with the activity, builds the
 * adapter from the current list and keyword, and focuses the search bar with the keyboard open.
 * Each edit to the search bar toggles the clear button and calls viewModel.search. The view
 * model's observed list then flows back through updateLyricList into the adapter and the
 * empty-state views. setupViews must run before setupListeners, because the observer writes to the
 * lateinit adapter that setupRecyclerView assigns.
 */
package app.melnelio

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import musicplayer.audio.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LyricFileAdapter
import app.model.LyricFile
import app.display.KeyboardUtils
import app.viewmodel.MelneLioViewModel
import com.fenvaro.music.base.ui.activity.AllLyricActivity

class MelneLioFragment : Fragment() {
    companion object {
        /**
         * Holds the simple class name, which lyricTag exposes so callers can use it as this
         * fragment's tag.
         */
        private var tag = MelneLioFragment::class.java.simpleName
        val lyricTag: String
            get() {
                return tag;
            }

        fun newInstance(): MelneLioFragment {
            return MelneLioFragment()
        }
    }

    lateinit var adapter: LyricFileAdapter

    /**
     * Scoped to the activity, so this fragment and its host share one instance. It is created on
     * first access, which must come after the fragment is attached.
     */
    private val viewModel: MelneLioViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MelneLioViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            // Hides the keyboard that focusSearchBar opened, so it does not stay up after the
            // search screen is gone.
            KeyboardUtils.hideKeyboard(it, requireView().findViewById(R.id.search_bar))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupViews()
        setupListeners()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with a null parent, so the view is not attached here; the fragment manager
        // attaches it to the container later.
        return inflater.inflate(R.layout.fragment_lyric_search, null)
    }

    //初始化事件/数据处理
    private fun initData() {

    }

    //设置界面布局
    private fun setupViews() {
        setupRecyclerView()
        focusSearchBar()
    }

    //设置事件监听
    private fun setupListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.root_layout)
            .setOnClickListener { onRootClick(it) }
        requireView().findViewById<AppCompatEditText>(R.id.search_bar).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<AppCompatImageView>(R.id.clear_button).visibility =
                    if (s.toString().length == 0) View.INVISIBLE else View.VISIBLE
                // Every edit searches with the full current text, including the empty string after
                // a clear.
                viewModel.search(s.toString())
            }
        })
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // is not stacked again on re-creation.
        viewModel.getLyricFileList().observe(viewLifecycleOwner) {
            updateLyricList(it)
        }
        requireView().findViewById<AppCompatImageView>(R.id.clear_button)
            .setOnClickListener { onClearClick(it) }
        requireView().findViewById<AppCompatImageView>(R.id.back_button)
            .setOnClickListener { onBackClick(it) }
        requireView().findViewById<View>(R.id.header_view)
            .setOnClickListener { onHeaderClick(it) }
    }

    private fun setupRecyclerView() {
        // Loads first, because the adapter below is built from getLyricFileList().value, which the
        // cast requires to be a non-null MutableList.
        viewModel.loadLyricFiles();
        requireView().findViewById<RecyclerView>(R.id.lyric_list).apply {
            layoutManager = LinearLayoutManager(this@MelneLioFragment.context)
            // With no item animator, list updates redraw at once instead of animating changes.
            itemAnimator = null
            adapter = LyricFileAdapter(
                viewModel.getLyricFileList().value as MutableList<LyricFile>, viewModel.getKeyword()).also {
                this@MelneLioFragment.adapter = it
                // The host activity must be AllLyricActivity, otherwise the cast throws when an
                // item is clicked.
                it.setOnItemClickListener { item ->
                    activity?.let { activity ->
                        (activity as AllLyricActivity).onLyricSelected(item)
                    }
                }
            }
        }
    }

    private fun updateEmptyState(items: List<LyricFile>) {
        // Shows exactly one of the empty text and the list: an empty list shows only the text, and
        // any items show only the list.
        requireView().findViewById<TextView>(R.id.empty_text)
            .visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.lyric_list)
            .visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onBackClick(view: View) {
        // Pops the top entry of the activity's back stack, which returns from this screen when it
        // was added with addToBackStack.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onClearClick(view: View) {
        // Setting empty text fires afterTextChanged, which hides the clear button and runs a
        // search with an empty keyword.
        requireView().findViewById<AppCompatEditText>(R.id.search_bar)
            .setText("")
    }

    private fun onRootClick(v: View?) {}

    private fun onHeaderClick(view: View) {
        //点击内容
    }


    private fun focusSearchBar() {
        // Focusable-in-touch-mode lets requestFocus succeed on a touch device, so the keyboard
        // shown next has a focused field to type into.
        requireView().findViewById<AppCompatEditText>(R.id.search_bar).isFocusableInTouchMode = true
        requireView().findViewById<AppCompatEditText>(R.id.search_bar).requestFocus()
        KeyboardUtils.showKeyboard(context, requireView().findViewById<AppCompatEditText>(R.id.search_bar))
    }

    /**
     * 处理 ViewModel 的数据变更
     */
    private fun updateLyricList(data: List<LyricFile>) {
        // Updates the adapter before the empty state, so the list is populated before it is made
        // visible.
        adapter.updateData(data)
        updateEmptyState(data)
    }
}
