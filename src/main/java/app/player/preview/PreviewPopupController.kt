/*
 * Keeps a preview frame lined up horizontally with a seek bar's thumb. setPreviewView must be
 * called first, because onProgressChanged does nothing until it sets the visible flag. Each
 * progress change maps the progress fraction onto the seek bar's track and clamps the preview
 * inside its parent. The companion searches a view tree for the preview frame by id.
 */
package app.player.preview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenvaro.videoplayer.weidget.view.preview.PreviewSeekBar

class PreviewPopupController(private val seekBar: PreviewSeekBar) {

    private var previewView: FrameLayout? = null
    private var visible = false

    fun setPreviewView(view: FrameLayout) {
        previewView = view
        previewView?.visibility = View.INVISIBLE
        visible = true
    }

    fun isVisible(): Boolean = visible

    fun onProgressChanged(progress: Int, max: Int) {
        if (!visible) return
        val x = computePreviewX(progress, max)
        previewView?.x = x.toFloat()
    }

    /**
     * The result is centred over the thumb, clamped to the preview's own left and to its parent's
     * right edge. It returns 0 when max is 0 or no view is set.
     */
    private fun computePreviewX(progress: Int, max: Int): Int {
        if (max == 0) return 0
        val pv = previewView ?: return 0
        val parent = pv.parent as ViewGroup
        val lp = pv.layoutParams as ViewGroup.MarginLayoutParams
        val percent = progress.toFloat() / max
        val end = parent.width - (if (parent.paddingEnd != 0) parent.paddingRight else 0) - lp.rightMargin
        val thumbOffset = seekBar.thumbOffset
        val seekBarLeft = seekBar.left.toFloat()
        val seekBarRight = seekBar.right.toFloat()
        // For example, a bar from 0 to 200 with thumbOffset 10, progress 50 of 100 and a preview
        // 80 wide gives 10 + 180 × 0.5 − 40 = 60.
        val start = seekBarLeft + thumbOffset + ((seekBarRight - thumbOffset - (seekBarLeft + thumbOffset)) * percent) - pv.width / 2f
        val end2 = start + pv.width

        // If the preview would start left of its current left edge, it pins there. If it would
        // pass the right limit, it ends exactly at that limit.
        return if (start >= pv.left && end2 <= end) {
            start.toInt()
        } else if (start < pv.left) {
            pv.left
        } else {
            end - pv.width
        }
    }

    companion object {
        /**
         * Depth-first search that returns the first FrameLayout with the id. It returns null for
         * NO_ID or when nothing matches.
         */
        fun findPreviewView(parent: ViewGroup, previewViewId: Int): FrameLayout? {
            if (previewViewId == ViewGroup.NO_ID) return null
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (child.id == previewViewId && child is FrameLayout) return child
                if (child is ViewGroup) {
                    val found = findPreviewView(child, previewViewId)
                    if (found != null && found.id == previewViewId) return found
                }
            }
            return null
        }
    }
}
