/*
 * Contract for a player reporting playing status and mode, with a readable and writable song
 * title.
 */
package app.contract;

public interface PlayerControl {
    boolean isPlaying();
    int getPlayMode();
    void setSongTitle(String title);
    String getSongTitle();
}
