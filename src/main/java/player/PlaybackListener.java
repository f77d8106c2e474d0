/*
 * Playback callback; subclasses must handle play-state changes, onSeek defaults to false.
 */
package player;

public abstract class PlaybackListener {
	public abstract void onPlayingChanged(boolean isPlaying);
	public boolean onSeek(long position) {
		return false;
	}
}
