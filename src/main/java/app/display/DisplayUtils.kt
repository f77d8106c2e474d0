package app.display

import android.content.Context
import app.res.dimens.DrawableIds
/**
 * Display helpers that select drawable resources based on the active theme.
 */
class DisplayUtils {

    /**
     * Resolves theme-aware drawable identifiers; a missing context counts as the light theme.
     */
    companion object {
        /** Return the play button icon for the current theme. */
        @JvmStatic
        fun getPlayButtonRes(context: Context?): Int {
            // A null context counts as the light theme, so callers without one always get the
            // light icon. The theme is queried on every call and nothing is cached.
            val isLight = context?.let { ThemeChecker.isLightTheme(it) } ?: true
            return if (isLight) DrawableIds.playIconLight else DrawableIds.playIconDark
        }

        /** Return the pause button icon for the current theme. */
        @JvmStatic
        fun getPauseButtonRes(context: Context?): Int {
            val isLight = context?.let { ThemeChecker.isLightTheme(it) } ?: true
            // Each getter repeats the same check. A new themed icon should follow this pattern so
            // a missing context still maps to the light variant.
            return if (isLight) DrawableIds.pauseIconLight else DrawableIds.pauseIconDark
        }

        /** Return the repeat button icon for the current theme. */
        @JvmStatic
        fun getRepeatButtonRes(context: Context?): Int {
            val isLight = context?.let { ThemeChecker.isLightTheme(it) } ?: true
            return if (isLight) DrawableIds.repeatIconLight else DrawableIds.repeatIconDark
        }

        /** Return the shuffle button icon for the current theme. */
        @JvmStatic
        fun getShuffleButtonRes(context: Context?): Int {
            val isLight = context?.let { ThemeChecker.isLightTheme(it) } ?: true
            return if (isLight) DrawableIds.shuffleIconLight else DrawableIds.shuffleIconDark
        }

        /** The cover shown while a song's own artwork loads or when it has none. */
        @JvmStatic
        fun getDefaultArtRes(context: Context?): Int = DrawableIds.defaultCover

        /** The cover of a playlist row. */
        @JvmStatic
        fun getPlaylistCover(context: Context?): Int = DrawableIds.playlistCover

        /** Return the favorite button icon for the current theme. */
        @JvmStatic
        fun getFavoriteButtonRes(context: Context?): Int {
            val isLight = context?.let { ThemeChecker.isLightTheme(it) } ?: true
            return if (isLight) DrawableIds.favoriteIconLight else DrawableIds.favoriteIconDark
        }
    }
}
