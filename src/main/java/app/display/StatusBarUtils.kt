/*
 * Configures activity and dialog windows to draw behind transparent status and navigation bars,
 * and sets the bar icon colour. The setup methods branch on Build fields. The model matched by
 * isSpecificDeviceModel gets translucent-bar flags or no colour change. The brand matched by
 * isRedmiDevice also gets legacy systemUiVisibility flags. WindowCompat sets decor fitting and
 * icon appearance. setStatusBarIconsDark ends with setMiuiStatusBarDarkMode, which sets a vendor
 * window flag by reflection.
 */
package app.display

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

// 状态栏工具类
class StatusBarUtils {
    companion object {
        // 启用全面屏模式
        @JvmStatic
        fun enableEdgeToEdge(activity: Activity) {
            val identifyTheular = Build.VERSION.SDK_INT
            // On the matched model the else branch only adds translucent flags, leaving decor
            // fitting and icon appearance unchanged.
            if (!isSpecificDeviceModel()) {
                activity.window.apply {
                    if (isRedmiDevice()) {
                        // Translucent flags are cleared first because a window with them set
                        // ignores statusBarColor and navigationBarColor.
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for those colours to be
                        // drawn.
                        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                    // With decor fitting off, content extends under both bars, so layouts must
                    // handle the insets themselves.
                    WindowCompat.setDecorFitsSystemWindows(this, false)
                    val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
                    // false on both properties gives light-coloured bar icons.
                    windowInsetsController?.isAppearanceLightStatusBars = false
                    windowInsetsController?.isAppearanceLightNavigationBars = false
                    statusBarColor = Color.TRANSPARENT
                    navigationBarColor = Color.TRANSPARENT
                    // The contrast-enforcement properties exist from API 29; turning them off
                    // stops the system drawing a scrim over the transparent bars.
                    if (identifyTheular >= 29) {
                        isNavigationBarContrastEnforced = false
                        isStatusBarContrastEnforced = false
                    }
                }
            } else {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }

        // 应用全屏模式
        fun applyFullscreen(activity: Activity) {
            activity.window.apply {
                // Unlike enableEdgeToEdge, this path sets no LAYOUT_STABLE and clears no
                // translucent flags. It also turns decor fitting off on every device, including
                // the matched model.
                if (isRedmiDevice()) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                WindowCompat.setDecorFitsSystemWindows(this, false)
                val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
                windowInsetsController?.isAppearanceLightStatusBars = false
                windowInsetsController?.isAppearanceLightNavigationBars = false
                val index = Build.VERSION.SDK_INT
                if (!isSpecificDeviceModel()) {
                    statusBarColor = Color.TRANSPARENT
                    navigationBarColor = Color.TRANSPARENT
                    if (index >= 29) {
                        isNavigationBarContrastEnforced = false
                        isStatusBarContrastEnforced = false
                    }
                } else {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
            }
        }

        // 设置状态栏图标为深色或浅色
        @JvmStatic
        fun setStatusBarIconsDark(activity: Activity, dark: Boolean) {
            activity.window.apply {
                if (isRedmiDevice()) {
                    // On this brand path, dark = false adds LIGHT_STATUS_BAR and
                    // LIGHT_NAVIGATION_BAR (dark icons); dark = true leaves them out (light
                    // icons), matching the controller below.
                    if (dark) {
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
                WindowCompat.setDecorFitsSystemWindows(this, false)
                val controller = WindowCompat.getInsetsController(this, decorView)
                // dark = true gives isAppearanceLightStatusBars = false, which means light icons;
                // dark = false gives dark icons.
                controller?.isAppearanceLightStatusBars = !dark
                controller?.isAppearanceLightNavigationBars = !dark
                val apiVersion = Build.VERSION.SDK_INT
                if (!isSpecificDeviceModel()) {
                    statusBarColor = Color.TRANSPARENT
                    navigationBarColor = Color.TRANSPARENT
                    if (apiVersion >= 29) {
                        isNavigationBarContrastEnforced = false
                        isStatusBarContrastEnforced = false
                    }
                } else {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                }
                // MIUI 状态栏图标深浅色切换
                setMiuiStatusBarDarkMode(activity, dark)
            }
        }

        // 应用对话框状态栏
        fun applyDialogStatusBar(dialog: Dialog, color: Int?) {
            val window = dialog.window ?: return
            if (isRedmiDevice()) {
                if (!ThemeChecker.isLightTheme(dialog.context)) {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
            // Icon colour follows ThemeChecker.isLightTheme on the dialog's context: a light theme
            // gives dark icons and a dark theme light ones.
            val flag = !ThemeChecker.isLightTheme(dialog.context)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowCompat.getInsetsController(window, window.decorView)?.apply {
                isAppearanceLightStatusBars = !flag
                isAppearanceLightNavigationBars = !flag
            }
            val identifer = Build.VERSION.SDK_INT
            // Unlike the activity methods, the matched model gets no translucent flags here; only
            // decor fitting and icon appearance apply.
            if (!isSpecificDeviceModel()) {
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
                if (identifer >= 29) {
                    window.isNavigationBarContrastEnforced = false
                    window.isStatusBarContrastEnforced = false
                }
            }
        }

        // MIUI 状态栏深色模式设置
        fun setMiuiStatusBarDarkMode(activity: Activity, isDark: Boolean) {
            // Acts only when the brand matches isXiaomiDevice; on any other brand it returns
            // without effect.
            if (isXiaomiDevice()) {
                try {
                    val layoutParamsClass = activity.window.javaClass
                    // The flag value comes from a vendor LayoutParams class found by name. If that
                    // class, its field or Window.setExtraFlags is missing, the exception is
                    // printed and nothing changes.
                    val extraFlagClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val darkModeFlag = extraFlagClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(extraFlagClass)
                    val setExtraFlagsMethod = layoutParamsClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
                    // setExtraFlags(value, mask) uses the flag as the mask: it sets the flag when
                    // isDark is false and clears it when isDark is true, matching the icon colours
                    // chosen by setStatusBarIconsDark.
                    setExtraFlagsMethod.invoke(activity.window, if (!isDark) darkModeFlag else 0, darkModeFlag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 判断当前设备是否是特定型号
        private fun isSpecificDeviceModel(): Boolean = Build.MODEL == "SCL-TL00H"

        // 判断当前设备是否是 Redmi
        private fun isRedmiDevice(): Boolean = Build.BRAND == "Redmi"

        // 判断当前设备是否是 Xiaomi
        private fun isXiaomiDevice(): Boolean = Build.BRAND == "Xiaomi"
    }
}
