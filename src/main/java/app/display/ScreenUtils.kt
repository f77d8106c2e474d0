/*
 * Gives the screen height and width in pixels, and the status-bar height. On API 30 and later the
 * sizes come from the current window's bounds through WindowMetricsSize. Earlier levels use the
 * display's real size through DisplayMetricsSize, which includes system bars. Both inner classes
 * need an outer ScreenUtils instance, so each size call builds a throwaway one. A missing context
 * or WindowManager yields 0.
 */
package app.display

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

// 屏幕工具类
class ScreenUtils {
    companion object {
        // 获取屏幕高度
        fun getScreenHeight(context: Context?): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ScreenUtils().WindowMetricsSize().getWindowHeight(context)
            } else {
                ScreenUtils().DisplayMetricsSize().getRealDisplayHeight(context)
            }
        }

        // 获取屏幕宽度
        fun getScreenWidth(context: Context): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ScreenUtils().WindowMetricsSize().getWindowWidth(context)
            } else {
                ScreenUtils().DisplayMetricsSize().getRealDisplayWidth(context)
            }
        }

        // 获取状态栏高度
        @JvmStatic
        fun getStatusBarHeight(context: Context?): Int {
            var result = 0
            context?.let { ctx ->
                val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    result = ctx.resources.getDimension(resourceId).toInt()
                }
            }
            return result
        }
    }

    // 内部类：使用DisplayMetrics获取屏幕尺寸
    inner class DisplayMetricsSize {
        fun getRealDisplayHeight(context: Context?): Int {
            // Any exception from the display query is printed and reported as 0, the same as a
            // missing context or WindowManager.
            return try {
                val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    ?: return 0
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val size = Point()
                // getRealSize covers the full display, including the system bars.
                windowManager.defaultDisplay.getRealSize(size)
                size.y
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        fun getRealDisplayWidth(context: Context?): Int {
            return try {
                val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    ?: return 0
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val size = Point()
                windowManager.defaultDisplay.getRealSize(size)
                size.x
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }

    // 内部类：使用WindowMetrics获取屏幕尺寸
    inner class WindowMetricsSize {
        fun getWindowHeight(context: Context?): Int {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return 0
            val windowMetrics = windowManager.currentWindowMetrics
            // Returns the bottom edge of the current window's bounds, which equals its height only
            // when the top edge is 0.
            return windowMetrics.bounds.bottom
        }

        fun getWindowWidth(context: Context?): Int {
            val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return 0
            val windowMetrics = windowManager.currentWindowMetrics
            return windowMetrics.bounds.right
        }
    }
}
