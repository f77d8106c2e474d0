/*
 * Holds two mutable lists, one of songs and one of playlists, which callers fill and read; both
 * start empty.
 */
package selection

import model.Playlist
import model.Song2

/** The songs, or the playlists, that a batch operation works on. */
class SongSelection {
    var musicList: MutableList<Song2> = ArrayList()
    var playlist: MutableList<Playlist> = ArrayList()
}
