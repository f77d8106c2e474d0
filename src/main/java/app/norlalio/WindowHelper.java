/*
 * Wraps the WindowManager of the given context to add a view as a translucent overlay that covers
 * the screen and to remove it again; getScreenWidth reports the display width in pixels.
 */
package app.norlalio;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/** Puts a full-screen view over other apps and takes it away again. */
public class WindowHelper {
    private final WindowManager windowManager;
    private final Context context;

    public WindowHelper(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void addView(View view) {
        // Without FLAG_NOT_FOCUSABLE the overlay can take focus and key input;
        // FLAG_LAYOUT_IN_SCREEN lays it out over the whole screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        windowManager.addView(view, params);
    }

    /** Does nothing for a view that is not shown. */
    public void removeView(View view) {
        // Checking the parent avoids the exception WindowManager throws for a view it does not
        // hold.
        if (view.getParent() != null) windowManager.removeView(view);
    }
}
