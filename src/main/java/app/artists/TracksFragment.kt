/*
 * Shows the device's tracks either as a list or as a two-column grid, chosen by a stored
 * view-count preference, and keeps the highlighted row in step with playback. onCreateView binds
 * the views and calls initData, which registers a broadcast receiver and the play-state listener,
 * then reads the preference off the main thread and builds the list in InitTracksCoroutine.
 * Broadcasts, taps and dialog callbacks then funnel into reloadTracks, updateSelectMusic or
 * getToMainActivity. Most of this work runs in short coroutines: blocking reads happen on IO or
 * Default, and the helper classes at the bottom touch the views on Main. Those helpers and
 * listeners reach into the fragment's internal fields.
 */
package app.artists

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.musiclib.fragment.ui.view.LetterView
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager

import adapter.LibraryGridAdapter
import adapter.TrackAdapter
import app.display.ActionNames
import app.display.CutActionHelper
import app.display.DeviceUtils
import app.display.IntentUtils
import app.display.ProgressUtils
import musicplayer.audio.R
import app.dialog.MusicOptionsDialog
import app.dialog.SongSheet
import app.home.SortDialog
import app.data.PrefsUtil
import app.res.dimens.CooApplication
import app.res.dimens.LayoutIds
import app.res.dimens.ResourceIdsA
import app.res.dimens.StringIds
import artwork.ArtworkManager
import model.Song2
import data.FolderDataHolder
import selection.SongSelection
import state.PlayStateBus
import state.PlayStateListener
import permission.PermissionHelper

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.dimens.AnimResources
import app.res.dimens.BaseMusicApplication
import app.display.AppPreferences
import app.ui.index.LetterViewHost
import callback.OperationCallback
class TracksFragment : BaseFragment(), View.OnClickListener, PlayStateListener {

    /**
     * Application singleton cached by initData; most handlers return early while it is still null,
     * so they do nothing before onCreateView has run.
     */
    internal var cooApp: CooApplication? = null

    internal var musicService: MusicService? = null

    /**
     * Created in initData before InitTracksCoroutine adds the scroll listener, which posts
     * hideRunnable through this handler.
     */
    internal var handler: MainHandler? = null

    internal var hideRunnable: HideViewRunnable? = null

    internal var emptyGroup: Group? = null

    internal var letterView: LetterView? = null

    internal var recyclerView: RecyclerView? = null

    private var emptyView: View? = null

    internal var titleView: TextView? = null

    private var rootView: View? = null

    internal var progressBar: ProgressBar? = null

    private var shuffleButton: ImageView? = null

    private var sortButton: ImageView? = null

    internal var playAllButton: ImageView? = null

    internal var trackAdapter: TrackAdapter? = null

    internal var gridAdapter: LibraryGridAdapter? = null

    private val tag = "TracksFragment"

    /**
     * Synchronized because it is read and written from IO, Default and Main coroutines; the same
     * list object is handed to TrackAdapter and to the application's play queue.
     */
    internal val tracks: MutableList<Song2> = Collections.synchronizedList(ArrayList<Song2>())

    /**
     * Data source for the grid adapter; TrackGridListener only highlights a cell when the tapped
     * index is within its track count.
     */
    internal val playlist = FolderDataHolder()

    /**
     * Index last opened in the more dialog, or -1 for none; the cover-update broadcast
     * re-highlights this index and setupRecyclerView scrolls back to it.
     */
    internal var selectedPosition = -1

    /**
     * Guards against a second registerReceiver call when onCreateView runs again for the same
     * instance.
     */
    private var receiverRegistered = false
    /**
     * Routes the five actions added in registerReceiver: the two list-update actions show the
     * spinner and reload, playing re-highlights the application's current index, cover update
     * re-highlights selectedPosition, and stop clears the highlight.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateAllMusicListAction()) {
                progressBar?.visibility = View.VISIBLE
                reloadTracks()
            } else if (action == ActionNames.getOrCreate(CooApplication.getInstance()).getMusicPlayingAction()) {
                if (cooApp != null) {
                    // Uses the application's currentIndex, so the highlight follows what the
                    // player is on rather than what was tapped here.
                    updateSelectMusic(cooApp!!.currentIndex)
                }
            } else if (action == ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateCoverAction()) {
                updateSelectMusic(selectedPosition)
            } else if (action == ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateMusicAction()) {
                progressBar?.visibility = View.VISIBLE
                reloadTracks()
            } else if (action == ActionNames.getOrCreate(CooApplication.getInstance()).getMusicStopAction()) {
                // ReceiverDataCoroutine reads the view mode on IO, then clears the selection in
                // whichever adapter that mode uses.
                CoroutineScope(Dispatchers.IO).launch(block = ReceiverDataCoroutine(this@TracksFragment))
            }
        }
    }

    /**
     * Long-press and shuffle-button entry point; the permission request runs first and the dialog
     * opens only from its callback, and an empty list gets a toast instead.
     */
    internal fun showOperatingDialog(position: Int) {
        if (tracks.size > 0) {
            PermissionHelper.requestPermission(activity) {
                openOperatingDialog(position)
            }
        } else {
            if (activity != null) {
                Toast.makeText(activity, activity!!.resources.getText(StringIds.noTracksMessage), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Before showing the dialog, clears the selected flag on every song in the selection's list so
     * the dialog starts with nothing ticked; position is passed as clickPosition, and the shuffle
     * button passes -1.
     */
    private fun openOperatingDialog(position: Int) {
        val fragmentDialog = OperatingFragmentDialog()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        val song2List = SongSelection()
        song2List.musicList = tracks
        for(song2 in song2List.musicList){
            if(song2.isSelected()){
                song2.setSelected(false)
            }
        }
        fragmentDialog.setMusicList(song2List, "track", false)
        fragmentDialog.setOperatingCallback(OperatingCallback())
        val bundle = Bundle()
        bundle.putBoolean("deleteOperating", false)
        bundle.putInt("clickPosition", position)
        fragmentDialog.arguments = bundle
        fragmentDialog.show(childFragmentManager, "OperatingFragmentDialog")
    }

    /**
     * Order matters: the handler and hideRunnable must exist before InitTracksCoroutine installs
     * TracksScrollListener, and the receiver is registered before the first load so no update
     * broadcast is missed.
     */
    private fun initData() {
        if (activity == null) {
            return
        }

        cooApp = CooApplication.getInstance()
        musicService = MusicService.getInstance()
        handler = MainHandler(this)
        hideRunnable = HideViewRunnable(this)
        PlayStateBus.getInstance().register(this)
        registerReceiver()
        // The preference is read on IO and the list is built on Main, because InitTracksCoroutine
        // creates adapters and touches the RecyclerView.
        CoroutineScope(Dispatchers.IO).launch {
            val sortViewMode = AppPreferences.getTrackViewCount(activity)
            withContext(Dispatchers.Main, InitTracksCoroutine(this@TracksFragment, sortViewMode))
        }
    }

    private fun registerReceiver() {
        if (activity == null || receiverRegistered) {
            return
        }
        val filter = IntentFilter()
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateAllMusicListAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateCoverAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateMusicAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getMusicPlayingAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getMusicStopAction())
        activity?.registerReceiver(actionReceiver, filter)
        receiverRegistered = true
    }

    /**
     * List-mode setup, called only for view type 1001; the restore scroll runs only when
     * selectedPosition lies from 0 up to two below the track count.
     */
    internal fun setupRecyclerView() {
        val layoutManager = RecyclerViewBugLayoutManager(activity)
        recyclerView?.setLayoutManager(layoutManager)
        trackAdapter = TrackAdapter(activity, tracks)
        trackAdapter?.setOnTrackActionListener(AdapterListener())
        recyclerView?.setAdapter(trackAdapter)
        if (selectedPosition >= 0 && selectedPosition < tracks.size - 1) {
            recyclerView?.scrollToPosition(ProgressUtils.toDisplayValue(selectedPosition))
        }
    }

    /**
     * Looks up every view from the given root; any id that is absent leaves its field null, and
     * all later uses go through safe calls.
     */
    private fun bindViews(rootView: View?) {
        letterView = rootView?.findViewById<LetterView>(ResourceIdsA.letterViewId)
        emptyGroup = rootView?.findViewById<Group>(ResourceIdsA.emptyGroupId)
        recyclerView = rootView?.findViewById<RecyclerView>(ResourceIdsA.recyclerViewId)
        emptyView = rootView?.findViewById<View>(ResourceIdsA.emptyViewId)
        titleView = rootView?.findViewById<TextView>(ResourceIdsA.titleViewId)
        progressBar = rootView?.findViewById<ProgressBar>(ResourceIdsA.progressBarId)
        shuffleButton = rootView?.findViewById<ImageView>(ResourceIdsA.shuffleButtonId)
        sortButton = rootView?.findViewById<ImageView>(ResourceIdsA.sortButtonId)
        playAllButton = rootView?.findViewById<ImageView>(ResourceIdsA.playAllButtonId)
        // Tints the spinner with the application's light colour; SRC_ATOP paints that colour over
        // the drawable's pixels.
        val colorStateList = ColorStateList.valueOf(CooApplication.getInstance().lightColor)
        progressBar?.indeterminateTintList = colorStateList
        progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
        emptyView?.setOnClickListener(this)
        shuffleButton?.setOnClickListener(this)
        sortButton?.setOnClickListener(this)
        playAllButton?.setOnClickListener(this)
        // The play-all icon comes from the application's sort mode, and tablets also get the
        // light-colour tint on top.
        playAllButton?.setImageResource(CooApplication.getInstance().getSortMode())
        if (DeviceUtils.isTablet(activity)) {
            playAllButton?.setColorFilter(PorterDuffColorFilter(CooApplication.getInstance().lightColor, PorterDuff.Mode.SRC_IN))
        }
    }

    internal fun showMoreDialog(position: Int) {
        // Ignores out-of-range positions and does nothing while a dialog with this tag is still
        // attached, so quick repeated taps cannot stack sheets.
        if (position >= tracks.size || position < 0 || childFragmentManager.findFragmentByTag("AbstractMoreDialog") != null) {
            return
        }
        // Every device gets MusicOptionsDialog, the one song sheet.
        val dialog: SongSheet = MusicOptionsDialog()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(transaction, "AbstractMoreDialog")
        dialog.setListener(MoreDialogListener())
        dialog.bindSong(tracks[position])
        // Recorded after the sheet opens so that a later cover-update broadcast refreshes this
        // row.
        selectedPosition = position
    }

    /**
     * The loading itself is done by LoadTracksCoroutine on IO; nothing starts when the fragment is
     * detached or before initData has set cooApp.
     */
    internal fun reloadTracks() {
        val activity = activity ?: return
        val app = cooApp
        if (app != null) {
            CoroutineScope(Dispatchers.IO).launch(block = LoadTracksCoroutine(activity, this@TracksFragment, app))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity
        if (activity != null) {
            // ArtworkManager sees every result first; the block below only reacts to one request
            // and result pair.
            ArtworkManager.onActivityResult(activity, requestCode, resultCode, data)
        }

        // When the returned extras carry hasCut as true, the spinner is shown and message 1 is
        // posted 500 ms later; MainHandler turns that message into reloadTracks.
        if (resultCode == 101 && requestCode == 104 && data != null) {
            val bundle = data.extras
            val hasCut = bundle != null && bundle.getBoolean("hasCut")
            if (hasCut) {
                progressBar?.visibility = View.VISIBLE
                handler?.sendEmptyMessageDelayed(1, 500L)
            }
        }
    }

    override fun onClick(v: View) {
        val viewId = v.id
        // Play-all path: the fragment's tracks replace the application's queue before playback is
        // toggled.
        if (viewId == ResourceIdsA.emptyViewId) {
            val activity = activity ?: return
            val app = cooApp ?: return
            if (tracks.size == 0) {
                Toast.makeText(activity, activity.resources.getText(StringIds.noTracksMessage), Toast.LENGTH_SHORT).show()
                return
            }

            // switch to play mode 4 before starting from a random track
            if (app.playMode != 4) {
                app.playMode = 4
            }

            if (app.musicList == null) {
                app.musicList = ArrayList<Song2>()
            }
            app.replaceSongs(tracks)
            // If the service exists but is idle, only a toggle is sent and currentIndex is left as
            // it was; if it is playing, or is missing, a random index in the queue is picked first
            // and then highlighted, for example index 0 to 9 for ten songs.
            if (musicService != null && !musicService!!.isPlaying()) {
                activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()))
            } else if (app.musicList!!.size > 0) {
                app.currentIndex = Random().nextInt(app.musicList!!.size)
                activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()))
                updateSelectMusic(app.currentIndex)
            }
            Toast.makeText(activity, activity.resources.getText(StringIds.playAllMessage), Toast.LENGTH_SHORT).show()
        } else if (viewId == ResourceIdsA.shuffleButtonId) {
            showOperatingDialog(-1)
        } else if (viewId == ResourceIdsA.sortButtonId) {
            SortDialog.newInstance("track").show(childFragmentManager, "SortFragmentDialog")
        } else if (viewId == ResourceIdsA.playAllButtonId) {
            // The id scan runs on Default and the scroll runs on Main; the result is 0 when no
            // current song is found.
            CoroutineScope(Dispatchers.Default).launch {
                val position = findCurrentPosition()
                withContext(Dispatchers.Main, ScrollToPositionCoroutine(this@TracksFragment, position))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflated view is kept and reused if onCreateView runs again. bindViews and initData
        // still run every time; the receiver is registered on the first call only.
        if (rootView == null) {
            rootView =
                inflater.inflate(LayoutIds.tracksLayout, container, false)
        }
        bindViews(rootView)
        initData()
        return rootView
    }

    /**
     * The unregister is wrapped because Android throws when the receiver is not registered, for
     * example when onCreateView never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unregisterReceiver(actionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PlayStateBus.getInstance().unregister(this)
    }

    /**
     * Each time the tab becomes visible, the highlight is refreshed from the application's current
     * song and any pending reload is handled.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            CoroutineScope(Dispatchers.IO).launch {
                val activity = activity ?: return@launch
                val trackApp = cooApp ?: return@launch
                val mode = AppPreferences.getTrackViewCount(activity)
                withContext(Dispatchers.Main, VisibilityUpdateCoroutine(mode, this@TracksFragment, trackApp))
            }
        }
    }

    /**
     * Decides between toggling playback and opening the player. The toggle is skipped only when
     * auto-to-play is on and the tapped song is already the one playing; for example, tapping the
     * playing song with auto-to-play on just opens the player, while any tap with auto-to-play off
     * only sends the toggle.
     */
    internal fun getToMainActivity(position: Int, isPlaying: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val activity = activity ?: return@launch
            val trackApp = cooApp ?: return@launch
            // Stops here when the activity is closing or the service has no instance, before
            // currentIndex is changed.
            if (activity.isFinishing || activity.isDestroyed) {
                return@launch
            }
            if (MusicService.getInstance() == null) {
                return@launch
            }
            val serviceState = MusicService.getInstance().isPlaying()
            val flag = isPlaying && serviceState
            // currentIndex is set before the toggle broadcast, so the player picks the tapped
            // position from the queue that the caller has just replaced.
            trackApp.currentIndex = position
            val autoToPlay = PrefsUtil.getPreference(activity, "key_auto_to_play", false) as Boolean
            if (!autoToPlay || !flag) {
                activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()))
            }
            if (autoToPlay) {
                activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(CooApplication.getInstance()).getGoToPlayActivityAction()))
                withContext(Dispatchers.Main, OpenPlayActivityCoroutine(activity))
            }
        }
    }

    /**
     * Reads the view mode on IO, then SelectMusicUiCoroutine applies the highlight for that mode
     * on Main.
     */
    internal fun updateSelectMusic(position: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val activity = activity
            val mode = AppPreferences.getTrackViewCount(activity)
            withContext(Dispatchers.Main, SelectMusicUiCoroutine(position, this@TracksFragment, mode))
        }
    }

    /**
     * Linear scan that matches on id and returns the first match. For track ids 7, 3, 9 and a
     * current id of 9 it returns 2. When nothing matches, or when there is no current song or
     * cooApp, it returns 0.
     */
    internal fun findCurrentPosition(): Int {
        val app = cooApp
        val currentSong = app?.getCurrentSong() ?: return 0

        var position = 0
        for (i in 0 until tracks.size) {
            val track = tracks[i]
            if (track.id == currentSong.id) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Called from PlayStateBus on an unspecified thread, so the change is posted to Main and
     * skipped while the list is in a layout pass.
     */
    override fun onPlayStateChanged(isPlaying: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (recyclerView != null && !recyclerView!!.isComputingLayout) {
                trackAdapter?.setPlaying(isPlaying)
            }
        }
    }

    /**
     * Holds the fragment weakly, so a delayed message does not keep a destroyed fragment
     * reachable; when the fragment is gone the message is dropped.
     */
    internal class MainHandler(tracksFragment: TracksFragment) : Handler(Looper.getMainLooper()) {
        private val parentRef = WeakReference(tracksFragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val tracksFragment = parentRef.get()
            if (msg.what == 1 && tracksFragment != null) {
                tracksFragment.reloadTracks()
            }
        }
    }

    /**
     * Posted 2 s after scrolling stops to hide the play-all button; it does nothing once the
     * fragment has been collected.
     */
    internal class HideViewRunnable(tracksFragment: TracksFragment) : Runnable {
        private val fragmentRef = WeakReference(tracksFragment)

        override fun run() {
            val fragment = fragmentRef.get()
            val playAllButton = fragment?.playAllButton
            playAllButton?.visibility = View.GONE
        }
    }

    /**
     * Deletion and completion both reload from storage; commit sends the returned list to
     * OperatingCancelCoroutine, and a null list returns before anything launches.
     */
    inner class OperatingCallback : OperatingFragmentDialog.OperatingCallback {
        override fun onMusicDeleted(songs: MutableList<Song2>?) {
            reloadTracks()
        }

        override fun onChangesCommitted(songs: MutableList<Song2>?) {
            CoroutineScope(Dispatchers.IO).launch(block = OperatingCancelCoroutine(this@TracksFragment, songs ?: return))
        }

        /**
         * Removal needs no refresh here.
         */
        override fun onMusicRemoved(songs: MutableList<Song2>?) {
        }

        override fun onOperationDone(songs: MutableList<Song2>?) {
            reloadTracks()
        }
    }

    /**
     * List-mode tap handler; it mirrors TrackGridListener.onItemClick, but bounds-checks the
     * position first.
     */
    inner class AdapterListener : TrackAdapter.OnTrackActionListener {
        override fun onClick2(position: Int) {
            val app = cooApp ?: return
            if (activity == null) {
                return
            }

            if (position >= tracks.size || position < 0) {
                return
            }
            var musicID: Long = -1
            val currentSong = app.getCurrentSong()
            if (currentSong != null) {
                musicID = currentSong.getId()
            }

            val songId = tracks[position].getId()
            // True when the tapped song is already current; getToMainActivity combines it with the
            // service state to decide whether to toggle.
            val skippedTrack = musicID == songId
            // The whole visible list becomes the play queue, so the tapped index refers to the
            // same song in both lists.
            app.replaceSongs(tracks)
            trackAdapter?.setSelectedPosition(position)

            getToMainActivity(position, skippedTrack)
        }

        override fun onMenuClick(view: View, position: Int) {
            showMoreDialog(position)
        }

        override fun onLongClick2(position: Int) {
            showOperatingDialog(position)
        }
    }

    /**
     * Grid-mode counterpart of AdapterListener; it keeps only a weak reference and stops when the
     * fragment is gone or detached.
     */
    internal class TrackGridListener(tracksFragment: TracksFragment) : LibraryGridAdapter.GridListener {
        private val trackRef = WeakReference(tracksFragment)

        override fun onHeaderActionClick() {
        }

        override fun onItemClick(t: Int) {
            val tracksFragment = trackRef.get()
            val trackApp = tracksFragment?.cooApp ?: return
            if (tracksFragment.activity == null) {
                return
            }

            var musicId: Long = -1
            val currentSong = trackApp.getCurrentSong()
            if (currentSong != null) {
                musicId = currentSong.getId()
            }

            val songId = tracksFragment.tracks[t].getId()
            val skippedTrack = musicId == songId
            trackApp.replaceSongs(tracksFragment.tracks)

            val gridAdapter = tracksFragment.gridAdapter
            // The grid highlight uses the playlist's entry, while playback uses the same index
            // into tracks.
            if (t < tracksFragment.playlist.getTracks().size && gridAdapter != null) {
                gridAdapter.setSelected(t, tracksFragment.playlist.getTracks()[t])
            }
            tracksFragment.getToMainActivity(t, skippedTrack)
        }

        override fun onMoreClick(view: View, n: Int) {
            val fragment = trackRef.get()
            fragment?.showMoreDialog(n)
        }

        override fun onItemLongClick(i: Int) {
            val fragment = trackRef.get()
            fragment?.showOperatingDialog(i)
        }
    }

    /**
     * Only play, add-to-queue and add-to-playlist act; dismiss and more are ignored.
     */
    inner class MoreDialogListener : SongSheet.Listener {
        override fun onDismissed() {
        }

        override fun onMoreClicked(view: View?, song: Song2?) {
        }

        override fun onPlay(song: Song2?) {
            val activity = activity ?: return
            if (song != null) {
                // Plays this song (item type 0).
                ArtworkManager.playSong(this@TracksFragment, song.getId(), 0, PlaybackStartListener(activity))
            }
        }

        override fun onAddToQueue(song: Song2?) {
            val activity = activity ?: return
            if (song != null) {
                // Adds this song (item type 0) to the queue.
                ArtworkManager.addToQueue(this@TracksFragment, song.getId(), 0, ShowPlayerListener(activity))
            }
        }

        override fun onAddToPlaylist(song: Song2?) {
            val activity = activity
            if (activity == null || song == null) {
                return
            }
            // The song goes to CutActionHelper with the host activity; nothing happens when either
            // is missing.
            CutActionHelper.startCutAction(activity, song)
        }
    }

    companion object
}


// ---- helpers of the older TracksFragment, taking the fragment they work on ----

internal class OperatingCancelCoroutine(private val fragment: TracksFragment, private val list: List<Song2>) : suspend (CoroutineScope) -> Unit {
    /**
     * Launched on IO, so the preference read happens off the main thread; only list mode (1001)
     * refreshes its adapter with the committed songs, and the grid is left unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity ?: return
        val app = fragment.cooApp ?: return
        val type = AppPreferences.getTrackViewCount(activity)
        withContext(Dispatchers.Main) {
            if (type == 1001) {
                fragment.trackAdapter?.updateTracks(list, app.currentSong)
            }
        }
    }
}

/**
 * Opens the player activity on its first tab; tablets use a single enter animation and no exit
 * animation, while phones use an enter and exit pair.
 */
internal class OpenPlayActivityCoroutine(private val activity: FragmentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = IntentUtils.createIntent(activity, BaseMusicApplication.getInstance().playerActivityClass)
        intent.putExtra("tab_position", 0)
        activity.startActivity(intent)
        if (DeviceUtils.isTablet(activity)) {
            activity.overridePendingTransition(AnimResources.tabletEnter, 0)
        } else {
            activity.overridePendingTransition(AnimResources.enter, AnimResources.exit)
        }
    }
}

/**
 * Runs on Main after initData has read the view type. It installs the adapter for that mode, shows
 * the spinner and starts the first load, which is expected to hide it again.
 */
internal class InitTracksCoroutine(private val fragment: TracksFragment, private val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.recyclerView?.setHasFixedSize(true)
        // 1001 shows the plain track list, anything else a two-column grid
        if (type == 1001) {
            fragment.setupRecyclerView()
        } else {
            fragment.recyclerView?.setLayoutManager(GridLayoutManager(fragment.getActivity(), 2))
            fragment.gridAdapter = LibraryGridAdapter(
                fragment.getActivity(),
                fragment.playlist,
                "track",
                true,
                false
            )
            fragment.recyclerView?.setAdapter(fragment.gridAdapter)
        }
        fragment.progressBar?.visibility = View.VISIBLE
        // Added on every call, so each onCreateView adds another scroll listener and letter
        // callback to the same RecyclerView and LetterView.
        fragment.recyclerView?.addOnScrollListener(TracksScrollListener(fragment))
        fragment.letterView?.setOnLetterCallback(LetterSelectListener(fragment))
        fragment.reloadTracks()
    }
}

/**
 * Runs when playback stops: grid mode (1002) passes -1 with the current song, and any other mode
 * clears the list selection.
 */
internal class ReceiverDataCoroutine(private val fragment: TracksFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = AppPreferences.getTrackViewCount(fragment.getActivity())
        withContext(Dispatchers.Main) {
            if (type == 1002) {
                val app = fragment.cooApp
                if (app != null) {
                    fragment.gridAdapter?.setSelected(-1, app.currentSong)
                }
            } else {
                fragment.trackAdapter?.setSelectedPosition(-1)
            }
        }
    }
}

/**
 * Scrolls to the given position after ProgressUtils.toDisplayValue maps it, as setupRecyclerView
 * does.
 */
internal class ScrollToPositionCoroutine(private val fragment: TracksFragment, private val position: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.recyclerView?.scrollToPosition(ProgressUtils.toDisplayValue(position))
    }
}

internal class VisibilityUpdateCoroutine(
    private val type: Int,
    private val fragment: TracksFragment,
    private val app: BaseMusicApplication
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Grid mode re-highlights by scanning tracks for the current song; list mode highlights by
        // song and syncs the play icon with the service.
        if (type == 1002) {
            fragment.gridAdapter?.setSelected(fragment.findCurrentPosition(), app.currentSong)
        } else {
            fragment.trackAdapter?.setSelectedTrack(app.currentSong)
            if (fragment.musicService != null) {
                fragment.trackAdapter?.setPlaying(fragment.musicService!!.isPlaying())
            }
        }
        // The notify flag is cleared before reloading, so one flag set by elsewhere triggers
        // exactly one reload, however many times the tab becomes visible.
        if (app.notifyEnabled) {
            app.notifyEnabled = false
            fragment.reloadTracks()
        }
    }
}

/**
 * Couples the fast-scroll letter index and the play-all button to list scrolling.
 */
internal class TracksScrollListener(private val fragment: TracksFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        fragment.letterView?.onScrollStateChanged(state)
        val hide = fragment.hideRunnable ?: return
        // Idle (0) restarts the 2 s hide timer; dragging (1) cancels it and re-shows the button,
        // but only when it is hidden and the track list is not empty.
        if (state == 0) {
            fragment.handler?.removeCallbacks(hide)
            fragment.handler?.postDelayed(hide, 2000L)
        } else if (state == 1) {
            fragment.handler?.removeCallbacks(hide)
            fragment.playAllButton?.let {
                if (!(it.visibility != View.GONE || fragment.tracks.isEmpty())) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // LetterView receives the tracks on every scroll step so that its shown letter follows the
        // top of the list.
        fragment.letterView?.onScrolled(recyclerView, fragment.tracks, "track")
    }
}

/**
 * Bridges the letter index to the list: picking a letter scrolls the RecyclerView through tracks,
 * and touching the index releases the current letter.
 */
internal class LetterSelectListener(private val fragment: TracksFragment) : LetterViewHost.OnLetterChangeListener {

    override fun onLetterChanged(letter: Char) {
        fragment.letterView?.scrollToLetter(letter, fragment.recyclerView, fragment.tracks, "track")
    }

    override fun onTouchStart() {
        fragment.letterView?.releaseLetter()
    }
}

/**
 * Once the queue operation reports finished, a broadcast asks the bottom play list to refresh;
 * unfinished results send nothing.
 */
internal class ShowPlayerListener(private val activity: FragmentActivity) : OperationCallback {
    override fun onResult(finished: Boolean, playState: Long, sleepText: String?, volume: Int, playbackSpeed: Int) {
        if (finished) {
            activity.sendBroadcast(
                IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction()
                )
            )
        }
    }
}

/**
 * Same refresh broadcast as ShowPlayerListener, used after a play-now request from the more
 * dialog.
 */
internal class PlaybackStartListener(private val activity: FragmentActivity) : OperationCallback {
    override fun onResult(finished: Boolean, playState: Long, sleepText: String?, volume: Int, playbackSpeed: Int) {
        if (finished) {
            activity.sendBroadcast(
                IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction()
                )
            )
        }
    }
}
