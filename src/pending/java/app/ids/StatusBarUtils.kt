/*
 * Static helpers for the system bars: they read the status bar height and the real display size,
 * and set up edge-to-edge bars with light or dark icons. makeStatusBarTransparent and
 * setStatusBarDarkMode follow the same sequence. First, for one brand, they replace
 * systemUiVisibility with legacy layout flags. Then they draw content behind the bars, set icon
 * appearance through the insets controller, and finally either add translucent flags for one model
 * or clear the bar colors. setStatusBarDarkModeCompat changes only the flags and the icon
 * appearance. Both dark-mode setters finish with a reflective call that runs for a second brand.
 */
package app.ids

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏工具类
 */
class StatusBarUtils {

    companion object {

        private val fallbackColor = Color.parseColor("#424242")

        /**
         * 获取状态栏的高度
         */
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val resources = context.resources
            // Looks up the framework dimension by name; getIdentifier returns 0 when it is not
            // found, and the method then returns 0.
            val resourceId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }

        /**
         * 获取屏幕的宽高
         */
        @JvmStatic
        fun getScreenSize(context: Context): IntArray {
            // Index 0 is the width and index 1 is the height; both stay 0 when the display cannot
            // be read.
            val size = intArrayOf(0, 0)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            try {
                wm.defaultDisplay.getMetrics(dm)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val display: Display = try {
                wm.defaultDisplay
            } catch (e: Exception) {
                e.printStackTrace()
                return size
            }
            val realSize = Point()
            // getRealSize gives the full physical display, including the areas under the system
            // bars. A 1080x2400 panel gives [1080, 2400] whether or not the bars are shown.
            display.getRealSize(realSize)

            size[0] = realSize.x // 屏幕的宽
            size[1] = realSize.y // 屏幕的高
            return size
        }

        /**
         * 状态栏透明
         */
        @JvmStatic
        fun makeStatusBarTransparent(activity: Activity) {
            val window = activity.window
            val wic: WindowInsetsControllerCompat?
            val sdkVersion = Build.VERSION.SDK_INT

            if (isRedmiDevice()) {
                val option =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                // The assignment replaces every previous systemUiVisibility flag instead of adding
                // to them.
                window.decorView.systemUiVisibility = option
            }
            // With false, the app content extends under the status and navigation bars, so the
            // views must handle insets themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            wic = WindowCompat.getInsetsController(window, window.decorView)
            // False asks for light icons, which suit the dark or transparent bar background set
            // below.
            wic?.isAppearanceLightStatusBars = false
            wic?.isAppearanceLightNavigationBars = false

            if (isSpecialModel()) {
                // This model gets translucent window flags instead of transparent bar colors.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            } else {
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
                // The contrast-enforcement setters exist only from API 29. Turning them off stops
                // the system from adding its own scrim behind the transparent bars.
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    window.setNavigationBarContrastEnforced(false) // SDK 29
                    window.setStatusBarContrastEnforced(false) // SDK 29
                }
            }
        }

        /**
         * 修改状态栏颜色
         */
        @JvmStatic
        fun setStatusBarDarkMode(activity: Activity, darkMode: Boolean) {
            val window = activity.window
            val sdkVersion = Build.VERSION.SDK_INT

            if (isRedmiDevice()) {
                // darkMode true leaves out the LIGHT flags, so the icons stay light. false adds
                // them, so the icons turn dark. This matches the insets-controller setting below.
                if (darkMode) {
                    val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                    window.decorView.systemUiVisibility = option
                } else {
                    val option = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    window.decorView.systemUiVisibility = option
                }
            }
            WindowCompat.setDecorFitsSystemWindows(
                window,
                false
            )
            val wic = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            // darkMode true gives isAppearanceLight false, which means light icons on a dark
            // background.
            wic?.isAppearanceLightStatusBars = !darkMode
            wic?.isAppearanceLightNavigationBars = !darkMode

            if (isSpecialModel()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            } else {
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    window.setNavigationBarContrastEnforced(false) // SDK 29
                    window.setStatusBarContrastEnforced(false) // SDK 29
                }
            }
            // The vendor call runs last, after the generic setup.
            setMiuiStatusBarDarkMode(activity, darkMode)
        }

        /**
         * 修改MIUI状态栏颜色
         */
        fun setMiuiStatusBarDarkMode(activity: Activity, darkmode: Boolean) {
            // Only the brand checked here takes this path. A missing class, field or method
            // throws, is caught and printed, and leaves the window unchanged.
            if (isXiaomiDevice()) {
                try {
                    val window = activity.window
                    val clazz: Class<out Window> = window.javaClass
                    val layoutParams =
                        Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field =
                        layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    // The field is read as a static int; the receiver passed to getInt is ignored
                    // for a static field.
                    val darkModeFlag = field.getInt(layoutParams)
                    val extraFlagField = clazz.getMethod(
                        "setExtraFlags",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    // Both calls pass the flag as the second argument; the first argument is 0 to
                    // clear it or the flag to set it, as the comments below note.
                    if (darkmode) {
                        //清除黑色字体
                        extraFlagField.invoke(window, 0, darkModeFlag)
                    } else {
                        //状态栏亮色且黑色字体
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * 修改状态栏颜色
         */
        @JvmStatic
        fun setStatusBarDarkModeCompat(activity: Activity, darkMode: Boolean) {
            // Unlike setStatusBarDarkMode, this leaves decor fitting and bar colors alone. It
            // suits windows whose layout is already set up and that only need their icon colors
            // changed.
            val window = activity.window
            if (isRedmiDevice()) {
                if (darkMode) {
                    val option =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                    window.decorView.systemUiVisibility = option
                } else {
                    val option =
                        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                    window.decorView.systemUiVisibility = option
                }
            }

            val wic = WindowCompat.getInsetsController(
                window,
                window.decorView
            )
            wic?.isAppearanceLightStatusBars = !darkMode
            wic?.isAppearanceLightNavigationBars = !darkMode
            setMiuiStatusBarDarkMode(activity, darkMode)
        }

        /**
         * Exact, case-sensitive match on Build.MODEL; every other model takes the
         * transparent-color path.
         */
        private fun isSpecialModel(): Boolean = "SCL-TL00H" == Build.MODEL

        /**
         * Case-sensitive match on Build.BRAND. This check and isXiaomiDevice compare against
         * different strings, so a device matches at most one of them.
         */
        private fun isRedmiDevice(): Boolean = "Redmi" == Build.BRAND

        private fun isXiaomiDevice(): Boolean = "Xiaomi" == Build.BRAND
    }
}
