/*
 * Maps the code's names for colour resources to their R.color ids. The values are resource ids,
 * not colours: they must be resolved, as with ContextCompat.getColor, before they reach
 * setTextColor or setBackgroundColor, which would otherwise read the id's bits as an ARGB colour.
 * Some resources are held by two fields under different names.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** The app's color resources under the names the code uses. */
public final class ResColor {
    private ResColor() {
    }

    // ---- named resources (R names), written from their uses ----
    public static final int accentColor = R.color.accentColor;
    public static final int artistColor = R.color.artistColor;
    public static final int bg_playlist = R.color.bg_playlist;
    public static final int dialog_bg_color = R.color.dialog_bg_color;
    public static final int dimColor = R.color.dimColor;
    public static final int highlight = R.color.highlight;
    public static final int highlightText = R.color.highlightText;
    public static final int n = R.color.n;
    public static final int night_icon_tint = R.color.night_icon_tint;
    /**
     * The palette entries follow one pattern, paletteX holding R.color.paletteX, so a new hue
     * needs both a resource and a field of the same name.
     */
    public static final int paletteBlue = R.color.paletteBlue;
    public static final int paletteGreen = R.color.paletteGreen;
    public static final int paletteOrange = R.color.paletteOrange;
    public static final int palettePink = R.color.palettePink;
    public static final int palettePurple = R.color.palettePurple;
    public static final int paletteRed = R.color.paletteRed;
    public static final int paletteTeal = R.color.paletteTeal;
    public static final int paletteYellow = R.color.paletteYellow;
    public static final int placeholder = R.color.placeholder;
    public static final int playlistIconColor = R.color.playlistIconColor;
    public static final int playlistTitleText = R.color.playlistTitleText;
    public static final int primaryColor = R.color.primaryColor;
    public static final int primaryText = R.color.primaryText;
    public static final int search_background = R.color.search_background;
    public static final int secondaryText = R.color.secondaryText;
    /**
     * subtitle and subtitleText, like title and titleColor, are different resources despite the
     * near names, so changing one leaves the other as it was.
     */
    public static final int subtitle = R.color.subtitle;
    public static final int subtitleText = R.color.subtitleText;
    public static final int textPrimary = R.color.textPrimary;
    public static final int textSecondary = R.color.textSecondary;
    public static final int title = R.color.title;
    public static final int titleColor = R.color.titleColor;
    public static final int trackTitleText = R.color.trackTitleText;
    public static final int v = R.color.v;

    // ---- the more menu, the tempo dialog, the artwork dialog and the cover picker ----
    public static final int dialogBackground = R.color.dialog_bg_color;
    public static final int inactive = R.color.inactive;
    public static final int inactiveTrack = R.color.inactive_track;
    public static final int defaultPrimary = R.color.primaryColor;

    // ---- the home equalizer page ----
    public static final int trackUnchecked = R.color.home_eq_track_unchecked;
    public static final int trackColor = R.color.home_eq_track;
    public static final int inactiveTrackColor = R.color.home_eq_track_inactive;
    public static final int activeTextColor = R.color.home_eq_text_active;
    public static final int inactiveTextColor = R.color.home_eq_text_inactive;
    public static final int saveEnabledColor = R.color.home_eq_save_enabled;
    public static final int dividerColor = R.color.dividerColor;
}
