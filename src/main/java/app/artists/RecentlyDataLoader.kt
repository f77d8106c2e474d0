/*
 * Reads the recent-view layout preference and the recently played songs, replaces the fragment's
 * song list with those songs, then runs UpdateListCoroutine on the main dispatcher with the layout
 * type and the loaded songs.
 */
package app.artists

import androidx.fragment.app.FragmentActivity
import app.display.AppPreferences
import app.display.MusicRepository
import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecentlyDataLoader(
    private val activity: FragmentActivity,
    private val fragment: RecentlyFragment,
    private val app: BaseMusicApplication,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val layoutType = AppPreferences.getRecentlyViewCount(activity)
        val songsShow = MusicRepository.getRecentSongs(activity)
        // Any exception while refreshing fragment.songs is only printed, so the main-thread update
        // still runs with songsShow.
        try {
            fragment.songs.clear()
            fragment.songs.addAll(songsShow)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main, UpdateListCoroutine(layoutType, fragment, songsShow, activity, app))
    }
}
