/*
 * Clears the highlighted item in whichever adapter matches the stored track view type, switching
 * to the main dispatcher for the adapter calls.
 */
package app.favorite

import app.display.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReceiverCoroutine(
    private val fragment: ListeningFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val type = AppPreferences.getTrackViewCount(fragment.activity)
        withContext(Dispatchers.Main) {
            // 1002 is the grid layout
            if (type == 1002) {
                // The grid adapter still receives the player's current song along with -1, and is
                // skipped when there is no player.
                fragment.musicPlayer?.run {
                    fragment.selectAdapter?.setSelected(-1, currentSong)
                }
            } else {
                fragment.trackAdapter?.selectPosition(-1)
            }
        }
    }
}
