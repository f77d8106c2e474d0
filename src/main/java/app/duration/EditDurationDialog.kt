/*
 * Builds and shows a dialog with one text field for typing a duration, then passes the parsed
 * whole number to a DurationListener. Builder gathers the accent color and listener into
 * DialogSettings; build creates the dialog, inflates its layout, binds the views, fills the title
 * and field and attaches listeners, so the lateinit view fields exist only after build. Save stays
 * disabled while the field is empty and is re-enabled as text arrives.
 */
package app.duration

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.res.dimens.LayoutIds
import app.res.dimens.StringIds
import app.res.dimens.ResourceIdsA
import app.theme.ScreenSize
import util.ViewBackgroundUtils

class EditDurationDialog(context: Context) : Dialog(context) {

    @Override
    override fun show() {
        // Width is set after super.show(), when the window exists, using
        // ScreenSize.getDialogWidth; with a null window nothing changes.
        super.show()
        val window = this.window
        if (window != null) {
            val attributes = window.getAttributes()!!
            val screenUtils = ScreenSize
            attributes.width = screenUtils.getDialogWidth(context)
            val window2 = this.window
            if (window2 != null) {
                window2.setAttributes(attributes)
                return
            }
        }
    }

    class Builder(private val context: Context) {
        private val settings = DialogSettings()
        private lateinit var editFilterDurationDialog: EditDurationDialog
        private lateinit var etDuration: EditText
        private lateinit var ivClean: ImageView
        private lateinit var tvSave: TextView
        private lateinit var tvCancel: TextView
        private lateinit var tvTitle: TextView

        /**
         * Each call creates a new dialog and rebinds every view field to it, so views from an
         * earlier build are no longer reachable through this Builder.
         */
        fun build(): EditDurationDialog {
            editFilterDurationDialog = EditDurationDialog(context)
            createDialog(editFilterDurationDialog, this)
            return editFilterDurationDialog
        }

        fun setColorAccent(colorAccent: Int): Builder {
            settings.color = colorAccent
            return this
        }

        fun setDurationListener(editDurationListener: DurationListener): Builder {
            settings.listener = editDurationListener
            return this
        }

        private fun createDialog(dialog: EditDurationDialog, builder: Builder) {
            val inflate = View.inflate(context, LayoutIds.dialog_edit_duration, null)
            if (inflate != null) {
                // The window feature is requested before setContentView, which the platform
                // requires for feature requests.
                dialog.requestWindowFeature(1)
                dialog.setContentView(inflate)
                bindViews(inflate)
                setupContent()
                setupListeners()
            }
        }

        private fun bindViews(view: View) {
            etDuration = view.findViewById(ResourceIdsA.et_duration)
            ivClean = view.findViewById(ResourceIdsA.iv_close)
            tvSave = view.findViewById(ResourceIdsA.tv_save)
            tvCancel = view.findViewById(ResourceIdsA.tv_cancel)
            tvTitle = view.findViewById(ResourceIdsA.tv_title)
        }

        private fun setupContent() {
            // DialogSettings fixes title and duration as empty strings, so the title always comes
            // from the string resource and the field starts empty, which leaves the clear icon
            // hidden and Save disabled below.
            if (settings.title.length == 0) {
                tvTitle.text = context.getText(StringIds.edit_duration_title)
            } else {
                tvTitle.text = settings.title
            }
            etDuration.setText(settings.duration)
            if (settings.duration.trim().isNotEmpty()) {
                ivClean.visibility = View.VISIBLE
            }
            etDuration.isFocusableInTouchMode = true
            etDuration.requestFocus()
            this.editFilterDurationDialog.window?.setSoftInputMode(5)
            // A color of 0 means none was set, and then the save and cancel texts and the field
            // tint keep their layout defaults.
            if (settings.color != 0) {
                tvSave.setTextColor(settings.color)
                tvCancel.setTextColor(settings.color)
                // The same color is given for the pressed and non-pressed states, so the field
                // tint does not change on touch.
                val colors = intArrayOf(settings.color, settings.color)
                etDuration.backgroundTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_pressed)
                    ), colors
                )
            }
            if (settings.duration.length == 0) {
                updateSaveState(false)
            }
        }

        private fun setupListeners() {
            tvCancel.setOnClickListener { settings.listener?.onCancel(editFilterDurationDialog) }
            tvSave.setOnClickListener {
                // Input is trimmed before parsing, so " 45 " gives 45. Text that is not a whole
                // number, or that is past the Int range such as 99999999999, throws and shows the
                // invalid-duration toast; an exception from the listener is caught here too and
                // shows the same toast.
                val trim = etDuration.text.toString().trim()
                var duration = 0
                try {
                    duration = trim.toInt()
                    settings.listener?.onDurationSaved(context, editFilterDurationDialog, duration)
                } catch (e: Exception) {
                    Toast.makeText(context, StringIds.invalid_duration, Toast.LENGTH_SHORT).show()
                }
            }
            ivClean.setOnClickListener { etDuration.setText("") }
            etDuration.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int,
                    count: Int
                ) {
                    // Whitespace counts as text, so a lone space enables Save; pressing it then
                    // fails to parse and shows the toast.
                    val hasText = !(charSequence == null || charSequence.length == 0)
                    updateSaveState(hasText)
                }
            })
        }

        /**
         * The disabled state draws the save text at half the accent alpha and hides the clear
         * icon; the enabled state restores full color and shows the icon.
         */
        private fun updateSaveState(enabled: Boolean) {
            if (enabled) {
                tvSave.setTextColor(settings.color)
                tvSave.isEnabled = true
                tvSave.isClickable = true
                ivClean.visibility = View.VISIBLE
            } else {
                tvSave.setTextColor(ViewBackgroundUtils.adjustAlpha(settings.color, 0.5f))
                tvSave.isEnabled = false
                tvSave.isClickable = false
                ivClean.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only color and listener can change; title and duration are read-only.
     */
    class DialogSettings {
        var color: Int =0
        val duration: String = ""
        var listener: DurationListener? = null
        val title: String = ""
    }

    /**
     * Each callback receives the dialog, so the implementer decides when to close it;
     * onDurationSaved also gets a context and the parsed value.
     */
    interface DurationListener {
        fun onDurationSaved(context: Context, dialog: Dialog, duration: Int)
        fun onCancel(dialog: Dialog)
    }
}
