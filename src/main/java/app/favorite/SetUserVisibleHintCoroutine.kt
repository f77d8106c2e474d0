/*
 * Marks the playing song in the adapter for the current layout type and, each time the notify flag
 * is raised, refreshes the fragment's music info once.
 */
package app.favorite

import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope

internal class SetUserVisibleHintCoroutine(
    private val type: Int,
    private val fragment: ListeningFragment,
    private val musicService: BaseMusicApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 1002 is the grid layout
        if (type == 1002) {
            fragment.selectAdapter?.setSelected(musicService.currentIndex, musicService.currentSong)
        } else {
            // The list branch also shows the footer while the fragment's own musicService is
            // playing, and leaves the footer alone when that service is null.
            fragment.trackAdapter?.setSelectedTrack(musicService.currentSong)
            fragment.musicService?.let {
                fragment.trackAdapter?.setShowFooter(it.isPlaying())
            }
        }
        // The flag is cleared before refreshing, so a later call does not refresh again until
        // something sets it back.
        if (musicService.notifyEnabled) {
            musicService.notifyEnabled = false
            fragment.refreshMusicInfo()
        }
    }
}
