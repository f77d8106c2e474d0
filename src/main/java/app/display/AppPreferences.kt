/*
 * Reads and writes app settings through PrefsUtil, one string key per setting, with a nullable
 * Context on every accessor. When context is null, getters return a fallback and setters do
 * nothing. Getters cast the stored value to Boolean or Int, so a key holding another type throws.
 * Only setDesktopLyricsShown does more than store: it also sends a package-scoped broadcast. The
 * view-count getters read storage only on devices DeviceUtils reports as legacy.
 */
package app.display

import android.content.Context
import app.res.dimens.BaseMusicApplication
import app.data.PrefsUtil
import app.homeplay.DesktopLyricFragment

// 偏好设置访问
class AppPreferences {
    companion object PreferenceAccess {
        // 读取偏好设置
        @JvmStatic
        fun isLockScreenEnabled(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "key_lock_screen", false) as Boolean } ?: false

        fun isAutoTheme(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "auto_theme", false) as Boolean } ?: false

        fun getThemeMode(context: Context?): Int = 
            context?.let { PrefsUtil.getPreference(it, "theme_mode", 0) as Int } ?: 0

        @JvmStatic
        fun isAdsRemoved(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "remove_ads", false) as Boolean } ?: false

        @JvmStatic
        fun isDesktopLyricsShown(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "key_show_desktop_lyrics", false) as Boolean } ?: false

        /**
         * A missing key reads as true, so the request keeps showing until false is stored; a null
         * context returns false instead.
         */
        @JvmStatic
        fun shouldShowRecordRequest(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "should_show_request_record", true) as Boolean } ?: false

        /**
         * Uses the same fallbacks as shouldShowRecordRequest: true when the key is unset, false
         * for a null context.
         */
        @JvmStatic
        fun shouldShowReadAudioRequest(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "should_show_request_read_audio", true) as Boolean } ?: false

        @JvmStatic
        fun shouldShowReadVideoRequest(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, "should_show_request_read_video", true) as Boolean } ?: false

        /**
         * The first entry of DesktopLyricFragment.LYRIC_COLORS is returned both for an unset key
         * and for a null context, so callers cannot tell the two apart.
         */
        @JvmStatic
        fun getLyricTextColor(context: Context?): Int = 
            context?.let { PrefsUtil.getPreference(it, "key_lyric_text_color", DesktopLyricFragment.LYRIC_COLORS[0]) as Int } ?: DesktopLyricFragment.LYRIC_COLORS[0]

        // 写入偏好设置
        @JvmStatic
        fun setLockScreenEnabled(context: Context?, enabled: Boolean) {
            context?.let { PrefsUtil.putPreference(it, "key_lock_screen", enabled) }
        }

        fun setAutoTheme(context: Context?, enabled: Boolean) {
            context?.let { PrefsUtil.putPreference(it, "auto_theme", enabled) }
        }

        fun setThemeMode(context: Context?, mode: Int) {
            context?.let { PrefsUtil.putPreference(it, "theme_mode", mode) }
        }

        @JvmStatic
        fun setDesktopLyricsShown(context: Context?, shown: Boolean) {
            // Stores the flag first, then broadcasts the update-settings-lyrics action from
            // ActionNames, limited to this package by IntentUtils.createActionIntent; a null
            // context skips both steps.
            context?.let { ctx ->
                PrefsUtil.putPreference(ctx, "key_show_desktop_lyrics", shown)
                ctx.sendBroadcast(IntentUtils.createActionIntent(ctx, ActionNames.getOrCreate(ctx).getUpdateSettingsLyricsAction()))
            }
        }

        @JvmStatic
        fun setShouldShowRecordRequest(context: Context?, shown: Boolean) {
            context?.let { PrefsUtil.putPreference(it, "should_show_request_record", shown) }
        }

        @JvmStatic
        fun setShouldShowReadAudioRequest(context: Context?, shown: Boolean) {
            context?.let { PrefsUtil.putPreference(it, "should_show_request_read_audio", shown) }
        }

        @JvmStatic
        fun setShouldShowReadVideoRequest(context: Context?, shown: Boolean) {
            context?.let { PrefsUtil.putPreference(it, "should_show_request_read_video", shown) }
        }

        @JvmStatic
        fun setLyricTextColor(context: Context?, color: Int) {
            context?.let { PrefsUtil.putPreference(it, "key_lyric_text_color", color) }
        }

        // 键名在运行时获取的开关
        @JvmStatic
        fun isDesktopLyricsLocked(context: Context?): Boolean =
            context?.let { PrefsUtil.getPreference(it, "key_lock_desktop_lyrics", false) as Boolean } ?: false

        /**
         * Pairs with isDesktopLyricsLocked only through the same literal key, so both strings must
         * change together.
         */
        @JvmStatic
        fun setDesktopLyricsLocked(context: Context?, locked: Boolean) {
            context?.let { PrefsUtil.putPreference(it, "key_lock_desktop_lyrics", locked) }
        }

        /**
         * The key is the toggle-play action string from ActionNames, built from the application
         * instance rather than the passed context; the passed context is used only for the null
         * check and the read.
         */
        @JvmStatic
        fun isCustomKeyEnabled(context: Context?): Boolean = 
            context?.let { PrefsUtil.getPreference(it, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction(), false) as Boolean } ?: false

        /**
         * Must build the same ActionNames key as isCustomKeyEnabled, or the written value is never
         * read back.
         */
        @JvmStatic
        fun setCustomKeyEnabled(context: Context?, enabled: Boolean) {
            context?.let { PrefsUtil.putPreference(it, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction(), enabled) }
        }

        // 视图计数相关
        private fun getViewCount(context: Context?, key: String): Int {
            // The legacy check runs first, so only those devices read the stored count, which
            // defaults to 1001. Supported devices, unsupported ones (after
            // DeviceUtils.handleUnsupported) and a null context get 1001 without a read. Example:
            // a legacy device that stored 5 under key_views_album returns 5.
            return context?.let {
                when {
                    DeviceUtils.isLegacyDevice(it) -> PrefsUtil.getPreference(it, key, 1001) as Int
                    DeviceUtils.isSupportedDevice(it) -> 1001
                    else -> {
                        DeviceUtils.handleUnsupported(it)
                        1001
                    }
                }
            } ?: 1001
        }

        fun getTrackViewCount(context: Context?): Int = getViewCount(context, "key_views_track")
        @JvmStatic
        fun getAlbumViewCount(context: Context?): Int = getViewCount(context, "key_views_album")
        @JvmStatic
        fun getArtistViewCount(context: Context?): Int = getViewCount(context, "key_views_artist")
        @JvmStatic
        fun getPlaylistViewCount(context: Context?): Int = getViewCount(context, "key_views_playlist")
        /**
         * The key is stored as spelled here, key_views_gener, and any writer must match it
         * exactly.
         */
        @JvmStatic
        fun getGenreViewCount(context: Context?): Int = getViewCount(context, "key_views_gener")
        @JvmStatic
        fun getFolderViewCount(context: Context?): Int = getViewCount(context, "key_views_folder")
        @JvmStatic
        fun getFavoriteViewCount(context: Context?): Int = getViewCount(context, "key_views_favorite")
        fun getRecentlyViewCount(context: Context?): Int = getViewCount(context, "key_views_recently")
    }
}
