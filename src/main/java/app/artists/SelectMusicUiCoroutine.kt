/*
 * Applies a selection change to one of the fragment's adapters, chosen by mode: 1002 targets the
 * grid adapter, and any other value targets the track list adapter.
 */
package app.artists

import kotlinx.coroutines.CoroutineScope
import logging.Logger
internal class SelectMusicUiCoroutine(
    private val position: Int,
    private val fragment: TracksFragment,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A non-negative position marks that row together with the current song, and nothing
        // happens when cooApp is null.
        if (position >= 0) {
            val cooApp = fragment.cooApp
            if (cooApp != null) {
                if (mode == 1002) {
                    fragment.gridAdapter?.setSelected(position, cooApp.currentSong)
                } else {
                    fragment.trackAdapter?.setSelectedPosition(position)
                    fragment.trackAdapter?.setSelectedTrack(cooApp.currentSong)
                }
            }
        } else if (mode == 1002) {
            fragment.cooApp?.let { fragment.gridAdapter?.setSelected(position, it.currentSong) }
            fragment.gridAdapter?.notifyDataSetChanged()
        } else {
            Logger.debug("")
            fragment.trackAdapter?.setSelectedPosition(position)
            fragment.trackAdapter?.notifyDataSetChanged()
        }
    }
}
