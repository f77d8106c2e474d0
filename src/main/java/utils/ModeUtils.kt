/*
 * A null context gives false; otherwise returns the stored flag under the alternative-mode key,
 * with false passed as the default.
 */
package utils

import android.content.Context
import app.data.PrefsUtil

/** The list mode chosen in the settings: the alternative mode offers "play next" for songs. */
object ModeUtils {
    @JvmStatic
    fun isAlternativeMode(context: Context?): Boolean =
        context?.let { PrefsUtil.getPreference(it, "key_alternative_mode", false) as Boolean } ?: false
}
