/*
 * Decides whether the light theme applies by reading the night bits of the current configuration's
 * uiMode. Only UI_MODE_NIGHT_YES gives false; night off, undefined, any other value and a null
 * context all give true.
 */
package app.display

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

class ThemeChecker {

    companion object {
        @JvmStatic
        fun isLightTheme(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Masking with UI_MODE_NIGHT_MASK drops the mode-type bits, such as car or television,
            // so only the night state is compared below.
            val nightModeFlags: Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (nightModeFlags) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    // 当前是夜间模式
                    return false
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    // 当前是白天模式
                    return true
                }
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    // 未知模式
                    return true
                }
                else -> {
                    // 默认返回白天模式
                    return true
                }
            }
        }
    }
}
