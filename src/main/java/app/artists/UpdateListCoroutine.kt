/*
 * Applies a loaded song list to RecentlyFragment's RecyclerView by building either a two-column
 * grid or a linear list. It stores the new adapter and its listener back into the fragment's
 * fields, then hides and re-tints the spinner. It is a suspend block taking a CoroutineScope, and
 * because it touches views it must run on the main thread.
 */
package app.artists

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager

import app.res.dimens.BaseMusicApplication
import adapter.EffectTrackAdapter
import adapter.LibraryGridAdapter
import model.Song2
import kotlinx.coroutines.CoroutineScope

internal class UpdateListCoroutine(
    private val mode: Int,
    private val fragment: RecentlyFragment,
    private val list: List<Song2>,
    private val activity: FragmentActivity,
    private val app: BaseMusicApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 1002 shows the grid layout, any other mode the plain list
        if (mode == 1002) {
            // The store is only refreshed when getRecentTracks returns a list; that list is
            // cleared and then replaced by the loaded one.
            if (fragment.recentStore.getRecentTracks() != null) {
                fragment.recentStore.getRecentTracks().clear()
                fragment.recentStore.setRecentTracks(list)
            }
            
            // An empty result falls back to the linear manager. For example, 0 songs gives
            // RecyclerViewBugLayoutManager and 5 songs give a 2-column grid.
            val layoutManager: RecyclerView.LayoutManager = if (list.size > 0) {
                GridLayoutManager(activity, 2)
            } else {
                RecyclerViewBugLayoutManager(activity)
            }
            fragment.recyclerView?.let { it.layoutManager = layoutManager }
            
            // A new grid adapter is built on each run over recentStore. It is then selected at the
            // app's current index and song.
            fragment.gridAdapter = LibraryGridAdapter(activity, fragment.recentStore, "recently", true, false)
            fragment.recyclerView?.let { it.adapter = fragment.gridAdapter }
            fragment.gridAdapter?.setListener(fragment.SongListener())
            fragment.gridAdapter?.setSelected(app.currentIndex, app.getCurrentSong())
        } else {
            // List mode reads the fragment's shared songs list; the list parameter is used only in
            // grid mode.
            fragment.recyclerView?.let { it.layoutManager = RecyclerViewBugLayoutManager(activity) }
            fragment.listAdapter = EffectTrackAdapter(activity, fragment.songs)
            fragment.recyclerView?.let { it.adapter = fragment.listAdapter }
            fragment.listAdapter?.setListener(fragment.EffectListener())
            fragment.listAdapter?.setPlayingTrack(app.getCurrentSong())
            
            // The play state is only pushed when the fragment holds a MusicService.
            fragment.musicService?.let {
                fragment.listAdapter?.setPlaying(it.isPlaying)
            }
        }
        
        // Hidden after either branch, so the spinner shown by a reload trigger goes away once the
        // views are rebuilt.
        fragment.progressBar?.visibility = View.GONE
        val offsetColor = BaseMusicApplication.getInstance().getLyricOffset()
        val tintList = ColorStateList.valueOf(offsetColor)
        fragment.progressBar?.indeterminateTintList = tintList
        fragment.progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
    }
}
