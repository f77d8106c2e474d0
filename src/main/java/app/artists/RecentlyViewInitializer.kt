/*
 * Sets up the fragment's recycler view for the given layout type by attaching a layout manager,
 * creating the matching adapter and listener, and finally calling refreshData.
 */
package app.artists

import adapter.EffectTrackAdapter
import adapter.LibraryGridAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager
import kotlinx.coroutines.CoroutineScope

internal class RecentlyViewInitializer(
    private val layoutType: Int,
    private val fragment: RecentlyFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 1002 selects the grid layout
        if (layoutType == 1002) {
            // Type 1002 gives a two-column grid; any other value falls through to the
            // single-column list branch.
            fragment.recyclerView?.layoutManager = GridLayoutManager(fragment.activity, 2)
            // The grid adapter is built from fragment.recentStore, while the list adapter below
            // wraps fragment.songs.
            fragment.gridAdapter = LibraryGridAdapter(fragment.activity, fragment.recentStore, "recently", true, false)
            fragment.recyclerView?.adapter = fragment.gridAdapter
            fragment.gridAdapter?.setListener(fragment.SongListener())
        } else {
            fragment.recyclerView?.layoutManager = RecyclerViewBugLayoutManager(fragment.activity)
            fragment.listAdapter = EffectTrackAdapter(fragment.activity, fragment.songs)
            fragment.recyclerView?.adapter = fragment.listAdapter
            fragment.listAdapter?.setListener(fragment.EffectListener())
        }
        // This runs only after one of the two adapters has been created and attached.
        fragment.refreshData()
    }
}
