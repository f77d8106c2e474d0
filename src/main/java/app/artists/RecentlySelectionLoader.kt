/*
 * Marks the given position as the current entry in whichever adapter the recent-view preference
 * selects, reading the preference in the caller's context and touching the adapter only on the
 * main dispatcher.
 */
package app.artists

import androidx.fragment.app.FragmentActivity
import app.display.AppPreferences
import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentlySelectionLoader(
    private val activity: FragmentActivity,
    private val fragment: RecentlyFragment,
    private val position: Int,
    private val app: BaseMusicApplication,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val layoutType = AppPreferences.getRecentlyViewCount(activity)
        withContext(Dispatchers.Main) {
            // 1002 selects the grid layout
            if (layoutType == 1002) {
                fragment.gridAdapter?.setSelected(position, app.currentSong)
            } else {
                // The list adapter takes the position and the track as two separate calls, while
                // the grid adapter gets both at once.
                fragment.listAdapter?.setPlayingPosition(position)
                fragment.listAdapter?.setPlayingTrack(app.currentSong)
            }
        }
    }
}
