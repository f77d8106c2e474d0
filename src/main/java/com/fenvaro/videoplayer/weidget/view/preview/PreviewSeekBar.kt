/*
 * A seek bar that tells a PreviewPopupController of every progress change, whether from code or
 * from touch, so that the preview view the controller is given follows the thumb.
 */
package com.fenvaro.videoplayer.weidget.view.preview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import app.player.preview.PreviewPopupController
import musicplayer.audio.R

/** The player's seek bar; its preview frame (id previewLayout) follows the thumb. */
class PreviewSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    // Set after the base constructor, which already calls setProgress.
    private var popup: PreviewPopupController? = null

    init {
        popup = PreviewPopupController(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (rootView as? ViewGroup)?.let { PreviewPopupController.findPreviewView(it, R.id.previewLayout) }?.let { popup?.setPreviewView(it) }
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        popup?.onProgressChanged(progress, max)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        // Read after super has moved the progress, so the controller sees the value under the
        // finger.
        popup?.onProgressChanged(progress, max)
        return handled
    }
}
