/*
 * Points the application's queue at a list and a current index.
 */
package display;

import java.util.List;

import app.res.dimens.BaseMusicApplication;
import model.Song2;

/** Makes a list the play queue, with the given song as the current one. */
public final class PlayQueueUtils {
    private PlayQueueUtils() {
    }

    public static void setQueue(List<Song2> songs, int index) {
        BaseMusicApplication app = BaseMusicApplication.getInstance();
        // Compared by identity: the same list object only moves the index, and any other list is
        // replaced first. The index is not checked against the list's size.
        if (app.musicList != songs) app.replaceSongs(songs);
        app.currentIndex = index;
    }
}
