/*
 * Contract for anything that reports whether it is playing and its integer progress.
 */
package app.media3;

public interface Playable {
  boolean isPlaying();

  int getProgress();
}
