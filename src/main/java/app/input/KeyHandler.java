/*
 * Turns media key codes into playback commands for the activity given at construction. Next and
 * previous go through MediaPlaybackUtils, while play-pause and the headset hook send the
 * toggle-play broadcast. The handler keeps no state beyond that activity.
 */
package app.input;

import android.app.Activity;
import android.view.KeyEvent;

import app.display.ActionNames;
import app.display.IntentUtils;
import app.playback2.MediaPlaybackUtils;

/** The media keys (a car's wheel buttons, a keyboard) of a screen: next, previous, play or pause. */
public class KeyHandler {
    private final Activity activity;

    public KeyHandler(Activity activity) {
        this.activity = activity;
    }

    /** Returns whether the key was a media key and was handled. */
    public boolean handleKeyDown(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                MediaPlaybackUtils.skipToNext(activity);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                MediaPlaybackUtils.skipToPrevious(activity);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            // The headset hook button is treated exactly like play-pause.
            case KeyEvent.KEYCODE_HEADSETHOOK:
                activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(activity).getTogglePlayAction()));
                return true;
            default:
                // Other keys return false so the caller can pass them on.
                return false;
        }
    }

    /** The handler holds nothing of its own to free; the screen keeps using it after a resume. */
    public void release() {
    }
}
