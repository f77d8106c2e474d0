/*
 * Presents radio buttons for picking a filter duration in seconds and reports the pick to a
 * DurationSelectedListener. Construction inflates the layout, tints the buttons with the wallpaper
 * accent color, checks the button matching the duration stored by ArtworkManager, configures the
 * window and only then attaches click handlers. Preset picks and custom values saved in
 * EditDurationDialog both pass through showDuration and then notifyDurationSelected, which
 * dismisses the popup.
 */
package app.duration

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.res.dimens.DrawableIds
import app.res.dimens.LayoutIds
import app.res.dimens.ResStyle
import app.res.dimens.ResourceIdsA
import app.theme.WallpaperHelper
import artwork.ArtworkManager
import util.ViewBackgroundUtils

class DurationPopup(context: Context) : PopupWindow(
    context
), EditDurationDialog.DurationListener {
    private var listener: DurationSelectedListener? = null
    private lateinit var view: View
    private lateinit var rbCustom: RadioButton
    private lateinit var cancel: TextView
    private lateinit var radioGroup: RadioGroup
    private lateinit var coverView: TextView
    private lateinit var rbs: List<RadioButton>
    /**
     * Values for rb_1 to rb_4 in order; positions line up with rbs, and the last slot belongs to
     * the custom button, which also takes any value not in this list.
     */
    private val durationOptions: List<Int> = listOf(0, 30, 60, -1)

    init {
        initViews(context)
    }


    @SuppressLint("InflateParams")
    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(LayoutIds.popup_filter_duration, null)
        cancel = view.findViewById(ResourceIdsA.cancel)
        radioGroup = view.findViewById(ResourceIdsA.radioGroup)
        val start: RadioButton = view.findViewById(ResourceIdsA.rb_1)
        val end: RadioButton = view.findViewById(ResourceIdsA.rb_2)
        val autoHide: RadioButton = view.findViewById(ResourceIdsA.rb_3)
        rbCustom = view.findViewById(ResourceIdsA.rb_4)
        coverView = view.findViewById(ResourceIdsA.cover_view)

        // The order must match durationOptions, because showDuration uses one index for both
        // lists.
        rbs= listOf(start,end,autoHide,rbCustom)
        tintRadioButtons(context)
        // Runs before setupListeners, so checking the stored duration's button does not reach the
        // group listener and neither notifies nor dismisses.
        selectCurrentDuration(context)
        configureWindow()
        setupListeners(context)
    }

    private fun selectCurrentDuration(context: Context) {
        // The library keeps the filter in milliseconds; the popup shows whole seconds.
        showDuration(context, (ArtworkManager.getFilterDuration(context) / 1000).toInt())
    }

    private fun showEditDialog(context: Context) {
        EditDurationDialog.Builder(context)
            .setColorAccent(WallpaperHelper.getAccentColor(context))
            .setDurationListener(this).build().show()
    }

    private fun setupListeners(context: Context) {
        coverView.setOnClickListener {
            dismiss()
            // The edit dialog opens 500 ms after the popup is dismissed; Handler() binds to the
            // looper of the thread running the click.
            val handler = Handler()
            handler.postDelayed(
                { showEditDialog(context) }, 500L
            )
        }
        // Only rb_1 to rb_3 are handled; a custom value arrives through onDurationSaved instead.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            if (i == ResourceIdsA.rb_1) {
                showDuration(context, durationOptions[0])
                notifyDurationSelected(durationOptions[0])
            } else if (i == ResourceIdsA.rb_2) {
                showDuration(context, durationOptions[1])
                notifyDurationSelected(durationOptions[1])
            } else if (i == ResourceIdsA.rb_3) {
                showDuration(context, durationOptions[2])
                notifyDurationSelected(durationOptions[2])
            }
        }
        cancel.setOnClickListener { dismiss() }
    }

    private fun configureWindow() {
        width = -1
        height = -2
        contentView = view
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = ResStyle.popup_animation
    }

    @SuppressLint("SetTextI18n")
    private fun showDuration(context: Context, duration: Int) {
        // A listed value maps to its own button, and anything else maps to the last index. For
        // example, 30 checks rbs[1] and clears the cover text, while 45 checks rbCustom and shows
        // "45s".
        val indexOf = if (durationOptions.contains(duration)) durationOptions.indexOf(duration) else  durationOptions.lastIndex
        val contains = durationOptions.contains(duration)
        if (contains) {
            rbs[indexOf].isChecked = duration == durationOptions[indexOf]
        } else {
            rbs[indexOf].isChecked = true
        }
        if (contains) {
            coverView.text = ""
        } else {
            coverView.text = "${duration}s"
        }
    }

    private fun notifyDurationSelected(duration: Int) {
        listener?.onDurationSelected(duration)
        dismiss()
    }

    /**
     * Closes only the dialog passed in, since the popup was dismissed before the dialog opened.
     */
    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun tintRadioButtons(context: Context) {
        for (radioButton in rbs) {
            radioButton.buttonTintList = ViewBackgroundUtils.createTintList(
                ResourcesCompat.getDrawable(
                    context.resources, DrawableIds.radio_button_tint, null
                ), WallpaperHelper.getAccentColor(context)
            )
        }
    }

    /**
     * Order: update the checks and label, notify the listener and dismiss the popup, then close
     * the dialog.
     */
    override fun onDurationSaved(context: Context, dialog: Dialog, duration: Int) {
        showDuration(context, duration)
        notifyDurationSelected(duration)
        dialog.dismiss()
    }

    /**
     * Only one listener is kept, and a later call replaces it; with none set, a pick still
     * dismisses the popup.
     */
    fun setDurationSelectedListener(durationSelected: DurationSelectedListener) {
        listener = durationSelected
    }

    interface DurationSelectedListener {
        fun onDurationSelected(duration: Int)
    }
}
