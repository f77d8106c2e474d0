/*
 * Uses reflection on hidden InputMethodManager fields to clear references that still point at
 * views of a screen being closed.
 */
package app.display;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/** Input-method helpers. */
public final class InputMethodUtils {
    private InputMethodUtils() {
    }

    /**
     * Drops the views of a closing screen that the input method manager still holds
     * (mCurRootView, mServedView, mNextServedView), so the screen is not kept alive through them.
     * Fields that this Android version lacks are skipped.
     */
    public static void clearLeakedInputViews(Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Each name is tried on its own, so one missing or blocked field does not stop the others.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // The fields are private, so access must be opened before get and set.
                field.setAccessible(true);
                Object value = field.get(imm);
                // The view's context must be the very same object as the one passed in, so views
                // that belong to other screens are left alone.
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // not present on this version
            }
        }
    }
}
