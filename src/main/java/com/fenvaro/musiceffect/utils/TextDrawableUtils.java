/*
 * Swaps the end compound drawable of a text view for a theme-named one, keeping the other three.
 */
package com.fenvaro.musiceffect.utils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Compound drawables of text fields. */
public final class TextDrawableUtils {
    private TextDrawableUtils() {
    }

    /**
     * Shows or hides the drawable that the theme attribute attrId names at the end of the view;
     * nothing is shown while the theme does not set the attribute.
     */
    public static void setEndDrawable(TextView view, int attrId, boolean show) {
        Drawable[] current = view.getCompoundDrawablesRelative();
        Drawable end = null;
        if (show) {
            TypedValue value = new TypedValue();
            // An attribute that resolves to a plain value rather than a resource has resourceId 0
            // and leaves the end empty.
            if (view.getContext().getTheme().resolveAttribute(attrId, value, true) && value.resourceId != 0) {
                end = ContextCompat.getDrawable(view.getContext(), value.resourceId);
            }
        }
        // Indexes 0, 1 and 3 are start, top and bottom in the relative order.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], end, current[3]);
    }
}
