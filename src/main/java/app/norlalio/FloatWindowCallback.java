/*
 * Implemented on the music service side and reached through FloatWindowManager's listener. The
 * getters feed the floating panel its lists, the current song, the position and the play state,
 * and three methods return action strings. The void methods carry the panel's requests back to the
 * service. Every name carries a float_ prefix.
 */
package app.norlalio;

import android.widget.ImageView;

import java.util.List;

import model.Song2;

/** What the floating player asks of the music service and tells it. */
public interface FloatWindowCallback {
    List<Song2> float_getAllMusicList();

    Song2 float_getCurrentMusic();

    long float_getCurrentPosition();

    long float_getDuration();

    List<Song2> float_getFavoriteList();

    List<Song2> float_getQueueList();

    int float_getQueuePosition();

    /** 0 to 3 for the play modes 1 to 4. */
    int float_getPlayMode();

    List<Song2> float_getRecentlyList();

    String float_getUpdateMusicInfoAction();

    String float_getUpdatePlayStateAction();

    String float_getUpdatePlaylistAction();

    boolean float_isFavorite();

    boolean float_isPlaying();

    void float_loadItemCover(ImageView albumCover, long albumId, long musicId);

    /**
     * PlaylistAdapter calls this with a copy of the selected list and the tapped song's index.
     */
    void float_playList(List<Song2> songs, int position);

    void float_playNext(boolean isNext);

    void float_playOrPause();

    void float_seekTo(long progress);

    void float_changePlayMode();

    void float_toggleFavorite();

    void float_removeSlide();

    void float_startMainActivity();
}
