/*
 * Pushes a new track list into the list adapter and marks the player's current song, but only when
 * the stored track view type is the list layout.
 */
package app.favorite

import app.display.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Song2

internal class OperatingCancelCoroutine(
    private val fragment: ListeningFragment,
    private val list: List<Song2>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without an activity or a player there is nothing to update, so the coroutine returns
        // without touching the adapter.
        val activity = fragment.activity ?: return
        val service = fragment.musicPlayer ?: return
        val type = AppPreferences.getTrackViewCount(activity)
        withContext(Dispatchers.Main) {
            // 1001 is the list layout
            if (type == 1001) {
                fragment.trackAdapter?.setTracks(list, service.currentSong)
            }
        }
    }
}
