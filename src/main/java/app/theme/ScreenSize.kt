/*
 * Reports the screen height and width in pixels. On Android 11 (API 30) and later it uses the
 * window-metrics API, and on earlier releases the real size of the default display. The static
 * entry points build a throwaway ScreenSize on each call because both helpers are inner classes
 * and need an outer instance. A missing context or window service yields 0 rather than an
 * exception, so callers should treat 0 as unknown.
 */
package app.theme

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.annotation.RequiresApi

class ScreenSize {
    companion object {
        @JvmStatic
        fun getScreenHeight(context: Context?): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ScreenSize().WindowMetricsSize().getHeight(context)
            } else {
                ScreenSize().LegacyDisplaySize().getHeight(context)
            }
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ScreenSize().WindowMetricsSize().getWidth(context)
            } else {
                ScreenSize().LegacyDisplaySize().getWidth(context)
            }
        }

        /** The width of a centred dialog: 85% of the screen, e.g. 918 px on a 1080 px wide display. */
        @JvmStatic
        fun getDialogWidth(context: Context): Int {
            return (context.resources.displayMetrics.widthPixels * .85).toInt()
        }
    }

    /**
     * This class is only reached behind the SDK checks in the companion, so its API-30 calls do
     * not run on older releases.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    inner class WindowMetricsSize {
        fun getHeight(context: Context?): Int {
            // Uses the current window's bounds, so the bottom edge equals the height when the
            // window starts at the top; a null context or service gives 0.
            return (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
                ?.currentWindowMetrics
                ?.bounds?.bottom ?: 0
        }

        fun getWidth(context: Context?): Int {
            return (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
                ?.currentWindowMetrics
                ?.bounds?.right ?: 0
        }
    }

    inner class LegacyDisplaySize {
        fun getHeight(context: Context?): Int {
            // getRealSize reports the full display without subtracting system decoration areas;
            // any exception is printed and turned into 0.
            return try {
                val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (wm == null) return 0
                val displayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(displayMetrics)
                val point = Point()
                wm.defaultDisplay.getRealSize(point)
                point.y
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun getWidth(context: Context?): Int {
            return try {
                val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (wm == null) return 0
                val displayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(displayMetrics)
                val point = Point()
                wm.defaultDisplay.getRealSize(point)
                point.x
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }
}
