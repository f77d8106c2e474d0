/*
 * Static helpers that build check-state tints, scale a colour's alpha and set a view's background
 * from a resource.
 */
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Colours for the tinted controls of the popups and dialogs. */
public final class ViewBackgroundUtils {
    private ViewBackgroundUtils() {
    }

    /**
     * A check-state tint: checked controls take the accent colour, unchecked ones the colour of the
     * given drawable (grey when it is not a plain colour).
     */
    public static ColorStateList createTintList(Drawable uncheckedDrawable, int checkedColor) {
        // Any drawable that is not a ColorDrawable, including null, falls back to grey.
        int unchecked = uncheckedDrawable instanceof ColorDrawable
                ? ((ColorDrawable) uncheckedDrawable).getColor() : Color.GRAY;
        // A ColorStateList picks the first matching state set, and the negated id means "not
        // checked"; each state set pairs with the colour at the same index.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        return new ColorStateList(states, new int[]{checkedColor, unchecked});
    }

    /** The colour with its alpha scaled by factor, e.g. 0.5f makes an opaque colour half transparent. */
    public static int adjustAlpha(int color, float factor) {
        // Color.alpha is 0..255; e.g. alpha 255 with factor 0.3 gives 76.5, rounded to 77.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Gives the view the drawable resource as its background. */
    public static void applyBackground(Context context, View view, int resId) {
        view.setBackground(ContextCompat.getDrawable(context, resId));
    }
}
