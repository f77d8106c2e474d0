/*
 * Each drawable is mutated first, so the tint stays on this instance and doesn't reach every
 * drawable loaded from the same resource. It is then wrapped with DrawableCompat so that setTint
 * also works on older versions.
 */
package app.display;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Tinted copies of drawables, so a shared icon can take each screen's colour. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static Drawable tint(Context context, int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Null when ContextCompat gives no drawable for the id.
        if (drawable == null) return null;
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** A tinted copy of the drawable. */
    public static Drawable tint(Drawable drawable, int color) {
        // drawable must not be null here.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
