package utils

import android.content.Context
import app.display.AudioRepository
import model.Song2

/** Song-list helpers of the batch operations. */
object MusicUtils {
    /** Songs can be added to a playlist once the user has one besides the favourites. */
    @JvmStatic
    fun canAddToPlaylist(context: Context): Boolean = AudioRepository.getPlaylists(context).size > 1

    /** The media-store ids of the songs, in order. */
    @JvmStatic
    fun getIntegerList(songs: List<Song2>): MutableList<Long> = songs.mapTo(ArrayList()) { it.id }
}
