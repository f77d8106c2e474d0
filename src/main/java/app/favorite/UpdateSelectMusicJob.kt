/*
 * A suspend function object run with a coroutine scope. It does not switch threads itself, so the
 * adapters are touched on whatever thread invokes it, and a missing adapter is skipped.
 */
package app.favorite

import kotlinx.coroutines.CoroutineScope

/** Highlights the row at position in the listening list's grid (type 1002) or list. */
internal class UpdateSelectMusicJob(
    private val position: Int,
    private val fragment: ListeningFragment,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (type == 1002) {
            fragment.selectAdapter?.setSelected(position, fragment.musicPlayer?.currentSong)
        } else {
            fragment.trackAdapter?.selectPosition(position)
        }
    }
}
