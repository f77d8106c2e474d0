/*
 * Syncs the playing indicator with the application's current song, reading the layout preference
 * in the caller's context and updating the matching adapter on the main dispatcher.
 */
package app.artists

import androidx.fragment.app.FragmentActivity
import app.display.AppPreferences
import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentlyVisibilityLoader(
    private val activity: FragmentActivity,
    private val fragment: RecentlyFragment,
    private val app: BaseMusicApplication,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val layoutType = AppPreferences.getRecentlyViewCount(activity)
        withContext(Dispatchers.Main) {
            // 1002 selects the grid layout
            if (layoutType == 1002) {
                // The grid takes its position from app.currentIndex rather than from a
                // caller-supplied position.
                fragment.gridAdapter?.setSelected(app.currentIndex, app.currentSong)
            } else {
                fragment.listAdapter?.setPlayingTrack(app.currentSong)
                // When musicService is null, setPlaying is skipped and the list adapter keeps its
                // previous playing flag.
                fragment.musicService?.let {
                    fragment.listAdapter?.setPlaying(it.isPlaying())
                }
            }
        }
    }
}
