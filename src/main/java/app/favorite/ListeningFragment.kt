/*
 * Shows the device's track list and turns taps, dialogs and playback broadcasts into calls on the
 * shared CooApplication player and broadcasts to the service. onCreateView binds the views and
 * then calls initData, which registers this fragment on PlayStateBus, registers the broadcast
 * receiver once, reads the track view count on an IO thread and hands off to the main thread. List
 * updates all go through refreshMusicInfo, which runs UpdateTrackListJob on IO against the shared
 * tracks list. The same list backs the adapter, the operating dialog, the more dialog and every
 * click handler, so all of them index into one list.
 */
package app.favorite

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

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import adapter.LibraryGridAdapter
import adapter.TracksAdapter
import app.artists.BaseFragment
import artwork.ArtworkManager
import app.data.PrefsUtil
import app.dialog.MusicOptionsDialog
import app.dialog.SongSheet
import app.display.ActionNames
import app.display.AppPreferences
import app.display.DeviceUtils
import app.display.IntentUtils
import app.display.CutActionHelper
import app.display.ProgressUtils
import model.Song2
import permission.PermissionHelper
import musicplayer.audio.R
import state.PlayStateBus
import state.PlayStateListener
import app.res.dimens.CooApplication
import data.FolderDataHolder
import selection.SongSelection
/**
 * Handles the play, operate and locate buttons in onClick and receives play-state changes from
 * PlayStateBus through onPlayStateChanged.
 */
class ListeningFragment : BaseFragment(), View.OnClickListener, PlayStateListener {
    internal var musicService: MusicService? = null
    internal var handler: MainHandler? = null
    internal var hideRunnable: HideViewRunnable? = null
    internal var emptyGroup: Group? = null
    internal var letterView: LetterView? = null
    internal var recyclerView: RecyclerView? = null
    private var playAllButton: View? = null
    internal var titleView: TextView? = null
    private var rootView: View? = null
    internal var progressBar: ProgressBar? = null
    private var operateButton: ImageView? = null
    internal var locateButton: ImageView? = null
    internal var trackAdapter: TracksAdapter? = null
    internal var selectAdapter: LibraryGridAdapter? = null
    internal var musicPlayer: CooApplication? = null
    private val TAG = "ListeningFragment"
    /**
     * Wrapped with Collections.synchronizedList so that single reads and writes from IO coroutines
     * and the main thread do not interleave; iterating over it is not covered by that lock.
     */
    internal val tracks: MutableList<Song2> = Collections.synchronizedList(mutableListOf<Song2>())
    internal val queue = FolderDataHolder()
    /**
     * Row of the song last opened in the more dialog, or -1 when none has been; the cover-update
     * broadcast and setupRecyclerView read it.
     */
    private var clickPosition = -1
    /**
     * onCreateView can run more than once and call initData each time, so this flag stops the
     * receiver from being registered twice.
     */
    private var receiverRegistered = false
    private val playbackReceiver = object : BroadcastReceiver() {
        /**
         * Handles playback broadcasts
         *
         * @param context Context
         * @param intent  Intent
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Each branch compares against an action name fetched from ActionNames at the time of
            // the call; the first match wins and any other action is ignored.
            when(intent.action) {
                ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateAllMusicListAction() -> {
                    // Shows the progress bar before the reload starts; a full-list update and the
                    // end of a service data load take the same path.
                    progressBar?.visibility = View.VISIBLE
                    refreshMusicInfo()
                }
                ActionNames.getOrCreate(CooApplication.getInstance()).getMusicPlayingAction() -> {
                    // Highlights the player's currentIndex; does nothing until initData has set
                    // musicPlayer.
                    musicPlayer?.let {
                        updateSelectMusic(it.currentIndex)
                    }
                }
                ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateCoverAction() -> {
                    // Re-highlights the row last opened in the more dialog, which is still -1 if
                    // no dialog has been opened.
                    updateSelectMusic(clickPosition)
                }
                ActionNames.getOrCreate(CooApplication.getInstance()).getServiceLoadDataFinishAction() -> {
                    progressBar?.visibility = View.VISIBLE
                    refreshMusicInfo()
                }
                ActionNames.getOrCreate(CooApplication.getInstance()).getMusicStopAction() -> {
                    // Runs ReceiverCoroutine on the IO dispatcher in a fresh scope that is not
                    // tied to the fragment lifecycle.
                    CoroutineScope(Dispatchers.IO).launch(block = ReceiverCoroutine(this@ListeningFragment))
                }
                ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateMusicAction() -> {
                    refreshMusicInfo()
                }
            }
        }
    }



    /**
     * clickPosition is -1 from the operate button and a row index from a long click. It is passed
     * on in the dialog's arguments. With an empty list the user gets a no_track toast and no
     * permission request.
     */
    private fun showOperatingDialog(clickPosition: Int) {
        if (tracks.size > 0) {
            PermissionHelper.requestPermission(activity) {
                val operatingDialog = OperatingFragmentDialog()
                val transaction = childFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                val selection = SongSelection()
                selection.musicList = tracks


                // Clears every leftover isSelected flag so that the dialog opens with no song
                // picked.
                for (song2 in selection.musicList) {
                    if (song2.isSelected) {
                        song2.isSelected = false
                    }
                }

                operatingDialog.setMusicList(selection, "track", false)
                operatingDialog.setOperatingCallback(OperatingListener())
                val bundle = Bundle()
                // Passed as dialog arguments: this dialog does not delete, and the row that opened
                // it goes under clickPosition.
                bundle.putBoolean("deleteOperating", false)
                bundle.putInt("clickPosition", clickPosition)
                operatingDialog.setArguments(bundle)
                operatingDialog.show(childFragmentManager, "OperatingFragmentDialog")
            }
        } else {
            (activity?:return).let{ mainActivity ->
                Toast.makeText(
                    mainActivity,
                    mainActivity.resources.getText(R.string.no_track),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * Returns at once while detached. It creates a new handler and hideRunnable on each call, and
     * it registers this fragment on PlayStateBus before it registers the receiver.
     */
    private fun initData() {
        if(activity == null) {
            return;
        }
        musicPlayer = CooApplication.getInstance()
        musicService = MusicService.getInstance()
        handler = MainHandler(this)
        hideRunnable = HideViewRunnable(this)

        // Register for play state broadcasts
        PlayStateBus.getInstance().register(this)
        registerPlaybackReceiver()

        // The preference is read off the main thread; the InitDataCoroutine block then runs on
        // Main with that value.
        CoroutineScope(Dispatchers.IO).launch {
            val type = AppPreferences.getTrackViewCount(activity)
            withContext(Dispatchers.Main, InitDataCoroutine(this@ListeningFragment, type))
        }
    }

    /**
     * Register for playback broadcasts
     */
    private fun registerPlaybackReceiver() {
        // A detached fragment or an earlier registration makes this a no-op.
        if(activity == null || receiverRegistered) {
            return;
        }
        // These six actions must be the same ones that onReceive handles, or the receiver will get
        // actions it ignores or miss actions it handles.
        val filter = IntentFilter()
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateAllMusicListAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateCoverAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getServiceLoadDataFinishAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getMusicPlayingAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getMusicStopAction())
        filter.addAction(ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateMusicAction())
        activity?.registerReceiver(playbackReceiver, filter)
        receiverRegistered = true
    }

    /**
     * Initialize the song list view and set the adapter
     */
    internal fun setupRecyclerView() {
        recyclerView?.layoutManager = RecyclerViewBugLayoutManager(activity)
        // The adapter gets the shared tracks list itself, so later changes to tracks are what the
        // adapter shows once it is notified.
        trackAdapter = TracksAdapter(activity, tracks)
        trackAdapter?.setListener(TrackAdapterListener())
        recyclerView?.adapter = trackAdapter
        // Scrolls only when clickPosition lies in 0..size-2. With 10 tracks, clickPosition 3
        // scrolls, while -1 or 9 leaves the scroll where it is.
        if (clickPosition in 0..tracks.size - 2) {
            recyclerView?.scrollToPosition(ProgressUtils.toDisplayValue(clickPosition))
        }
    }
    /**
     * Every lookup is null-safe, so a null view leaves all the fields null and attaches no click
     * listeners.
     */
    private fun bindViews(view: View?) {
        letterView = view?.findViewById(R.id.letter_view)
        emptyGroup = view?.findViewById(R.id.empty_group)
        recyclerView = view?.findViewById(R.id.recycler_view)
        playAllButton = view?.findViewById(R.id.bt_play)
        titleView = view?.findViewById(R.id.tv_title)
        progressBar = view?.findViewById(R.id.progress_bar)
        operateButton = view?.findViewById(R.id.bt_operate)
        locateButton = view?.findViewById(R.id.bt_locate)
        // The progress spinner is tinted with the application's lightColor.
        val tintList = ColorStateList.valueOf(CooApplication.getInstance().lightColor)
        progressBar?.indeterminateTintList = tintList
        progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP

        playAllButton?.setOnClickListener(this)
        operateButton?.setOnClickListener(this)
        locateButton?.setOnClickListener(this)
        // The application's sortMode value is used directly as the drawable resource id of the
        // locate button.
        locateButton?.setImageResource(CooApplication.getInstance().sortMode)
        // The lightColor filter is applied only when DeviceUtils.shouldTintIcons allows it;
        // otherwise the icon keeps its own colours.
        if (DeviceUtils.shouldTintIcons(activity)) {
            locateButton?.setColorFilter(
                PorterDuffColorFilter(
                    CooApplication.getInstance().lightColor,
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
    }

    /**
     * Opens nothing when position is out of range or a sheet tagged "AbstractMoreDialog" is
     * already attached, so a quick double tap opens a single sheet. With 5 tracks, positions 0 to
     * 4 pass and 5 does not.
     */
    private fun showMoreDialog(position: Int) {
        if (position < tracks.size && position >= 0 &&
            (childFragmentManager.findFragmentByTag("AbstractMoreDialog") as SongSheet?) == null
        ) {
            // Every device gets MusicOptionsDialog, the one song sheet.
            val dialog: SongSheet = MusicOptionsDialog()
            val transaction = childFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            dialog.show(transaction, "AbstractMoreDialog")
            dialog.setListener(MoreDialogListener())
            dialog.bindSong(tracks[position])
            // Set only when the sheet was actually shown; the cover-update broadcast later
            // re-highlights this row.
            clickPosition = position
        }
    }

    /**
     * Does nothing while detached or before musicPlayer is set; otherwise UpdateTrackListJob runs
     * on IO with the activity, this fragment and the player.
     */
    internal fun refreshMusicInfo() {
        activity?.let { mainActivity ->
            musicPlayer?.let { player ->
                CoroutineScope(Dispatchers.IO).launch(
                    block = UpdateTrackListJob(mainActivity, this@ListeningFragment, player)
                )
            }
        }
    }

    /**
     * Returns the first index whose id matches the player's current song. With ids [5, 9, 9] and
     * current id 9 it returns 1. No player, no current song or no match all return 0. onClick
     * calls it on the Default dispatcher.
     */
    private fun findCurrentPosition(): Int {
        return musicPlayer?.let { player ->
            player.currentSong?.let { playerSong ->
                tracks.indices.firstOrNull { index ->
                    val track = tracks[index]
                    track?.id == playerSong.id
                } ?: 0
            }
        } ?: 0
    }
    /**
     * ArtworkManager sees every result first. After that, only request 104 with result 101 and a
     * true hasCut extra leads to a reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        activity?.let { myActivity ->
            ArtworkManager.onActivityResult(myActivity, requestCode, resultCode, intent)
        }
        if (resultCode == 101 && requestCode == 104 && intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val hasCut = extras.getBoolean("hasCut");
                if (hasCut) {
                    progressBar?.visibility = View.VISIBLE
                    // Message 1 goes to MainHandler, which calls refreshMusicInfo 500 ms later
                    // while the progress bar stays visible.
                    handler?.sendEmptyMessageDelayed(1, 500)
                }
            }
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_operate -> {
                showOperatingDialog(-1)
            }
            R.id.bt_locate -> {
                // The list is searched on the Default dispatcher; OnClickCoroutine then gets the
                // found position on Main.
                CoroutineScope(Dispatchers.Default).launch {
                    val position = findCurrentPosition()
                    withContext(Dispatchers.Main, OnClickCoroutine(this@ListeningFragment, position))
                }
            }
            // Plays the whole list in shuffle. This needs an attached activity and a set
            // musicPlayer, and an empty list ends with a no_track toast.
            R.id.bt_play -> {
                (activity?: return).let { mainActivity ->
                    musicPlayer?.let { player ->
                        if (tracks.size == 0) {
                            Toast.makeText(
                                mainActivity,
                                mainActivity.resources.getText(R.string.no_track),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // 4 is the shuffle play mode
                        if (player.playMode != 4) {
                            player.playMode = 4
                        }
                        // replaceSongs runs next, so the player's list is made non-null first.
                        if (player.musicList == null) {
                            player.musicList = ArrayList()
                        }
                        // The player takes the fragment's tracks, so its indexes and row positions
                        // refer to the same songs.
                        player.replaceSongs(tracks)
                        // If the service exists and is idle, one toggle broadcast starts playback
                        // at the player's current index. Otherwise a random index in [0, size) is
                        // picked first; with 20 songs that is 0 to 19, and that row is then
                        // highlighted.
                        if (musicService != null && !musicService?.isPlaying!!) {
                            mainActivity.sendBroadcast(IntentUtils.createActionIntent(mainActivity, ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()))
                        } else {
                            if (player.musicList.size > 0) {
                                player.currentIndex =
                                    Random().nextInt(player.musicList.size)
                                mainActivity.sendBroadcast(
                                    IntentUtils.createActionIntent(
                                        mainActivity,
                                        ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()
                                    )
                                )
                                updateSelectMusic(player.currentIndex)
                            }
                        }
                        // The success toast is shown in both branches.
                        Toast.makeText(
                            mainActivity,
                            mainActivity.resources.getText(R.string.success_random),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // rootView is kept across view recreations, so the same view tree is returned again.
        // bindViews and initData still run each time; the receiver is registered only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tracks, container, false)
        }
        bindViews(rootView)
        initData()
        return rootView
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the call is caught; a detached fragment skips it. The bus registration is removed after that
     * in any case.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            activity?.unregisterReceiver(playbackReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PlayStateBus.getInstance().unregister(this)
    }

    /**
     * Acts only when the fragment becomes visible and is attached with a player set. The view
     * count is read on IO and passed to SetUserVisibleHintCoroutine on Main.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser) {
            CoroutineScope(Dispatchers.IO).launch {
                (activity?: return@launch).let { mainActivity ->
                    musicPlayer?.let { player ->
                        val type = AppPreferences.getTrackViewCount(mainActivity)
                        withContext(
                            Dispatchers.Main,
                            SetUserVisibleHintCoroutine(type, this@ListeningFragment, player)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reacts to the results of the operating dialog.
     */
    inner class OperatingListener : OperatingFragmentDialog.OperatingCallback {
        /**
         * Deleting songs and finishing an operation both reload the list from the player.
         */
        override fun onMusicDeleted(songs: MutableList<Song2>?) {
            refreshMusicInfo()
        }


        override fun onOperationDone(songs: MutableList<Song2>?) {
            refreshMusicInfo()
        }

        override fun onMusicRemoved(songs: MutableList<Song2>?) {

        }

        /**
         * A null list makes the `?: return` leave onChangesCommitted before anything is launched;
         * otherwise OperatingCancelCoroutine runs on IO with the songs.
         */
        override fun onChangesCommitted(songs: MutableList<Song2>?) {
            CoroutineScope(Dispatchers.IO).launch(
                block = OperatingCancelCoroutine(this@ListeningFragment, songs ?: return)
            )
        }

    }

    /**
     * Sends sheet actions on to ArtworkManager and CutActionHelper by song; a null song or a
     * detached fragment does nothing.
     */
    inner class MoreDialogListener : SongSheet.Listener {
        override fun onPlay(song: Song2?) {
            activity?.let { myActivity ->
                song?.let {
                    // Plays by song id, passing 0 and a PlaybackShareListener built on the
                    // activity.
                    ArtworkManager.playSong(
                        this@ListeningFragment,
                        it.id,
                        0,
                        PlaybackShareListener(myActivity)
                    )
                }
            }
        }

        override fun onMoreClicked(view: View?, song: Song2?) {
        }

        override fun onAddToQueue(song: Song2?) {
            activity?.let { myActivity ->
                song?.let {
                    // Queues the song by id; the PlaybackShareFallbackListener is built on the
                    // activity, as in onPlay.
                    ArtworkManager.addToQueue(
                        this@ListeningFragment,
                        it.id,
                        0,
                        PlaybackShareFallbackListener(myActivity)
                    )
                }
            }
        }

        override fun onAddToPlaylist(song: Song2?) {
            activity?.let { myActivity ->
                song?.let {
                    CutActionHelper.startCutAction(myActivity, it)
                }
            }
        }

        override fun onDismissed() {
        }

    }

    /**
     * Handles item clicks, long clicks, and menu options in the song list.
     */
    inner class TrackAdapterListener : TracksAdapter.TrackListener {
        /**
         * Ignores taps when there is no player, the fragment is detached or the position is
         * outside tracks. isCurrentSong is worked out before replaceSongs changes the player's
         * list. With id 42 playing and row 3 holding id 42, it is true; with nothing playing the
         * id stays -1 and matches only a track whose id is -1.
         */
        override fun onItemClick(position: Int) {
            if (musicPlayer != null) {
                if (activity == null) return

                if (position >= tracks.size || position < 0) {
                    return
                }

                var playingSongId: Long = -1
                musicPlayer?.currentSong?.let {
                    playingSongId = it.id
                }
                val isCurrentSong = playingSongId == tracks[position]?.id

                // The order here is: replace the player's list, highlight the row, then let
                // getToMainActivity set currentIndex and play.
                musicPlayer?.replaceSongs(tracks)
                trackAdapter?.selectPosition(position)
                getToMainActivity(position, isCurrentSong)
            }
        }

        override fun onMoreClick(v: View, position: Int) {
            showMoreDialog(position)
        }

        override fun onItemLongClick(position: Int) {
            showOperatingDialog(position)
        }
    }

    /**
     * Runs on IO and needs a live activity and an existing MusicService instance. It sets
     * currentIndex to position and then reads key_auto_to_play.
     */
    private fun getToMainActivity(position: Int,isCurrentSong:Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            (activity?: return@launch).let { mainActivity->
                musicPlayer?.let { player ->
                    if (!mainActivity.isFinishing && !mainActivity.isDestroyed && MusicService.getInstance() != null) {
                        val isPlaying = MusicService.getInstance().isPlaying
                        val autoPlay = isCurrentSong && isPlaying
                        player.currentIndex = position
                        val isTooMain = PrefsUtil.getPreference(mainActivity, "key_auto_to_play", false) as Boolean
                        // A toggle is sent unless auto-to-play is on and the tapped song is
                        // already playing. With the preference off, every tap toggles and nothing
                        // navigates. With it on and the current song tapped while playing,
                        // playback is left as it is and only the play screen is requested.
                        if (!isTooMain || !autoPlay) {
                            mainActivity.sendBroadcast(
                                IntentUtils.createActionIntent(
                                    mainActivity,
                                    ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()
                                )
                            )
                        }
                        if (isTooMain) {
                            mainActivity.sendBroadcast(
                                IntentUtils.createActionIntent(
                                    mainActivity,
                                    ActionNames.getOrCreate(CooApplication.getInstance()).getGoToPlayActivityAction()
                                )
                            )
                            // Runs after the go-to-play broadcast has been sent.
                            withContext(Dispatchers.Main, GetToMainActivityCoroutine(mainActivity))
                        }
                    }
                }
            }
        }
    }
    /**
     * Called from the bus, so the work is posted to Main. A change that arrives while the
     * RecyclerView is computing layout is dropped, not retried.
     */
    override fun onPlayStateChanged(isPlaying: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (recyclerView?.isComputingLayout() == false) {
                trackAdapter?.setShowFooter(isPlaying)
            }
        }
    }

    /**
     * The argument is a row index (currentIndex or clickPosition), not a song id. The view count
     * is read on IO and passed to UpdateSelectMusicJob on Main.
     */
    private fun updateSelectMusic(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val type = AppPreferences.getTrackViewCount(activity)
            withContext(Dispatchers.Main, UpdateSelectMusicJob(id, this@ListeningFragment, type))
        }
    }

    /**
     * Grid-adapter listener that holds the fragment only weakly; every callback does nothing once
     * the fragment has been collected.
     */
    private class TrackSelectListener(tracksFragment: ListeningFragment) :
        LibraryGridAdapter.GridListener {
        private val fragmentRef = WeakReference(tracksFragment)
        override fun onItemClick(position: Int) {
            fragmentRef.get()?.let { tracksFragment ->
                if (tracksFragment.musicPlayer == null) return
                if (tracksFragment.activity == null) return

                var playingSongId: Long = -1
                tracksFragment.musicPlayer?.currentSong?.let { playingSongId = it.id }
                // position indexes tracks here, while the highlight below indexes queue.tracks.
                val isCurrentSong = playingSongId == tracksFragment.tracks[position]?.id

                tracksFragment.musicPlayer?.replaceSongs(tracksFragment.tracks)
                val selectAdapter = tracksFragment.selectAdapter
                // The selection highlight is only set when position is inside queue.tracks, which
                // can differ in size from tracks.
                if (position < tracksFragment.queue.tracks.size) {
                    selectAdapter?.setSelected(position, tracksFragment.queue.tracks[position])
                }

                // Play the selected song
                tracksFragment.getToMainActivity(position, isCurrentSong)
            }
        }

        override fun onHeaderActionClick() {

        }

        override fun onMoreClick(v: View, position: Int) {
            fragmentRef.get()?.showMoreDialog(position)
        }

        override fun onItemLongClick(position: Int) {
            fragmentRef.get()?.showOperatingDialog(position)
        }
    }
    /**
     * Runs on the main looper and holds the fragment weakly. Only message 1 is handled, which
     * onActivityResult sends after a cut, and it reloads the list.
     */
    internal class MainHandler constructor(parentView: ListeningFragment) :
        Handler(Looper.getMainLooper()) {
        private val parentRef: WeakReference<ListeningFragment> = WeakReference(parentView)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = parentRef.get()
            if (msg.what == 1 && fragment != null) {
                fragment.refreshMusicInfo()
            }
        }
    }

    /**
     * When run, it hides the locate button with GONE if the fragment and its button still exist.
     */
    internal class HideViewRunnable constructor(p: ListeningFragment) : Runnable {
        private val viewRef: WeakReference<ListeningFragment>
        init {
            viewRef = WeakReference(p)
        }
        override fun run() {
            val px: Any? = viewRef.get()
            val view: View? = if (px != null) (px as ListeningFragment).locateButton else null
            view?.setVisibility(View.GONE)
        }
    }

    companion object
}
