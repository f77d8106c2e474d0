/*
 * Process-wide holder whose speed and pitch start at 1 (normal rate and pitch) and are overwritten
 * from preferences by load; readers see the defaults until load runs.
 */
package playback;

import android.content.Context;

import app.data.PrefsUtil;

/** The saved playback speed and pitch, read once when the service loads the library. */
public final class PlaybackSettings {
    private static final PlaybackSettings INSTANCE = new PlaybackSettings();
    public float speed = 1f;
    public float pitch = 1f;

    public static PlaybackSettings getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        // The cast requires getPreference to hand back a Float for this key.
        speed = (Float) PrefsUtil.getPreference(context, "key_playback_speed", 1f);
        pitch = (Float) PrefsUtil.getPreference(context, "key_playback_pitch", 1f);
    }
}
