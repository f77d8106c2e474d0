/*
 * Sets the window's status and navigation bar colours and chooses the icon contrast for each bar
 * to match.
 */
package ui.util

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the status and navigation bars; a dark bar gets light icons. */
object SystemBarUtils {
    @JvmStatic
    fun setupSystemBars(activity: Activity, darkStatusBar: Boolean, statusBarColor: Int, darkNavigationBar: Boolean, navigationBarColor: Int) {
        val window = activity.window
        window.statusBarColor = statusBarColor
        window.navigationBarColor = navigationBarColor
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Light appearance means dark icons, so a dark bar (true) sets it to false and gets light
        // icons.
        controller.isAppearanceLightStatusBars = !darkStatusBar
        controller.isAppearanceLightNavigationBars = !darkNavigationBar
    }

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
