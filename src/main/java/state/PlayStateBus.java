/*
 * A process-wide singleton that passes a playing flag to registered listeners. setPlaying may be
 * called from any thread, but delivery is posted to the main looper, so listeners run on the main
 * thread after the call has returned. The copy-on-write list lets a listener unregister during
 * delivery without breaking the loop.
 */
package state;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/** Carries the player's playing flag from the service to the screens, on the main thread. */
public final class PlayStateBus {
    private static final PlayStateBus INSTANCE = new PlayStateBus();
    private final CopyOnWriteArrayList<PlayStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    public static PlayStateBus getInstance() {
        return INSTANCE;
    }

    public void register(PlayStateListener listener) {
        // A listener that is already registered is not added again, so it gets one callback per
        // change.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(PlayStateListener listener) {
        listeners.remove(listener);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // The lambda captures this call's argument, so each post delivers its own value, in the
        // order of the calls.
        handler.post(() -> {
            for (PlayStateListener listener : listeners) listener.onPlayStateChanged(playing);
        });
    }
}
