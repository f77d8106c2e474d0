/*
 * Static queries of mute state and volume for a Playable; each returns a constant.
 */
package app.media3;

public final class PlaybackUtil {
  public static boolean isMuted(Playable playable) {
    return false;
  }

  public static int getVolume(Playable playable) {
    return 0;
  }
}
