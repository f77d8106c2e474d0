/*
 * A single callback carrying the outcome, the song's media id and its three tag values.
 */
package listener;

/** Told whether a song's title, album and artist could be changed, with the new values. */
public interface ChangeMusicInfoListener {
    void onMusicInfoChanged(boolean success, long musicId, String title, String album, String artist);
}
