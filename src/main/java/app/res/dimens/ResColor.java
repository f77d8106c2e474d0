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
    public static final int dimColor = R.color.dimColor;
    public static final int night_icon_tint = R.color.night_icon_tint;
    public static final int paletteBlue = R.color.paletteBlue;
    public static final int paletteGreen = R.color.paletteGreen;
    public static final int paletteOrange = R.color.paletteOrange;
    public static final int palettePink = R.color.palettePink;
    public static final int palettePurple = R.color.palettePurple;
    public static final int paletteRed = R.color.paletteRed;
    public static final int paletteTeal = R.color.paletteTeal;
    public static final int paletteYellow = R.color.paletteYellow;
    public static final int placeholder = R.color.placeholder;
    public static final int primaryColor = R.color.primaryColor;
    public static final int titleColor = R.color.titleColor;
}
