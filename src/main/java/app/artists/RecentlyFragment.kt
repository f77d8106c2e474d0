/*
 * Shows the user's recently played songs and keeps that list current. onCreateView inflates the
 * layout once and runs initViews and initData. initData registers the broadcast receiver and the
 * PlayStateBus listener a single time, then reads the view-count preference off the main thread
 * and hands it to RecentlyViewInitializer on the main thread. Broadcasts, a dismissed options
 * dialog, a matching activity result and becoming visible all trigger background loaders that work
 * on shared state: the synchronized songs list, recentStore, currentIndex and the adapter fields,
 * which package classes such as UpdateListCoroutine assign. Item clicks replace the app's queue
 * and go through goToMainActivity, which sends playback broadcasts.
 */
package app.artists

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.musiclib.service.MusicService

import java.lang.ref.WeakReference
import java.util.Collections

import app.display.ActionNames
import app.display.AppPreferences
import app.display.CutActionHelper
import app.display.DeviceUtils
import app.display.IntentUtils
import app.data.PrefsUtil
import app.res.dimens.BaseMusicApplication
import app.res.dimens.LayoutIds
import app.res.dimens.ResourceIdsA
import state.PlayStateBus
import state.PlayStateListener
import callback.OperationCallback
import artwork.ArtworkManager
import adapter.EffectTrackAdapter
import adapter.LibraryGridAdapter
import app.dialog.MusicOptionsDialog
import app.dialog.SongSheet
import model.Song2
import data.FolderDataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentlyFragment : BaseFragment(), PlayStateListener {

    /**
     * Kept across onCreateView calls, so the layout is inflated only the first time and the same
     * view is returned afterwards.
     */
    private var rootView: View? = null
    internal var recyclerView: RecyclerView? = null
    internal var progressBar: ProgressBar? = null

    internal var listAdapter: EffectTrackAdapter? = null
    internal var gridAdapter: LibraryGridAdapter? = null
    internal var app: BaseMusicApplication? = null
    private var selectedSong: Song2? = null
    private var receiver: ActionReceiver? = null
    internal var musicService: MusicService? = null
    /**
     * Set to true whenever a list-mode item is clicked.
     */
    internal var ignoreChange = false
    /**
     * Synchronized because loaders on Dispatchers.Default and click handlers on the main thread
     * both reach this list.
     */
    internal val songs: MutableList<Song2> = Collections.synchronizedList(mutableListOf())
    internal val recentStore = FolderDataHolder()
    /**
     * Starts at -1, meaning no song has been picked from the options dialog yet; playSong returns
     * at once for a negative index, so a toggle-play broadcast before any pick does nothing.
     */
    internal var currentIndex = -1
    private var handler: WeakHandler? = null

    /**
     * Does nothing while the fragment is detached or before initData has set app; otherwise starts
     * RecentlyDataLoader on a background dispatcher.
     */
    internal fun refreshData() {
        activity?.let { act ->
            app?.let { appInstance ->
                CoroutineScope(Dispatchers.Default).launch(block = RecentlyDataLoader(act, this@RecentlyFragment, appInstance))
            }
        }
    }

    /**
     * The receiver null check makes registration happen once even if onCreateView runs again, and
     * the PlayStateBus registration is tied to the same check so the listener is not added twice.
     */
    private fun initData() {
        if (activity == null) return
        app = BaseMusicApplication.getInstance()
        musicService = MusicService.getInstance()
        if (handler == null) handler = WeakHandler(this)
        if (receiver == null) {
            registerReceiver()
            PlayStateBus.getInstance().register(this)
        }
        // The preference is read on Dispatchers.Default, and the limit is then passed to
        // RecentlyViewInitializer, which runs on the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            val limit = AppPreferences.getRecentlyViewCount(activity)
            withContext(Dispatchers.Main, RecentlyViewInitializer(limit, this@RecentlyFragment))
        }
    }

    /**
     * Listens for three actions, all built from the app's ActionNames instance; ActionReceiver
     * maps each one to a reload or a replay.
     */
    private fun registerReceiver() {
        if (activity == null) return
        receiver = ActionReceiver()
        val filter = IntentFilter().apply {
            val actions = ActionNames
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())
        }
        activity?.registerReceiver(receiver, filter)
    }

    /**
     * Tints the spinner with the color from getLyricOffset; UpdateListCoroutine applies the same
     * tint again after each load.
     */
    private fun initViews() {
        recyclerView = rootView?.findViewById(ResourceIdsA.recyclerView)
        progressBar = rootView?.findViewById(ResourceIdsA.progressBar) as ProgressBar
        val offsetColor = BaseMusicApplication.getInstance().getLyricOffset()
        val tintList = ColorStateList.valueOf(offsetColor)
        progressBar?.indeterminateTintList = tintList
        progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
    }

    /**
     * The tag lookup stops a second options dialog from opening on repeated taps. The chosen song
     * and position are stored so a later toggle-play broadcast can replay that position through
     * playSong.
     */
    internal fun showMoreDialog(position: Int) {
        if (position < 0 || songs.size == 0) return
        if (childFragmentManager.findFragmentByTag("AbstractMoreDialog") != null) return
        
        val context = activity
        val dialog = MusicOptionsDialog()
        
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(transaction, "AbstractMoreDialog")
        dialog.setListener(MoreDialogListener())
        dialog.bindSong(songs[position])
        selectedSong = songs[position]
        currentIndex = position
    }

    internal fun playSong(position: Int) {
        if (position < 0) return
        val context = activity ?: return
        app?.let { appInstance ->
            CoroutineScope(Dispatchers.Default).launch(block = RecentlySelectionLoader(context, this@RecentlyFragment, position, appInstance))
        }
    }

    /**
     * ArtworkManager sees every result first. Only request 104 with result 101 shows the spinner
     * and posts message 1 after 500 ms, which WeakHandler turns into refreshData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = activity
        if (context != null) {
            ArtworkManager.onActivityResult(context, requestCode, resultCode, data)
        }
        
        if (resultCode == 101 && requestCode == 104) {
            progressBar?.visibility = View.VISIBLE
            handler?.sendEmptyMessageDelayed(1, 500)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragmentRecently, container, false)
        }
        initViews()
        initData()
        return rootView
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
     * hence the try. Removing all handler messages drops any pending delayed refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (receiver != null && activity != null) {
                activity?.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler?.removeCallbacksAndMessages(null)
        PlayStateBus.getInstance().unregister(this)
    }

    /**
     * Reloads each time the page becomes visible, but only after initData has set app.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val context = activity
            if (context != null) {
                app?.let { appInstance ->
                    CoroutineScope(Dispatchers.Default).launch(block = RecentlyVisibilityLoader(context, this@RecentlyFragment, appInstance))
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.Default and returns when the activity is gone, finishing or destroyed,
     * or when there is no MusicService. Example: if the clicked song is the current one and it is
     * playing, and key_auto_to_play is true, no toggle is sent; instead the refresh-favorite
     * action goes out and RecentlyPlayActivityLauncher runs on Main. If the preference is false,
     * only the toggle-play broadcast is sent.
     */
    internal fun goToMainActivity(position: Int, autoPlay: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            val context = activity ?: return@launch
            val localApp = this@RecentlyFragment.app
            val localService = MusicService.getInstance()
            
            if (localApp == null || context.isFinishing || context.isDestroyed || localService == null) {
                return@launch
            }

            val isPlaying = localService.isPlaying
            // True only when the click landed on the song already loaded and the service reports
            // that it is playing.
            val shouldAutoPlay = autoPlay && isPlaying
            localApp.currentIndex = position
            
            // Defaults to false when the preference is unset.
            val isAutoGoForPlay = PrefsUtil.getPreference(context, "key_auto_to_play", false) as Boolean
            
            if (!isAutoGoForPlay || !shouldAutoPlay) {
                val actions = ActionNames
                val mainAction = ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
                context.sendBroadcast(IntentUtils.createActionIntent(context, mainAction))
            }
            
            if (isAutoGoForPlay) {
                val actions = ActionNames
                val playbackAction = ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRefreshFavoriteAction()
                context.sendBroadcast(IntentUtils.createActionIntent(context, playbackAction))
                
                withContext(Dispatchers.Main, RecentlyPlayActivityLauncher(context))
            }
        }
    }

    /**
     * Bus callbacks may arrive off the main thread, so the update is posted to Main. It is skipped
     * while RecyclerView is computing a layout, so the adapter is not changed mid-layout.
     */
    override fun onPlayStateChanged(isPlaying: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            recyclerView?.let { rv ->
                if (!rv.isComputingLayout) {
                    listAdapter?.setPlaying(isPlaying)
                }
            }
        }
    }

    /**
     * The update-all action shows the spinner before reloading, update-music reloads without it,
     * and toggle-play replays currentIndex.
     */
    private inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val actions = ActionNames
            
            if (action == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()) {
                progressBar?.visibility = View.VISIBLE
                refreshData()
            } else if (action == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()) {
                refreshData()
            } else if (action == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()) {
                playSong(currentIndex)
            }
        }
    }

    inner class SongListener : LibraryGridAdapter.GridListener {
        override fun onMoreClick(view: View, position: Int) {
            showMoreDialog(position)
        }
        
        /**
         * isSame compares the current song's id with the clicked one, using -1 when nothing is
         * current. The app queue is replaced with this list first, so position indexes into the
         * queue that goToMainActivity hands on.
         */
        override fun onItemClick(position: Int) {
            val localApp = this@RecentlyFragment.app ?: return
            if (activity == null || gridAdapter == null || position < 0) return
            
            val currentSong = localApp.getCurrentSong()
            val currentId = currentSong?.id ?: -1L
            val isSame = currentId == songs[position].id
            
            localApp.replaceSongs(songs)
            gridAdapter?.setSelected(position, recentStore.getRecentTracks()[position])
            goToMainActivity(position, isSame)
        }
        
        override fun onHeaderActionClick() {
        }
        
        override fun onItemLongClick(position: Int) {
        }
    }

    inner class EffectListener : EffectTrackAdapter.EffectListener {
        override fun onEffectClick(position: Int) {
        }
        
        /**
         * Same flow as the grid click, but it also sets ignoreChange and marks the row as the
         * playing position in the list adapter.
         */
        override fun onItemClick(position: Int) {
            val localApp = this@RecentlyFragment.app ?: return
            if (activity == null || listAdapter == null || position < 0) return
            
            ignoreChange = true
            val currentSong = localApp.getCurrentSong()
            val currentId = currentSong?.id ?: -1L
            val isSame = currentId == songs[position].id
            
            localApp.replaceSongs(songs)
            listAdapter?.setPlayingPosition(position)
            goToMainActivity(position, isSame)
        }
        
        override fun onMoreClick(view: View, position: Int) {
            showMoreDialog(position)
        }
        
        override fun onItemLongClick(position: Int) {
        }
    }

    /**
     * onPlay and onAddToQueue both broadcast toggle-play only when ArtworkManager reports success.
     * Dismissing the sheet always reloads the list with the spinner shown.
     */
    inner class MoreDialogListener : SongSheet.Listener {
        override fun onPlay(song: Song2?) {
            val context = activity ?: return
            song?.let { s ->
                ArtworkManager.playSong(this@RecentlyFragment, s.id, 0, object : OperationCallback {
                    override fun onResult(success: Boolean, queueSize: Long, message: String, firstValue: Int, secondValue: Int) {
                        if (success) {
                            val actions = ActionNames
                            val playAction = ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
                            context.sendBroadcast(IntentUtils.createActionIntent(context, playAction))
                        }
                    }
                })
            }
        }
        
        override fun onMoreClicked(view: View?, song: Song2?) {
        }
        
        override fun onAddToQueue(song: Song2?) {
            val context = activity ?: return
            song?.let { s ->
                ArtworkManager.addToQueue(this@RecentlyFragment, s.id, 0, object : OperationCallback {
                    override fun onResult(success: Boolean, queueSize: Long, message: String, firstValue: Int, secondValue: Int) {
                        if (success) {
                            val actions = ActionNames
                            val playAction = ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
                            context.sendBroadcast(IntentUtils.createActionIntent(context, playAction))
                        }
                    }
                })
            }
        }
        
        override fun onAddToPlaylist(song: Song2?) {
            val context = activity ?: return
            song?.let { CutActionHelper.startCutAction(context, it) }
        }
        
        override fun onDismissed() {
            progressBar?.visibility = View.VISIBLE
            refreshData()
        }
    }

    // Holds the fragment weakly so pending messages don't keep it alive
    private class WeakHandler(parent: RecentlyFragment) : Handler(Looper.getMainLooper()) {
        private val parentRef = WeakReference(parent)

        /**
         * Only message 1 is handled. If the fragment has already been collected, the message is
         * ignored.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val parent = parentRef.get()
            if (msg.what == 1 && parent != null) {
                parent.refreshData()
            }
        }
    }

    companion object
}
