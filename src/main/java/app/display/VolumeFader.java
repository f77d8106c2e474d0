/*
 * One shared instance posts a Runnable that reposts itself on the main Handler. volume keeps the
 * level between fades, and running holds the pending step.
 */
package app.display;

import android.os.Handler;
import android.os.Looper;

/**
 * Steps the player volume between silent and full on the main thread. A new fade cancels the
 * one that is running, so a quick pause after a start fades down from where the start had got to.
 */
public final class VolumeFader {
    private static final int STEPS = 10;
    private static final long STEP_MS = 50;
    private static final VolumeFader INSTANCE = new VolumeFader();

    public interface FadeCallback {
        void onFadeStep(float currentVolume);

        void onFadeEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at full, so a fadeOut before any fadeIn goes from 1 down to 0.
     */
    private float volume = 1f;
    private Runnable running;

    public static VolumeFader getInstance() {
        return INSTANCE;
    }

    public void fadeIn(FadeCallback callback) {
        // A fade-in always starts from silence, even when a fade-out stopped halfway.
        volume = 0f;
        fadeTo(1f, callback);
    }

    public void fadeOut(FadeCallback callback) {
        fadeTo(0f, callback);
    }

    private void fadeTo(float target, FadeCallback callback) {
        // The cancelled fade never reaches onFadeEnd.
        if (running != null) handler.removeCallbacks(running);
        // The step comes from the volume at the moment of the call, so every fade takes ten steps
        // whatever the distance. Fading out from 0.4 drops by 0.04 each time.
        final float step = (target - volume) / STEPS;
        running = new Runnable() {
            int done;

            @Override
            public void run() {
                done++;
                // The last step sets target exactly, so float rounding can't leave 0.9999 in place
                // of 1.
                volume = done >= STEPS ? target : volume + step;
                callback.onFadeStep(volume);
                if (done >= STEPS) {
                    running = null;
                    callback.onFadeEnd();
                } else {
                    handler.postDelayed(this, STEP_MS);
                }
            }
        };
        // The first step runs at once and the other nine follow 50 ms apart, about 450 ms in all.
        handler.post(running);
    }
}
