/*
 * Switches an activity to edge-to-edge drawing with see-through system bars. Devices of one brand
 * first get legacy full-screen layout flags. One exact device model gets translucent bar flags
 * instead of transparent bar colors.
 */
package app.theme

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowCompat

class StatusBarHelper {
    companion object {
        @JvmStatic
        fun applyImmersive(activity: Activity) {
            val window = activity.window
            if (isRedmiDevice()) {
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
            // Content now lays out under the status and navigation bars, so the activity's views
            // must handle insets themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller?.d(false)
            controller?.c(false)

            val sdkVersion = Build.VERSION.SDK_INT
            if (!isSpecialModel()) {
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
                // The contrast-enforcement setters exist only from API 29, so older releases get
                // just the transparent colors.
                if (sdkVersion >= 29) {
                    window.isNavigationBarContrastEnforced = false
                    window.isStatusBarContrastEnforced = false
                }
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }

        private fun isSpecialModel(): Boolean {
            return "SCL-TL00H" == Build.MODEL
        }

        private fun isRedmiDevice(): Boolean {
            return Build.BRAND == "Redmi"
        }
    }
}
