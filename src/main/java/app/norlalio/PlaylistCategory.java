/*
 * Holds one list's display data: the title and count shown in its header row, its songs, and the
 * selected flag that PlaylistAdapter rewrites on header taps; count is stored apart from songs.
 */
package app.norlalio;

import java.util.List;

import model.Song2;

/** One list of the floating player: the queue (1), all music (2), recent (3) or favourites (4). */
public class PlaylistCategory {
    public final int type;
    public final String title;
    public final List<Song2> songs;
    public final int count;
    public boolean selected;

    public PlaylistCategory(int type, String title, List<Song2> songs, int count, boolean selected) {
        this.type = type;
        this.title = title;
        this.songs = songs;
        this.count = count;
        this.selected = selected;
    }
}
