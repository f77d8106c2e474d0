package app.artists

import adapter.LibraryGridAdapter
import adapter.TrackAdapter
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.musiclib.fragment.ui.view.LetterView
import com.fenvaro.musiclib.service.MusicService
import app.res.dimens.AnimResources
import app.res.dimens.BaseMusicApplication
import app.display.AppPreferences
import app.display.DeviceUtils
import app.display.IntentUtils
import app.display.PlaybackHelperBuilder
import display.PositionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import letter.LetterViewHost
import model.Song
import playback.OperationCallback

class TracksFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var playAllButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var letterView: LetterView? = null
    private var gridAdapter: LibraryGridAdapter? = null
    private var trackAdapter: TrackAdapter? = null
    private var playlist: MutableList<Song> = mutableListOf()
    private var tracks: MutableList<Song> = mutableListOf()
    private var musicService: MusicService? = null
    private var musicApp: BaseMusicApplication? = null
    private var handler: Handler? = null
    private var hideRunnable: Runnable? = null

    private inner class OperatingCancelCoroutine(private val list: List<Song>) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Returns quietly if the fragment is detached or the application reference is not set.
            val activity = getActivity() ?: return
            val app = musicApp ?: return
            val type = AppPreferences.getViewType(activity)
            // The preference is read off the main thread, but adapter updates must run on the main
            // thread.
            withContext(Dispatchers.Main) {
                // Only the list view (1001) refreshes here; in grid mode the list is ignored.
                if (type == 1001) {
                    trackAdapter?.updateTracks(list, app.currentSong)
                }
            }
        }
    }

    private class OpenPlayActivityCoroutine(private val activity: FragmentActivity) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val intent = IntentUtils.createIntent(activity, BaseMusicApplication.getInstance().playActivity)
            // Opens the play screen on its first tab.
            intent.putExtra("tab_position", 0)
            activity.startActivity(intent)
            // Tablets use a single enter animation with no exit animation; phones get both.
            if (DeviceUtils.isTablet(activity)) {
                activity.overridePendingTransition(AnimResources.tabletEnter, 0)
            } else {
                activity.overridePendingTransition(AnimResources.enter, AnimResources.exit)
            }
        }
    }

    private inner class InitTracksCoroutine(private val type: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            recyclerView?.setHasFixedSize(true)
            // 1001 shows the plain track list, anything else a two-column grid
            if (type == 1001) {
                setupRecyclerView()
            } else {
                recyclerView?.setLayoutManager(GridLayoutManager(getActivity(), 2))
                gridAdapter = LibraryGridAdapter(
                    getActivity(),
                    playlist,
                    "track",
                    true,
                    false
                )
                recyclerView?.setAdapter(gridAdapter)
            }
            // The progress bar is shown before the refresh starts.
            progressBar?.visibility = View.VISIBLE
            recyclerView?.l(TracksScrollListener())
            letterView?.setOnLetterCallback(LetterSelectListener())
            // Listeners are attached before the refresh so they are in place once data arrives.
            refreshTracks()
        }
    }

    private inner class ReceiverDataCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val type = AppPreferences.getViewType(getActivity())
            withContext(Dispatchers.Main) {
                // Only the adapter matching the stored view type is updated; the other may be
                // null.
                if (type == 1002) {
                    val app = musicApp
                    if (app != null) {
                        gridAdapter?.setSelected(-1, app.currentSong)
                    }
                } else {
                    trackAdapter?.selectTrack(-1)
                }
            }
        }
    }

    private inner class ScrollToPositionCoroutine(private val position: Int) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            recyclerView?.m1(PositionUtils.toPosition(position))
        }
    }

    private inner class VisibilityUpdateCoroutine(
        private val type: Int,
        private val app: BaseMusicApplication
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // 1002 is the grid view type; any other type updates the track list adapter.
            if (type == 1002) {
                gridAdapter?.setSelected(app.lyricOffset, app.currentSong)
            } else {
                trackAdapter?.setSelectedTrack(app.currentSong)
                // The service may not be bound yet; the playing state is then left as the adapter
                // had it.
                if (musicService != null) {
                    trackAdapter?.setPlaying(musicService!!.isPlaying())
                }
            }
            if (app.notifyEnabled) {
                // The flag is cleared before refreshing so the refresh runs once per notification,
                // even if this coroutine is invoked again.
                app.notifyEnabled = false
                refreshTracks()
            }
        }
    }

    private fun setupRecyclerView() {
        // The adapter is handed the tracks list, which the letter view also reads.
        trackAdapter = TrackAdapter(getActivity(), tracks)
        recyclerView?.layoutManager = LinearLayoutManager(getActivity())
        recyclerView?.adapter = trackAdapter
    }

    fun refreshTracks() {
    }

    inner class TracksScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            super.onScrollStateChanged(recyclerView, state)
            letterView?.updateScrollState(state)
            // Without a hide runnable there is nothing to schedule, but the letter view has
            // already been told the new state.
            val hide = hideRunnable ?: return
            // State 0 is idle: any pending hide is cancelled and rescheduled, so it runs 2000 ms
            // after the last scroll stops rather than after the first.
            if (state == 0) {
                handler?.removeCallbacks(hide)
                handler?.postDelayed(hide, 2000L)
            } else if (state == 1) {
                handler?.removeCallbacks(hide)
                playAllButton?.let {
                    // Shows the play-all button only when it is currently GONE and there are
                    // tracks; a visible or INVISIBLE button, or an empty list, leaves it
                    // unchanged.
                    if (!(it.visibility != View.GONE || tracks.isEmpty())) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Every scroll updates the index letter from the current tracks list.
            letterView?.updateLetter(recyclerView, tracks, "track")
        }
    }

    inner class LetterSelectListener : LetterViewHost.LetterCallback {

        override fun onLetterSelected(letter: Char) {
            letterView?.scrollToLetter(letter, recyclerView, tracks, "track")
        }

        override fun onLetterReleased() {
            letterView?.hideLetter()
        }
    }

    /**
     * Broadcasts the playback helper's action only when the operation reports finished; other
     * callback values are ignored.
     */
    class ShowPlayerListener(private val activity: FragmentActivity) : OperationCallback {
        override fun onStateChanged(finished: Boolean, playState: Long, sleepText: String?, volume: Int, playbackSpeed: Int) {
            if (finished) {
                activity.sendBroadcast(
                    IntentUtils.createActionIntent(
                        activity,
                        PlaybackHelperBuilder.getInstance(BaseMusicApplication.getInstance()).getBroadcastAction()
                    )
                )
            }
        }
    }

    /**
     * Same behaviour as ShowPlayerListener: one broadcast when the operation finishes.
     */
    class PlaybackStartListener(private val activity: FragmentActivity) : OperationCallback {
        override fun onStateChanged(finished: Boolean, playState: Long, sleepText: String?, volume: Int, playbackSpeed: Int) {
            if (finished) {
                activity.sendBroadcast(
                    IntentUtils.createActionIntent(
                        activity,
                        PlaybackHelperBuilder.getInstance(BaseMusicApplication.getInstance()).getBroadcastAction()
                    )
                )
            }
        }
    }
}
