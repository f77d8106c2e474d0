/*
 * One counter and one timestamp per listener instance decide which callback runs. Each tap
 * restarts the window, so taps at 1000, 1300, 1700 and 2400 ms give single, double, multi, then
 * single.
 */
package app.display

import android.os.SystemClock
import android.view.View

/**
 * Tells a first tap from quick repeats: a tap more than INTERVAL after the last one is a single
 * click, the next one within it a double click, and any further ones within it multi clicks.
 */
abstract class SafeClickListener : View.OnClickListener {
    private var lastClick = 0L
    private var count = 0

    override fun onClick(view: View) {
        // uptimeMillis is not moved by changes to the wall clock. A tap exactly INTERVAL after the
        // last one still counts as a repeat.
        val now = SystemClock.uptimeMillis()
        count = if (now - lastClick > INTERVAL) 1 else count + 1
        lastClick = now
        when (count) {
            1 -> onSingleClick(view)
            2 -> onDoubleClick(view)
            else -> onMultiClick(view)
        }
    }

    abstract fun onSingleClick(view: View)
    abstract fun onDoubleClick(view: View)
    abstract fun onMultiClick(view: View)

    companion object {
        private const val INTERVAL = 500L
    }
}
