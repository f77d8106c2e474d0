/*
 * The queue is copied and the view-count setting read on the calling thread. All view and adapter
 * changes then happen together in one block on Dispatchers.Main.
 */
package app.favorite

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.display.AppPreferences
import app.display.CountFormatter
import app.res.dimens.CooApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the listening list, the songs of the play queue, into the fragment, then refreshes its
 * list or grid on the main thread.
 */
internal class UpdateTrackListJob(
    private val activity: FragmentActivity,
    private val fragment: ListeningFragment,
    private val player: CooApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A copy, so later changes to the player's list don't alter what this run shows.
        val songs = ArrayList(player.musicList)
        val type = AppPreferences.getTrackViewCount(activity)
        withContext(Dispatchers.Main) {
            fragment.tracks.clear()
            fragment.tracks.addAll(songs)
            // queue and the list adapter get this same list object; fragment.tracks is a separate
            // list holding the same songs.
            fragment.queue.tracks = songs
            fragment.emptyGroup?.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
            fragment.titleView?.text = CountFormatter.formatTrackCount(activity, songs.size)
            // 1001 fills the list adapter with every song; any other count only moves the grid's
            // highlight to the current index.
            if (type == 1001) {
                fragment.trackAdapter?.setTracks(songs, player.currentSong)
            } else {
                fragment.selectAdapter?.setSelected(player.currentIndex, player.currentSong)
            }
            // Hidden last, also when the queue is empty.
            fragment.progressBar?.visibility = View.GONE
        }
    }
}
