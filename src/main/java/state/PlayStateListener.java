/*
 * The callback that PlayStateBus invokes on the main thread with the new flag.
 */
package state;

/** Told whenever the player starts or stops. */
public interface PlayStateListener {
    void onPlayStateChanged(boolean isPlaying);
}
