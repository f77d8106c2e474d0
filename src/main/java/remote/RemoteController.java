/*
 * Maps d-pad and enter keys onto the activity's current focus; release detaches the activity so
 * later keys report false.
 */
package remote;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Remote-control (d-pad) keys on the effect screens: up and down, left and right move the focus
 * between the screen's controls, centre and enter click the focused one.
 */
public class RemoteController {
    private Activity activity;

    public RemoteController(Activity activity) {
        this.activity = activity;
    }

    /** True when the key was used. */
    public boolean handleKey(int keyCode) {
        if (activity == null) return false;
        View focused = activity.getCurrentFocus();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return move(focused, View.FOCUS_UP);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return move(focused, View.FOCUS_DOWN);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return move(focused, View.FOCUS_LEFT);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return move(focused, View.FOCUS_RIGHT);
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // performClick returns true only when the view has a click listener. With nothing
                // focused, the key is reported unused.
                return focused != null && focused.performClick();
            default:
                return false;
        }
    }

    private boolean move(View focused, int direction) {
        if (focused == null) {
            // With nothing focused yet, focus is requested on the window's root view in that
            // direction, and the result says whether it was taken.
            View root = activity.getWindow().getDecorView();
            return root.requestFocus(direction);
        }
        View next = focused.focusSearch(direction);
        // focusSearch returns null at the edge of the focusable views, so the key reports false
        // there.
        return next != null && next.requestFocus(direction);
    }

    /** Lets go of the screen; keys are no longer handled. */
    public void release() {
        activity = null;
    }
}
