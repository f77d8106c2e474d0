/*
 * Loads the song list, copies it into the fragment's track list and the application's playlist
 * manager, then switches to the main thread to tint the views and attach either a list adapter or
 * a two-column grid adapter. The class is itself a suspend function of a CoroutineScope, so it can
 * be launched directly as a coroutine block. Which adapter gets built depends on the value read
 * from AppPreferences.getTrackViewCount. All results are written into the fragment's fields, which
 * SelectMusicUiCoroutine also uses.
 */
package app.artists

import adapter.LibraryGridAdapter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.res.dimens.CooApplication
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager
import app.display.DeviceUtils
import app.display.MusicRepository
import app.display.ProgressUtils
import app.display.AppPreferences
import app.display.CountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadTracksCoroutine(
    private val activity: FragmentActivity,
    private val fragment: TracksFragment,
    private val cooApp: CooApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val songsList = MusicRepository.getSongsList(activity)
        // Failures while replacing fragment.tracks are printed and swallowed, so the rest still
        // runs with songsList even if fragment.tracks was left partly filled.
        try {
            fragment.tracks.clear()
            fragment.tracks.addAll(songsList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val trackSort = AppPreferences.getTrackViewCount(activity)
        cooApp.playlistManager.replaceAll(songsList)
        // UI updates run on the main thread
        withContext(Dispatchers.Main) {
            fragment.emptyGroup?.visibility = if (songsList.isNotEmpty()) View.VISIBLE else View.GONE
            if (DeviceUtils.isTablet(activity)) {
                fragment.playAllButton?.colorFilter = PorterDuffColorFilter(CooApplication.getInstance().lightColor, PorterDuff.Mode.SRC_IN)
            }
            val colors = ColorStateList.valueOf(CooApplication.getInstance().lightColor)
            fragment.progressBar?.indeterminateTintList = colors
            fragment.progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
            // The !! throws if recyclerView is null, which aborts the rest of this block,
            // including hiding the progress bar.
            fragment.letterView?.bind(fragment.recyclerView!!, songsList, "track")
            fragment.titleView?.text = CountFormatter.formatTrackCount(activity, fragment.tracks.size)
            // Only 1001 takes the list path, and any other stored value builds the grid.
            if (trackSort == 1001) {
                fragment.setupRecyclerView()
                fragment.trackAdapter?.setSelectedTrack(cooApp.currentSong)
                // The service is fetched once and cached on the fragment, and if getInstance still
                // gives null the play state is left untouched.
                if (fragment.musicService == null) {
                    fragment.musicService = MusicService.getInstance()
                }
                if (fragment.musicService != null) {
                    fragment.trackAdapter?.setPlaying(fragment.musicService!!.isPlaying)
                }
            } else {
                fragment.playlist.tracks.clear()
                fragment.playlist.tracks.addAll(songsList)
                // An empty list gets RecyclerViewBugLayoutManager instead of a two-column grid.
                fragment.recyclerView?.layoutManager = if (songsList.isEmpty()) RecyclerViewBugLayoutManager(activity) else GridLayoutManager(activity, 2)
                fragment.gridAdapter = LibraryGridAdapter(activity, fragment.playlist, "track", true, false)
                fragment.gridAdapter?.setListener(TracksFragment.TrackGridListener(fragment))
                fragment.recyclerView?.adapter = fragment.gridAdapter
                // Bounds are checked against fragment.tracks, and the stored position is converted
                // with ProgressUtils.toDisplayValue before scrolling.
                if (fragment.selectedPosition >= 0 && fragment.selectedPosition < fragment.tracks.size) {
                    fragment.recyclerView?.scrollToPosition(ProgressUtils.toDisplayValue(fragment.selectedPosition))
                }
                fragment.gridAdapter?.setSelected(cooApp.currentIndex, cooApp.currentSong)
            }
            fragment.progressBar?.visibility = View.GONE
        }
    }
}
