/*
 * Small static helpers for the effect screens' window flags, colour tests, unit conversion and
 * switch tinting.
 */
package com.fenvaro.musiceffect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;

/** View helpers of the effect screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Dark status-bar icons when light is true (for a light background). */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other flags are kept.
        if (light) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static boolean isLightColor(int color) {
        // Luminance runs from 0 for black to 1 for white; 0.5 and above counts as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    public static int dpToPx(Context context, float dp) {
        // For example 3 dp at density 2.75 is 8.25, rounded to 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Thumb and track in the accent colour when checked, in the off colour otherwise. */
    public static void tintSwitch(SwitchCompat view, int onColor, int offColor) {
        if (view == null) return;
        // The checked set must come first, since the empty set matches every state and the first
        // match wins.
        int[][] states = {{android.R.attr.state_checked}, {}};
        view.setThumbTintList(new ColorStateList(states, new int[]{onColor, offColor}));
        // The track uses the same colours at alpha 0x80, about half opacity.
        view.setTrackTintList(new ColorStateList(states, new int[]{
                ColorUtils.setAlphaComponent(onColor, 0x80), ColorUtils.setAlphaComponent(offColor, 0x80)}));
    }
}
