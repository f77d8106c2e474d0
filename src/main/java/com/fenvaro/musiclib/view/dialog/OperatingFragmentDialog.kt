/*
 * Shows a full-screen list of songs or playlists with a check box on each row and runs batch
 * actions on the checked rows: delete, remove from a playlist, add to the play queue, play next,
 * add to a playlist and drag reordering. A caller hands over the data with setMusicList,
 * optionally setSelectedIds and setOperatingCallback, and an arguments bundle, and onCreateView
 * then builds the views, sets button visibility from the bundle and creates the adapter. The
 * selection state is the isSelected flag on the shared Song2 and playlist objects inside
 * operatingData, which onCheckClick and the select-all button flip and which every action reads
 * back. Song deletion runs on a background coroutine and hands off to DeleteHelper, while
 * OperatingHandler reports results on the main thread and closes the dialog. The operatingType
 * string picks the playlist branch or the song branch almost everywhere.
 */
package com.fenvaro.musiclib.view.dialog

import adapter.SelectableTrackAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.artists.TransparentDialogFragment
import model.Song2
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.ConcurrentModificationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import selection.SongSelection
import app.res.dimens.CooApplication
import musicplayer.audio.R
import app.display.ActionNames
import app.display.CountFormatter
import app.display.DeleteHelper
import app.display.DeviceUtils
import app.display.IntentUtils
import utils.ModeUtils
import utils.MusicUtils
import utils.PlaylistAddHelper
import app.display.AudioRepository

/**
 * Serves as the click listener for every action button, and as the adapter's CheckListener so that
 * row check taps arrive in onCheckClick and row drag handles arrive in onTouchDown.
 */
class OperatingFragmentDialog : TransparentDialogFragment(), View.OnClickListener,
    SelectableTrackAdapter.CheckListener {

    /**
     * Called only when a drag ends in playlist mode, after the new order has been saved.
     */
    internal var dismissListener: DismissListener? = null
    private val TAG: String = "ML9_OperatingFragmentDialog"
    private var recyclerView: RecyclerView? = null
    private var deleteButton: RadioButton? = null
    private var selectAllIcon: ImageView? = null
    private var selectedCountText: TextView? = null
    private var closeIcon: ImageView? = null
    private var addToQueueButton: RadioButton? = null
    private var playNextButton: RadioButton? = null
    private var addToPlaylistButton: RadioButton? = null
    private var removeButton: RadioButton? = null
    internal var progressBar: ProgressBar? = null
    private var backgroundImage: ImageView? = null
    private var overlayImage: LinearLayout? = null
    private var dividerImage: ImageView? = null
    /**
     * Holds the playlist list or the song list being edited. setMusicList stores the caller's
     * object itself, so check flags set here show on the caller's Song2 objects until onDestroy
     * clears them.
     */
    internal var operatingData: SongSelection? = SongSelection()
    /**
     * "playlist" routes counting, selection, dragging and deleting through data.playlist. Any
     * other value uses data.musicList, and the values "home_playlist", "add_music_playlist",
     * "track" and "favorite_music" also change which buttons show and how add-to-playlist behaves.
     */
    internal var operatingType: String = "playlist"
    internal var operatingAdapter: SelectableTrackAdapter? = null
    private var isDeleteOperating = false
    private var isRemoveOperating = false
    /**
     * Read from the bundle. It is the target playlist for add_music_playlist and the source
     * playlist for remove, and a value of 0 makes remove show the no-music toast instead.
     */
    private var libraryPlayId: Long = 0
    internal var musicApp: CooApplication? = null
    private var operatingListName: String? = ""
    internal var operatingListener: OperatingCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Set by any drag move and by a remove. When it is true, onDestroy reports the final song list
     * through onChangesCommitted.
     */
    internal var hasChanged = false
    /**
     * Holds the id of the playing song, captured when a drag starts, so its position can be found
     * again when the drag ends.
     */
    internal var pendingMoveId: Long = 0
    /**
     * Written only by getSelectedMusicAndCheckPlaying. clickDelete and deleteLater read it to
     * decide whether to skip to the next song or toggle playback.
     */
    internal var isPlayingDeleted = false
    /**
     * Read from the "clickPosition" bundle key, where -1 means none. A value of 0 or more makes
     * initRecyclerView scroll to that row and leave it as the only checked row, apart from songs
     * whose ids are in selectedIds.
     */
    private var clickPosition = -1
    private var canDrag = false
    /**
     * canDragArg is the caller's request from setMusicList. canDrag records whether
     * initRecyclerView actually attached the drag helper, and is passed on to the adapter.
     */
    private var canDragArg = false
    private var rootLayout: ConstraintLayout? = null
    /**
     * Used by deleteLater when handler is already null, that is, after onDestroy.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    // Ids that keep their check state when the selection is cleared and are left out of the selected count
    private val selectedIds = ArrayList<Long>()
    /**
     * Created in initRecyclerView and cleared in onDestroy. Message 1 means the delete finished, 2
     * means nothing was checked and 3 hides the progress bar.
     */
    internal var handler: OperatingHandler? = null

    /**
     * onMusicDeleted fires after a song delete, onChangesCommitted fires on destroy when something
     * changed, onOperationDone fires after adds, playlist deletes and drag ends, and
     * onMusicRemoved fires after a remove.
     */
    interface OperatingCallback {
        fun onMusicDeleted(musicList: MutableList<Song2>?)
        fun onChangesCommitted(musicList: MutableList<Song2>?)
        fun onOperationDone(musicList: MutableList<Song2>?)
        fun onMusicRemoved(musicList: MutableList<Song2>?)
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object

    /**
     * Takes one of three paths. In alternative mode PlaylistAddHelper handles the checked songs.
     * For add_music_playlist the songs go straight into libraryPlayId. For track, home_playlist
     * and favorite_music a child AddPlaylistFragmentDialog lets the user pick a playlist. In the
     * middle branch only add_music_playlist takes any action.
     */
    private fun handleAddToPlaylist() {
        val act = activity
        if (act != null && operatingData != null) {
            Logger.debug("mOperatingType=$operatingType")
            if (ModeUtils.isAlternativeMode(act)) {
                val musicList = getSelectedMusic(operatingData?.musicList)
                if (musicList.size > 0) {
                    PlaylistAddHelper.addToPlaylist(this, musicList, true)
                }
            } else if ("track" != operatingType && "home_playlist" != operatingType &&
                "favorite_music" != operatingType
            ) {
                if ("add_music_playlist" == operatingType) {
                    // When MusicUtils.canAddToPlaylist says no, the user gets a toast and the
                    // dialog closes without adding anything.
                    if (!MusicUtils.canAddToPlaylist(act)) {
                        Toast.makeText(
                            CooApplication.getInstance(),
                            getString(R.string.favorite_name_exist),
                            Toast.LENGTH_SHORT
                        ).show()
                        if (!act.isFinishing && !act.isDestroyed) {
                            dismiss()
                        }
                        return
                    }
                    val musicList = getSelectedMusic(operatingData?.musicList)
                    if (musicList.size > 0) {
                        // The duplicate check runs only for a single checked song. Several songs
                        // go straight to addMusicToPlaylist, and a false result there shows the
                        // same music_exist toast.
                        if (musicList.size == 1 &&
                            AudioRepository.isMusicInPlaylist(context, libraryPlayId, musicList[0].id)
                        ) {
                            Toast.makeText(act, getString(R.string.music_exist), Toast.LENGTH_SHORT).show()
                            if (!act.isFinishing && !act.isDestroyed) {
                                dismiss()
                            }
                            return
                        }
                        val integerList = MusicUtils.getIntegerList(musicList)
                        if (AudioRepository.addMusicToPlaylist(act, integerList, libraryPlayId)) {
                            Toast.makeText(act, getString(R.string.addtoplaylist), Toast.LENGTH_SHORT).show()
                            // When the target playlist is the one now playing, the shuffle list,
                            // the bottom play list and the music views get refresh broadcasts as
                            // well. The playlist-update broadcast below goes out after every
                            // successful add.
                            if (AudioRepository.getCurrentPlaylist(act).id == libraryPlayId) {
                                val actions = ActionNames.getOrCreate(CooApplication.getInstance())
                                act.sendBroadcast(IntentUtils.createActionIntent(act, actions.getUpdateShuffleListAction()))
                                act.sendBroadcast(IntentUtils.createActionIntent(act, actions.getOnlyUpdateBottomPlayListAction()))
                                act.sendBroadcast(IntentUtils.createActionIntent(act, actions.getUpdateMusicAction()))
                            }
                            act.sendBroadcast(
                                IntentUtils.createActionIntent(
                                    act,
                                    ActionNames.getOrCreate(CooApplication.getInstance()).getUpdatePlaylistAction()
                                )
                            )
                            operatingListener?.onOperationDone(null)
                        } else {
                            Toast.makeText(act, getString(R.string.music_exist), Toast.LENGTH_SHORT).show()
                        }
                        // The dialog closes whether the add succeeded or not, unless the activity
                        // is already going away.
                        if (!act.isFinishing && !act.isDestroyed) {
                            dismiss()
                        }
                    } else {
                        Toast.makeText(act, act.getString(R.string.no_music_select), Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                val musicList = getSelectedMusic(operatingData?.musicList)
                if (musicList.size > 0) {
                    // The child dialog is shown through childFragmentManager with a fade. This
                    // dialog closes only from onAdded, so a cancel leaves the user back on the
                    // selection list.
                    val playlistDialog = AddPlaylistFragmentDialog()
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    playlistDialog.setMusicList(musicList)
                    playlistDialog.show(transaction, "AddPlaylistFragmentDialog")
                    playlistDialog.setCallback(object : AddPlaylistFragmentDialog.Callback {
                        override fun onAdded(playListId: Int) {
                            operatingListener?.onOperationDone(null)
                            if (!act.isFinishing && !act.isDestroyed) {
                                dismiss()
                            }
                        }

                        @SuppressLint("StringFormatMatches")
                        override fun cancel() {}
                    })
                } else {
                    Toast.makeText(act, act.getString(R.string.no_music_select), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Appends the checked songs to the application's queue through addSongs. An empty selection
     * shows a toast and returns before onOperationDone. onClick closes the dialog after this
     * returns, whatever the outcome.
     */
    private fun addToQueue() {
        if (activity == null) return

        val musicList = getSelectedMusic(operatingData?.musicList)
        if (musicList.size == 0) {
            Toast.makeText(activity, activity?.getString(R.string.no_music), Toast.LENGTH_SHORT).show()
            return
        }
        val app = musicApp
        if (app != null) {
            app.addSongs(musicList)
            Toast.makeText(activity, activity?.getString(R.string.addtoplaylist), Toast.LENGTH_SHORT).show()
        }
        operatingListener?.onOperationDone(null)
    }

    // Removes the deleted songs from the play queue and the play list, then reports the result on the main thread
    internal suspend fun deleteLater(currentPlayId: Long, deleteMusic: MutableList<Song2>) {
        val app = musicApp
        if (app != null) {
            var removedCount = 0
            try {
                // The queue is walked from its last index down so that removeAt never shifts an
                // entry not yet visited. For example, with queue ids [5, 7, 9] and deleteMusic
                // holding 7: index 2 (id 9) does not match, index 1 (id 7) is removed,
                // removedCount reaches 1, which equals the size, so the loop stops.
                var index = app.shuffledList.size - 1
                if (index >= 0) {
                    while (true) {
                        val nextIndex = index - 1
                        val queueId = app.shuffledList[index].id
                        for (music in deleteMusic) {
                            // Queue entries are matched on audioId, while the play list below is
                            // filtered by Song2 equality.
                            if (music.id == queueId) {
                                app.shuffledList.removeAt(index)
                                removedCount++
                                break
                            }
                        }
                        // The loop ends early once as many entries have been removed as songs were
                        // deleted, or after index 0 has been checked.
                        if (removedCount == deleteMusic.size || nextIndex < 0) {
                            break
                        }
                        index = nextIndex
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
            try {
                val tmp = app.musicList
                val remaining = ArrayList<Song2>()
                for (music in tmp) {
                    if (!deleteMusic.contains(music)) {
                        remaining.add(music)
                    }
                }
                app.replaceSongs(remaining)
                app.currentIndex = indexOfId(currentPlayId, tmp)
                // Keeps the service's last position in step with the new currentIndex when a
                // service instance exists.
                if (MusicService.getInstance() != null) {
                    MusicService.getInstance().mLastPosition = app.currentIndex
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
            val size = app.musicList.size
            // When no songs remain in the play list, playback is told to stop.
            if (size == 0) {
                CooApplication.getInstance().sendBroadcast(
                    IntentUtils.createActionIntent(
                        CooApplication.getInstance(),
                        ActionNames.getOrCreate(CooApplication.getInstance()).getStopAction()
                    )
                )
            }
            // When the playing song was among those deleted and songs remain, a toggle-play
            // broadcast is sent. Otherwise the music views only get an update broadcast.
            if (isPlayingDeleted) {
                Logger.info("删除正在播放歌")
                if (size != 0) {
                    CooApplication.getInstance().sendBroadcast(
                        IntentUtils.createActionIntent(
                            CooApplication.getInstance(),
                            ActionNames.getOrCreate(CooApplication.getInstance()).getTogglePlayAction()
                        )
                    )
                }
            } else {
                Logger.info("没有删除正在播放歌")
                CooApplication.getInstance().sendBroadcast(
                    IntentUtils.createActionIntent(
                        CooApplication.getInstance(),
                        ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateMusicAction()
                    )
                )
            }
            Logger.debug("mHandler=$handler")
            // Message 1 sent to handler runs the full success path in OperatingHandler: toast,
            // hide progress, callback, broadcast and dismiss. When the fragment is already
            // destroyed, handler is null, so only the toast and the list-update broadcast are
            // posted, through the application context.
            withContext(Dispatchers.Main) {
                if (handler != null) {
                    handler?.sendEmptyMessage(1)
                } else {
                    mainHandler.post {
                        Toast.makeText(
                            CooApplication.getInstance(),
                            CooApplication.getInstance().getString(R.string.deletemusicsuccess),
                            Toast.LENGTH_SHORT
                        ).show()
                        CooApplication.getInstance().sendBroadcast(
                            IntentUtils.createActionIntent(
                                CooApplication.getInstance(),
                                ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateAllMusicListAction()
                            )
                        )
                    }
                }
            }
        }
    }

    // Id of the first song after the current one that is not being deleted
    internal fun findNextMusicId(currentMusic: Song2, deleteMusic: List<Song2>): Long {
        val app = musicApp
        if (app != null) {
            var foundCurrent = false
            for (music in app.musicList) {
                if (music.id == currentMusic.id) {
                    foundCurrent = true
                    continue
                }
                if (foundCurrent && !deleteMusic.contains(music)) {
                    return music.id
                }
            }
        }
        Logger.debug("not find current music id")
        return 0L
    }

    /**
     * Returns the first position whose id equals playId, or -1 when no song has that id or the
     * list is empty.
     */
    private fun indexOfId(playId: Long, musicList: List<Song2>): Int {
        val size = musicList.size
        for (i in 0 until size) {
            if (playId == musicList[i].id) {
                return i
            }
        }
        return -1
    }

    /**
     * Must run after initView, because it changes button visibility, and after setMusicList,
     * because operatingType decides the layout. Delete mode or playlist type hides add-to-queue
     * and add-to-playlist. home_playlist and add_music_playlist show only add-to-playlist. Other
     * types show play-next in alternative mode or add-to-queue otherwise, plus add-to-playlist.
     * With no bundle nothing changes and libraryPlayId stays 0.
     */
    private fun applyArguments() {
        val bundle = arguments
        Logger.verbose("bundle=$bundle")

        if (bundle != null) {
            isDeleteOperating = bundle.getBoolean("deleteOperating", false)

            if (!isDeleteOperating && "playlist" != operatingType) {
                if ("home_playlist" == operatingType) {
                    addToQueueButton?.visibility = View.GONE
                    addToPlaylistButton?.visibility = View.VISIBLE
                    deleteButton?.visibility = View.GONE
                } else if ("add_music_playlist" == operatingType) {
                    addToQueueButton?.visibility = View.GONE
                    addToPlaylistButton?.visibility = View.VISIBLE
                    deleteButton?.visibility = View.GONE
                } else {
                    if (ModeUtils.isAlternativeMode(context)) {
                        playNextButton?.visibility = View.VISIBLE
                    } else {
                        addToQueueButton?.visibility = View.VISIBLE
                    }
                    addToPlaylistButton?.visibility = View.VISIBLE
                }
            } else {
                addToQueueButton?.visibility = View.GONE
                addToPlaylistButton?.visibility = View.GONE
            }

            libraryPlayId = bundle.getLong("libraryPlayId")
            Logger.debug("mPlayId=$libraryPlayId")
            isRemoveOperating = bundle.getBoolean("removeOperating", false)

            if (isRemoveOperating) {
                removeButton?.visibility = View.VISIBLE
            } else {
                removeButton?.visibility = View.GONE
            }

            operatingListName = bundle.getString("MusicOperatingList")
            clickPosition = bundle.getInt("clickPosition", -1)
        }
    }

    /**
     * Iterates over a copy of musicList, so the source list is read once and the result holds the
     * unchecked songs in their original order. A null list gives an empty result.
     */
    @Synchronized
    internal fun filterUnselected(musicList: MutableList<Song2>?): MutableList<Song2> {
        val filteredList = ArrayList<Song2>()
        if (musicList != null) {
            try {
                for (music in ArrayList(musicList)) {
                    if (!music.isSelected) {
                        filteredList.add(music)
                    }
                }
            } catch (e: ConcurrentModificationException) {
                e.printStackTrace()
            }
        }
        return filteredList
    }

    /**
     * Returns the checked songs in list order, or an empty list when musicList is null.
     */
    private fun getSelectedMusic(musicList: MutableList<Song2>?): MutableList<Song2> {
        val resultList = ArrayList<Song2>()
        if (musicList != null) {
            for (music in musicList) {
                if (music.isSelected) {
                    resultList.add(music)
                }
            }
        }
        return resultList
    }

    /**
     * Clears isPlayingDeleted on every call, then sets it only if a checked song has the id
     * currentPlayId. A currentPlayId of 0 therefore leaves the flag false unless a song has id 0.
     */
    internal fun getSelectedMusicAndCheckPlaying(
        musicList: MutableList<Song2>?,
        currentPlayId: Long
    ): MutableList<Song2> {
        isPlayingDeleted = false
        val selectedList = ArrayList<Song2>()
        if (musicList != null) {
            for (music in musicList) {
                if (music.isSelected) {
                    selectedList.add(music)
                    if (music.id == currentPlayId) {
                        isPlayingDeleted = true
                    }
                }
            }
        }
        return selectedList
    }

    /**
     * Counts checked items in the field operatingData for the active mode and returns 0 when the
     * field or the chosen list is null. Rows kept checked through selectedIds are included, so
     * display callers subtract selectedIds.size. For example, 3 preset ids plus 2 user checks give
     * 5 here and a label of 2.
     */
    private fun countSelected(operatingData: SongSelection?): Int {
        val data = this.operatingData ?: return 0
        var selectedCount = 0

        if ("playlist" == operatingType) {
            val playlists = data.playlist ?: return 0
            val playlistSize = playlists.size
            for (i in 0 until playlistSize) {
                if (playlists[i].isSelected) {
                    selectedCount++
                }
            }
        } else {
            val musicList = data.musicList ?: return 0
            val musicSize = musicList.size
            for (i in 0 until musicSize) {
                if (musicList[i].isSelected) {
                    selectedCount++
                }
            }
        }
        return selectedCount
    }

    /**
     * Creates the handler, so delete messages work only after the view has been built. Must follow
     * applyArguments because it reads clickPosition. With no clicked row the buttons start
     * disabled until a check arrives through onCheckClick. With a clicked row the buttons keep the
     * enabled state they started with.
     */
    @SuppressLint("StringFormatMatches")
    private fun initRecyclerView() {
        if (activity == null) return

        val app: CooApplication? = CooApplication.getInstance()
        if (app != null) {
            // With a wallpaper, the shared background image and the divider are drawn. Otherwise
            // the background is a translucent black color.
            if (DeviceUtils.usesWallpaper(context)) {
                app.loadImage(context, backgroundImage)
                dividerImage?.visibility = View.VISIBLE
                app.setImagesAlpha(dividerImage)
            } else {
                activity?.let { backgroundImage?.setBackgroundColor(it.resources.getColor(R.color.black_80alpha_color)) }
            }
        }
        musicApp = app
        handler = OperatingHandler(this)

        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = RecyclerViewBugLayoutManager(activity)

        val adapter = SelectableTrackAdapter(activity, operatingData, operatingType, selectedIds)
        operatingAdapter = adapter
        adapter.setListener(this)
        recyclerView?.adapter = operatingAdapter

        val position = clickPosition
        if (position >= 0) {
            recyclerView?.scrollToPosition(position)
            val musicList = operatingData?.musicList
            val playlistList = operatingData?.playlist
            setAllSelected(false)

            if ("playlist" == operatingType) {
                if (playlistList != null && clickPosition < playlistList.size) {
                    playlistList[clickPosition].isSelected = true
                }
            } else if (musicList != null && clickPosition < musicList.size) {
                musicList[clickPosition].isSelected = true
            }
        } else {
            setButtonsEnabled(false)
        }

        val selectedCount = countSelected(operatingData)
        // The label and the select-all icon both use the count without the preset ids, kept at 0
        // or more.
        selectedCountText?.text =
            CountFormatter.formatSelectedCount(context, Math.max(0, selectedCount - selectedIds.size))
        updateSelectedCount(Math.max(0, selectedCount - selectedIds.size))
        Logger.verbose("isCanDrag=$canDragArg")

        if (canDragArg) {
            canDrag = true
            val callback = object : ItemTouchHelper.Callback() {
                // At drag start this stores the playing song's id. When the drag ends it scans
                // app.musicList and sets currentIndex to that song's position; the last matching
                // index wins. Either way, in playlist mode a finished drag saves the new order and
                // notifies both listeners.
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    super.onSelectedChanged(viewHolder, actionState)
                    val app = musicApp
                    if (app != null) {
                        if (app.musicList != null && app.currentSong != null) {
                            when (actionState) {
                                ItemTouchHelper.ACTION_STATE_DRAG -> {
                                    pendingMoveId = app.currentSong.id
                                }
                                ItemTouchHelper.ACTION_STATE_IDLE -> {
                                    val totalNum = app.musicList.size
                                    for (i in 0 until totalNum) {
                                        if (pendingMoveId == app.musicList[i].id) {
                                            app.currentIndex = i
                                        }
                                    }

                                }
                            }
                        }
                    }

                    if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && "playlist" == operatingType) {
                        operatingData?.let { data ->
                            AudioRepository.savePlaylistOrder(activity, data.playlist)
                        }
                        operatingListener?.onOperationDone(null)
                        dismissListener?.onDismiss()
                    }
                }

                // Swipe flags are 0, so onSwiped is never triggered and the empty body does no
                // harm.
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    // Grid layouts allow dragging in all four directions
                    val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    } else {
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    }
                    return makeMovementFlags(dragFlags, 0)
                }

                // Moves one row by swapping neighbours step by step, which keeps the relative
                // order of the others. For example, moving index 1 to 3 in [a, b, c, d] swaps (1,
                // 2) and then (2, 3), giving [a, c, d, b]. Moving index 3 to 1 swaps (3, 2) and
                // then (2, 1), giving [a, d, b, c].
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    hasChanged = true
                    val fromIndex = viewHolder.getAdapterPosition()
                    val toIndex = target.getAdapterPosition()

                    if (operatingData != null) {
                        if (fromIndex < toIndex) {
                            for (i in fromIndex until toIndex) {
                                if ("playlist" == operatingType) {
                                    Collections.swap(operatingData?.playlist, i, i + 1)
                                } else {
                                    Collections.swap(operatingData?.musicList, i, i + 1)
                                }
                            }
                        } else if (fromIndex > toIndex) {
                            for (i in fromIndex downTo toIndex + 1) {
                                if ("playlist" == operatingType) {
                                    Collections.swap(operatingData?.playlist, i, i - 1)
                                } else {
                                    Collections.swap(operatingData?.musicList, i, i - 1)
                                }
                            }
                        }
                    }
                    operatingAdapter?.notifyItemMoved(fromIndex, toIndex)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }

                // Long press never starts a drag. Drags start only when the adapter calls
                // onTouchDown, which hands the row to startDrag.
                override fun isLongPressDragEnabled(): Boolean {
                    return false
                }
            }
            val touchHelper = ItemTouchHelper(callback)
            itemTouchHelper = touchHelper
            touchHelper.attachToRecyclerView(recyclerView)
        } else {
            canDrag = false
        }

        operatingAdapter?.setMoreVisible(canDrag)
    }

    /**
     * Must run first in onCreateView, since the later setup steps use these views. Every action
     * button shares this fragment as its click listener. The progress bar is tinted with the
     * application's light color.
     */
    private fun initView(view: View) {
        rootLayout = view.findViewById(R.id.rootLayout)
        recyclerView = view.findViewById(R.id.recycler)
        deleteButton = view.findViewById<View>(R.id.delete) as RadioButton
        selectAllIcon = view.findViewById(R.id.select_all)
        selectedCountText = view.findViewById<View>(R.id.selected_num) as TextView
        closeIcon = view.findViewById(R.id.song_info_close)
        addToQueueButton = view.findViewById<View>(R.id.add_queue) as RadioButton
        playNextButton = view.findViewById(R.id.play_next)
        addToPlaylistButton = view.findViewById<View>(R.id.add_playlist) as RadioButton
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
        val tintList = ColorStateList.valueOf(CooApplication.getInstance().lightColor)
        progressBar?.indeterminateTintList = tintList
        progressBar?.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
        backgroundImage = view.findViewById<View>(R.id.mode_background) as ImageView
        removeButton = view.findViewById<View>(R.id.remove) as RadioButton
        overlayImage = view.findViewById<View>(R.id.dialog_overlay) as LinearLayout
        dividerImage = view.findViewById<View>(R.id.mode_divider) as ImageView

        deleteButton?.setOnClickListener(this)
        selectAllIcon?.setOnClickListener(this)
        closeIcon?.setOnClickListener(this)
        addToQueueButton?.setOnClickListener(this)
        playNextButton?.setOnClickListener(this)
        addToPlaylistButton?.setOnClickListener(this)
        removeButton?.setOnClickListener(this)
    }

    /**
     * Needs at least one checked song and a non-null play list. The songs are inserted right after
     * the current song: with currentIndex 4 they go in at 5. InsertPlayNextCoroutine runs on the
     * Default dispatcher in a scope of its own, so it keeps going after onClick closes the dialog.
     */
    private fun moveNext() {
        if (activity == null) return

        val musicList = getSelectedMusic(operatingData?.musicList)
        if (musicList.size == 0) {
            Toast.makeText(activity, activity?.getString(R.string.no_music), Toast.LENGTH_SHORT).show()
            return
        }

        val act = activity
        if (act != null) {
            val app = musicApp
            if (app != null && activity != null) {
                val playList = app.musicList
                if (playList != null) {
                    // Insert right after the current song, or at the start of an empty list
                    val insertPosition = if (playList.size == 0) 0 else app.currentIndex + 1
                    CoroutineScope(Dispatchers.Default).launch(
                        block = InsertPlayNextCoroutine(musicList, app, insertPosition, act)
                    )
                }
            }
        }
    }

    /**
     * The flag means "show the select-all action". true shows the normal icon tinted white, and
     * false shows the selected icon in the light color. Callers pass false once every row is
     * checked, so the icon then reads as all selected.
     */
    private fun updateSelectAllIcon(selected: Boolean) {
        val act = activity
        if (act != null) {
            selectAllIcon?.setImageResource(
                if (selected) R.drawable.ic_check_all_normal else R.drawable.ic_check_all_selected
            )
            selectAllIcon?.setColorFilter(
                if (selected) ContextCompat.getColor(act, R.color.white)
                else CooApplication.getInstance().lightColor
            )
        }
    }

    /**
     * Besides toggling all five action buttons, the whole layout is drawn at half opacity while
     * they are disabled.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        addToQueueButton?.isEnabled = enabled
        playNextButton?.isEnabled = enabled
        addToPlaylistButton?.isEnabled = enabled
        removeButton?.isEnabled = enabled
        deleteButton?.isEnabled = enabled
        rootLayout?.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Checking checks every row in the active list. Clearing in playlist mode clears every
     * playlist, while clearing in song mode leaves songs whose id is in selectedIds checked. Null
     * elements are skipped.
     */
    private fun setAllSelected(selected: Boolean) {
        val data = operatingData ?: return

        if (selected) {
            if ("playlist" == operatingType) {
                val list = data.playlist
                if (list != null) {
                    for (i in 0 until list.size) {
                        list[i]?.isSelected = true
                    }
                }
            } else {
                val list = data.musicList
                if (list != null) {
                    for (i in 0 until list.size) {
                        list[i]?.isSelected = true
                    }
                }
            }
        } else if ("playlist" == operatingType) {
            val list = data.playlist
            if (list != null) {
                for (i in 0 until list.size) {
                    list[i]?.isSelected = false
                }
            }
        } else {
            val list = data.musicList
            if (list != null) {
                for (i in 0 until list.size) {
                    val music = data.musicList[i]
                    if (music != null && !selectedIds.contains(music.id)) {
                        music.isSelected = false
                    }
                }
            }
        }
    }

    /**
     * From Android 11 onward, deleting songs goes straight to clickDelete with no in-app
     * confirmation. Deleting playlists, and deleting songs on older versions, first shows
     * ConfirmDialog. Confirming runs clickDelete before the confirm dialog closes.
     */
    private fun confirmDelete() {
        val act = activity
        if (act == null || act.isDestroyed || musicApp == null) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && "playlist" != operatingType) {
            clickDelete()
        } else {
            val tips = if ("playlist" == operatingType) {
                getString(R.string.delete_playlist_tip)
            } else {
                getString(R.string.delete_music_tip)
            }

            val title = getString(R.string.promotion_tips)
            val confirmDialog = ConfirmDialog(act, title, tips)
            confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    clickDelete()
                    if (!act.isFinishing && !act.isDestroyed) {
                        confirmDialog.dismiss()
                    }
                }

                override fun cancel() {
                    if (!act.isFinishing && !act.isDestroyed) {
                        confirmDialog.dismiss()
                    }
                }
            })
            confirmDialog.show()
        }
    }

    /**
     * Only sets the select-all icon: it shows all-selected when count equals the size of the
     * active list, and otherwise shows the select-all action.
     */
    private fun updateSelectedCount(count: Int) {
        val data = operatingData ?: return

        if ("playlist" == operatingType) {
            data.playlist?.let {
                if (count == it.size) {
                    updateSelectAllIcon(false)
                } else {
                    updateSelectAllIcon(true)
                }
            }
        } else {
            data.musicList?.let {
                if (count == it.size) {
                    updateSelectAllIcon(false)
                } else {
                    updateSelectAllIcon(true)
                }
            }
        }
    }

    /**
     * Toggles the row at position, recounts, and sets the icon by comparing the full count, preset
     * ids included, with the list size. The label and the button state use the count minus
     * selectedIds. For example, 2 preset ids plus 1 user check show 1 and enable the buttons. An
     * out-of-range position toggles nothing, but the row update still runs.
     */
    @SuppressLint("StringFormatMatches")
    override fun onCheckClick(position: Int) {
        if (operatingData == null || position == -1) return

        val selectedCount: Int
        if ("playlist" == operatingType) {
            val playlists = operatingData?.playlist
            if (playlists != null && playlists.size > 0 && position < playlists.size) {
                if (playlists[position].isSelected) {
                    playlists[position].isSelected = false
                } else {
                    playlists[position].isSelected = true
                }
            }

            selectedCount = countSelected(operatingData)

            if (playlists != null && selectedCount == playlists.size) {
                updateSelectAllIcon(false)
            } else {
                updateSelectAllIcon(true)
            }
        } else {
            val musicList = operatingData?.musicList
            if (musicList != null && musicList.size > 0 && position < musicList.size) {
                if (musicList[position].isSelected) {
                    musicList[position].isSelected = false
                } else {
                    musicList[position].isSelected = true
                }
            }

            selectedCount = countSelected(operatingData)

            if (musicList != null && selectedCount == musicList.size) {
                updateSelectAllIcon(false)
            } else {
                updateSelectAllIcon(true)
            }
        }

        operatingAdapter?.updateItem(operatingData, position)
        selectedCountText?.text =
            CountFormatter.formatSelectedCount(context, Math.max(0, selectedCount - selectedIds.size))
        setButtonsEnabled(Math.max(0, selectedCount - selectedIds.size) != 0)
    }

    /** Songs that start checked, such as those a playlist already holds. */
    fun setSelectedIds(ids: List<Long>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
    }

    /**
     * Must be called before the view is created, because applyArguments and initRecyclerView read
     * the type and drag flag there.
     */
    fun setMusicList(operatingData: SongSelection?, type: String, canDrag: Boolean) {
        this.operatingData = operatingData
        this.operatingType = type
        this.canDragArg = canDrag
        Logger.debug(TAG, "nsc setMusicList type=$type")
    }

    /**
     * Closes at once only when both lists are present and empty. If either list is null the dialog
     * stays open. An IllegalStateException from dismiss is caught and logged.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val data = operatingData
        if (data != null && data.musicList != null && data.musicList.size == 0 &&
            data.playlist != null && data.playlist.size == 0 && activity != null
        ) {
            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                try {
                    dismiss()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Play-next and add-to-queue always close the dialog
     * after running. Add-to-playlist and remove decide for themselves.
     */
    @SuppressLint("StringFormatMatches")
    override fun onClick(view: View) {
        val viewId = view.id

        if (viewId == R.id.delete) {
            // Here the count includes rows kept checked through selectedIds, and 0 makes the
            // handler show the no-music toast.
            if (countSelected(operatingData) == 0) {
                handler?.sendEmptyMessage(2)
                return
            }
            confirmDelete()
        } else if (viewId == R.id.select_all) {
            // When every row is checked, a tap clears all rows except the preset ones; otherwise
            // it checks all rows. For example, 5 songs with 2 preset and all checked: the tap
            // leaves 2 checked, the label shows 0 and the buttons disable.
            val data = operatingData
            if (data != null) {
                val selectedNum = countSelected(data)

                if ("playlist" == operatingType) {
                    if (data.playlist != null) {
                        if (selectedNum == data.playlist.size) {
                            updateSelectAllIcon(true)
                            setAllSelected(false)
                        } else {
                            updateSelectAllIcon(false)
                            setAllSelected(true)
                        }
                    }
                } else if (data.musicList != null) {
                    if (selectedNum == data.musicList.size) {
                        updateSelectAllIcon(true)
                        setAllSelected(false)
                    } else {
                        updateSelectAllIcon(false)
                        setAllSelected(true)
                    }
                }

                operatingAdapter?.updateData(data, operatingType)
                val totalSelected = countSelected(data)
                selectedCountText?.text =
                    CountFormatter.formatSelectedCount(context, Math.max(0, totalSelected - selectedIds.size))
                setButtonsEnabled(Math.max(0, totalSelected - selectedIds.size) != 0)
            }
        } else if (viewId == R.id.song_info_close) {
            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                dismiss()
            }
        } else if (viewId == R.id.play_next) {
            moveNext()

            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                dismiss()
            }
        } else if (viewId == R.id.add_queue) {
            addToQueue()

            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) {
                dismiss()
            }
        } else if (viewId == R.id.add_playlist) {
            handleAddToPlaylist()
        } else if (viewId == R.id.remove) {
            val data = operatingData
            if (data != null) {
                val selectedMusic = getSelectedMusic(data.musicList)

                // Needs checked songs and a known source playlist. On success the list is rebuilt
                // from the unchecked songs, and the old list object is emptied before
                // data.musicList points at the new one.
                if (selectedMusic.size > 0 && libraryPlayId != 0L) {
                    val removeSuccess = AudioRepository.removeMusicFromPlaylist(
                        activity,
                        MusicUtils.getIntegerList(selectedMusic),
                        libraryPlayId
                    )

                    if (removeSuccess) {
                        val remainingMusic = ArrayList<Song2>()
                        for (i in 0 until data.musicList.size) {
                            if (!data.musicList[i].isSelected) {
                                remainingMusic.add(data.musicList[i])
                            }
                        }
                        data.musicList?.clear()
                        data.musicList = remainingMusic
                    }

                    selectedCountText?.text = CountFormatter.formatSelectedCount(context, countSelected(data))
                    hasChanged = true
                    operatingAdapter?.updateData(data, operatingType)
                    Toast.makeText(activity, activity?.getString(R.string.removefavorite), Toast.LENGTH_SHORT).show()
                    // Receives the current list, which after a successful remove holds only the
                    // unchecked songs.
                    operatingListener?.onMusicRemoved(data.musicList)

                    // The favorite list and favorite views get refresh broadcasts only when the
                    // bundle named this list "favorite_music".
                    if ("favorite_music" == operatingListName && activity != null) {
                        activity?.let { act ->
                            val actions = ActionNames.getOrCreate(CooApplication.getInstance())
                            act.sendBroadcast(IntentUtils.createActionIntent(act, actions.getUpdateFavoriteListAction()))
                            act.sendBroadcast(IntentUtils.createActionIntent(act, actions.getRefreshFavoriteAction()))
                        }
                    }

                    val act = activity
                    if (act != null && !act.isFinishing && !act.isDestroyed) {
                        dismiss()
                    }
                } else {
                    Toast.makeText(activity, activity?.getString(R.string.no_music), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The three setup steps must run in this order: views first, then bundle-driven visibility,
     * then the adapter and selection.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_operating_dialog, container, false)
        initView(rootView)
        applyArguments()
        initRecyclerView()
        return rootView
    }

    /**
     * Clearing checks here keeps shared Song2 objects from carrying the selection elsewhere, as
     * the existing comment says. Removing callbacks stops pending messages from running on a
     * destroyed dialog, and with handler null, deleteLater falls back to the application context.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Checks are cleared on destroy so shared Song2 objects do not carry the selection
        // elsewhere. Ids in selectedIds stay checked.
        setAllSelected(false)

        val operatingHandler = handler
        if (operatingHandler != null) {
            operatingHandler.removeCallbacksAndMessages(null)
            handler = null
        }

        if (hasChanged) {
            val listener = operatingListener
            if (listener != null) {
                val data = operatingData
                if (data != null) {
                    listener.onChangesCommitted(data.musicList)
                }
            }
        }
    }

    /**
     * Runs in a new Default-dispatcher scope that is not tied to the dialog. In playlist mode it
     * passes data.playlist to AudioRepository.deletePlaylists and posts message 1. In song mode it
     * collects the checked songs, marks whether the playing song is among them, and hands their
     * ids plus a DeleteAllCallback to DeleteHelper.deleteSongs.
     */
    internal fun clickDelete() {
        CoroutineScope(Dispatchers.Default).launch {
            val app = musicApp
            if (app != null) {
                var currentPlayId: Long = 0
                // With no current song, currentPlayId stays 0 and isPlayingDeleted will be false.
                if (app.currentSong != null) {
                    currentPlayId = app.currentSong.id
                    Logger.debug("当前播放歌曲的ID=$currentPlayId")
                }

                if (operatingData != null) {
                    val data = operatingData
                    if (data != null) {
                        if ("playlist" == operatingType) {
                            AudioRepository.deletePlaylists(CooApplication.getInstance(), data.playlist)
                            if (handler != null) {
                                handler?.sendEmptyMessage(1)
                            }
                            return@launch
                        }

                        Logger.info("多项删除")
                        val deleteList = getSelectedMusicAndCheckPlaying(data.musicList, currentPlayId)

                        // nextId stays the current id unless the playing song is being deleted. In
                        // that case it becomes the next surviving song's id, or 0 when none
                        // follows.
                        var nextId = currentPlayId
                        if (isPlayingDeleted) {
                            val currentMusic = app.currentSong
                            nextId = findNextMusicId(currentMusic, deleteList)
                        }

                        val deleteIds = LongArray(deleteList.size)
                        for (i in 0 until deleteList.size) {
                            deleteIds[i] = deleteList[i].id
                        }

                        val finalCurrentPlayId = currentPlayId
                        DeleteHelper.deleteSongs(
                            activity,
                            MusicUtils.getIntegerList(deleteList),
                            DeleteAllCallback(
                                data,
                                this@OperatingFragmentDialog,
                                nextId,
                                finalCurrentPlayId,
                                deleteList,
                                deleteIds
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A null list is ignored. Ids are appended without removing duplicates.
     */
    fun addSelectedIds(ids: List<Long>?) {
        if (ids != null) {
            selectedIds.addAll(ids)
        }
    }

    /**
     * When dragging is off, itemTouchHelper is null and the touch does nothing.
     */
    override fun onTouchDown(holder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(holder)
    }

    fun setOperatingCallback(listener: OperatingCallback?) {
        this.operatingListener = listener
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep a closed dialog
     * alive. Being bound to the main looper, handleMessage runs on the main thread even when
     * background code sends the message.
     */
    internal class OperatingHandler(parent: OperatingFragmentDialog) : Handler(Looper.getMainLooper()) {

        private val fragmentRef: WeakReference<OperatingFragmentDialog> = WeakReference(parent)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get() ?: return

            when (msg.what) {
                1 -> {
                    // Message 1 does nothing once the activity is gone or finishing, so the
                    // success toast and the callback are skipped in that case.
                    if (fragment.activity == null ||
                        fragment.activity!!.isDestroyed ||
                        fragment.activity!!.isFinishing
                    ) {
                        return
                    }

                    Toast.makeText(
                        fragment.activity,
                        fragment.activity?.getString(R.string.deletemusicsuccess),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.progressBar?.visibility = View.GONE

                    // Playlist mode reports a plain completion, while song mode passes the
                    // dialog's current song list to onMusicDeleted.
                    if ("playlist" == fragment.operatingType) {
                        fragment.operatingListener?.onOperationDone(null)
                    } else {
                        fragment.operatingListener?.onMusicDeleted(fragment.operatingData?.musicList)
                    }

                    val act = fragment.activity
                    if (act != null && fragment.activity != null) {
                        fragment.activity?.sendBroadcast(
                            IntentUtils.createActionIntent(
                                act,
                                ActionNames.getOrCreate(CooApplication.getInstance()).getUpdateAllMusicListAction()
                            )
                        )
                    }

                    val current = fragment.activity
                    if (current != null && !current.isFinishing && !current.isDestroyed) {
                        try {
                            fragment.dismiss()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }

                // Sent by onClick when delete is tapped with nothing checked.
                2 -> {
                    Toast.makeText(
                        fragment.activity,
                        fragment.activity?.getString(R.string.no_music),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Hides only the progress bar, with no toast or dismiss.
                3 -> {
                    fragment.progressBar?.visibility = View.GONE
                }
            }
        }
    }
}
