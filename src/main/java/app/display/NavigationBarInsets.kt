package app.display

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import system.SystemProperties
import java.lang.ref.WeakReference

/**
 * Utility for reserving space for navigation bars or gesture areas.
 */
object NavigationBarInsets {

    /** Return navigation bar height in pixels, or 0 if unavailable. */
    private fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        // The dimen is looked up by name. A result of 0 means it was not found, and the bar height
        // is then treated as 0.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Determine whether a navigation bar is present, accounting for vendor quirks. */
    private fun hasNavigationBar(context: Context): Boolean {
        // Fast path when the height resource is 0 or the device reports hidden/gesture navigation modes.
        if (getNavigationBarHeight(context) == 0) {
            return false
        }
        // Each vendor's setting is read only when that vendor test passes, so other devices never
        // query these keys.
        if (isHuawei() && isNavbarMinEnabled(context)) {
            return false
        }
        if (isMiui() && isForceFsgNavBar(context)) {
            return false
        }
        if (isVivo() && isGestureNavEnabled(context)) {
            return false
        }
        // Reaching here means a nonzero bar height and no vendor hidden mode; the answer now rests
        // on comparing display sizes.
        return isFullScreen(context)
    }

    /** Heuristically determine whether the display reserves space for a navigation bar by comparing real and usable bounds. */
    private fun isFullScreen(context: Context): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        // Real display size (physical screen dimensions).
        val real = DisplayMetrics()
        // If getRealMetrics throws, real keeps zero sizes. The fit check below then returns false
        // for any positive usable size.
        try {
            display.getRealMetrics(real)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val realH = real.heightPixels
        val realW = real.widthPixels

        // Usable display size (excluding navigation bar).
        val content = DisplayMetrics()
        display.getMetrics(content)
        val cH = content.heightPixels
        val cW = content.widthPixels

        // By orientation, the usable size plus the bar height must fit within the real size.
        if (cH > cW) {
            val nav = getNavigationBarHeight(context)
            if (cH + nav > realH) return false
        } else {
            val nav = getNavigationBarHeight(context)
            if (cW + nav > realW) return false
        }

        // A difference between real and usable size indicates a visible navigation bar.
        return (realW - cW) > 0 || (realH - cH) > 0
    }

    /** Apply padding to a view to avoid overlapping with the navigation bar. */
    private fun applyNavigationBarPadding(context: Context, view: View, i: Int) {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        val h: Int = if (hasNavigationBar(context) && id > 0) {
            // Truncates the float dimension to whole pixels.
            res.getDimension(id).toInt()
        } else 0
        // Bottom gets the bar height and top gets i. Left and right are forced to 0, so any
        // existing padding on all four sides is overwritten.
        applyPadding(view, 0, 0, i, h)
    }

    /**
     * Public API: register insets listener and apply padding.
     */
    fun applyInsetsPadding(activity: Activity?, view: View?) {
        // A null view returns before any padding is applied or any listener is registered.
        view ?: return
        val a1r = WeakReference(activity)
        val a2r = WeakReference(activity)
        val activity1 = a1r.get()
        if (activity1 == null) return
        val activity2 = a2r.get()
        if (activity2 == null) return

        // Apply initial padding then update on inset changes.
        applyNavigationBarPadding(activity2, view, 0)
        // A view holds one such listener, so this replaces any listener already set on the decor
        // view.
        activity1.window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            onApplyInsets(activity2, view, v, insets)
        }
    }

    // ---- Vendor detection helpers ----

    private fun isHuawei(): Boolean {
        // contains is case-sensitive; only a manufacturer string containing upper-case "HUAWEI"
        // matches.
        return Build.MANUFACTURER.contains("HUAWEI")
    }

    private fun isMiui(): Boolean {
        // Any non-empty value of the property counts as a match; the value itself is never
        // inspected.
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"))
    }

    private fun isVivo(): Boolean {
        return !TextUtils.isEmpty(SystemProperties.get("ro.vivo.os.version"))
    }

    private fun isNavbarMinEnabled(context: Context): Boolean {
        // The setting defaults to 0 when it is absent, so a missing key reads as disabled.
        val v = Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0)
        return v != 0
    }

    private fun isForceFsgNavBar(context: Context): Boolean {
        val v = Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0)
        return v != 0
    }

    private fun isGestureNavEnabled(context: Context): Boolean {
        val v = Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0)
        return v != 0
    }

    /** Sets padding with arguments ordered left, right, top, bottom. */
    private fun applyPadding(view: View, left: Int, right: Int, top: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }

    /** Inset callback: recompute padding and run the decor view's default inset handling. */
    private fun onApplyInsets(context: Context, view: View, v2: View, insets: WindowInsets): WindowInsets {
        applyNavigationBarPadding(context, view, 0)
        // The decor view's own inset handling still runs on these insets.
        return v2.onApplyWindowInsets(insets)
    }
}
