/*
 * Reads and writes skin and theme settings through PrefsUtil, with one key and one fixed default
 * per setting. A getter given a null context returns that default without touching storage, and a
 * setter given null does nothing. WallpaperHelper reads these values to pick the accent color, the
 * background source, its blur and its alpha.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import app.data.PrefsUtil

class SkinPrefs {
    companion object PrefsAccess {

        @JvmStatic
        fun getAccentPosition(context: Context?): Int {
            return if (context != null) {
                // The cast assumes the key was written as an Int, as setAccentPosition does; the
                // default position 3 also applies when no context is given.
                PrefsUtil.getPreference(context, "accent_color_position", 3) as Int
            } else {
                3
            }
        }

        @JvmStatic
        fun setAccentPosition(context: Context?, position: Int) {
            context?.let {
                PrefsUtil.putPreference(it, "accent_color_position", position)
            }
        }

        fun getCustomAccentColor(context: Context?): Int {
            return if (context != null) {
                // This is the same fallback color string as the null-context branch and
                // WallpaperHelper.getAccentColor, so all three agree.
                val default = Color.parseColor("#fac314")
                PrefsUtil.getPreference(context, "custom_accent_color", default) as Int
            } else {
                Color.parseColor("#fac314")
            }
        }

        @JvmStatic
        fun setCustomAccentColor(context: Context?, color: Int) {
            context?.let {
                PrefsUtil.putPreference(it, "custom_accent_color", color)
            }
        }

        @JvmStatic
        fun getBlurValue(context: Context?): Int {
            return if (context != null) {
                // The default blur radius is 20; WallpaperHelper treats a stored 0 as no blur and
                // shows the bitmap unblurred.
                PrefsUtil.getPreference(context, "key_blur_value", 20) as Int
            } else {
                20
            }
        }

        @JvmStatic
        fun setBlurValue(context: Context?, value: Int) {
            context?.let {
                PrefsUtil.putPreference(it, "key_blur_value", value)
            }
        }

        @JvmStatic
        fun getAlphaValue(context: Context?): Int {
            return if (context != null) {
                // The value is applied as ImageView.imageAlpha, which runs from 0 (transparent) to
                // 255 (opaque), so the default of 100 leaves images partly see-through.
                PrefsUtil.getPreference(context, "key_alpha_value", 100) as Int
            } else {
                100
            }
        }

        @JvmStatic
        fun setAlphaValue(context: Context?, value: Int) {
            context?.let {
                PrefsUtil.putPreference(it, "key_alpha_value", value)
            }
        }

        @JvmStatic
        fun getCustomSkinPath(context: Context?): String {
            return if (context != null) {
                PrefsUtil.getPreference(context, "key_custom_skin_path", "") as String
            } else {
                ""
            }
        }

        @JvmStatic
        fun setCustomSkinPath(context: Context?, path: String) {
            context?.let {
                PrefsUtil.putPreference(it, "key_custom_skin_path", path)
            }
        }

        @JvmStatic
        fun getSkipSelectPosition(context: Context?): Int {
            return if (context != null) {
                // Selects the background source in WallpaperHelper: 1 and 2 are bundled drawables,
                // 0 is the custom skin path, and any other value uses the skip_url value.
                PrefsUtil.getPreference(context, "skip_select_position", 1) as Int
            } else {
                1
            }
        }

        @JvmStatic
        fun setSkipSelectPosition(context: Context?, position: Int) {
            context?.let {
                PrefsUtil.putPreference(it, "skip_select_position", position)
            }
        }


        @JvmStatic
        fun getSkipUrl(context: Context?): String {
            return if (context != null) {
                PrefsUtil.getPreference(context, "skip_url", "") as String
            } else {
                ""
            }
        }

        @JvmStatic
        fun setSkipUrl(context: Context?, url: String) {
            context?.let {
                PrefsUtil.putPreference(it, "skip_url", url)
            }
        }
    }
}
