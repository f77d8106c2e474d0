/*
 * Gives the display's current width in pixels, read from the context's display metrics.
 */
package screen

import android.content.Context

object ScreenUtil {
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
