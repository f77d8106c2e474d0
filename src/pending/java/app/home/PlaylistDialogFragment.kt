/*
 * Shows the app-wide play queue held in BaseMusicApplication as a bottom-anchored dialog. From it
 * the user can play a row, drag rows to reorder them, delete one song or clear the whole list, and
 * change the play mode. Each edit changes the application's musicList, currentIndex and
 * shuffledList in place, adjusts MusicService's mLastPosition or mLastMusic, and then sends
 * broadcasts whose actions come from ActionNames. Incoming changes arrive two ways: a
 * PlaylistReceiver re-syncs the highlighted row and mode icon on the update-music action, and
 * PlayStateBus playing changes are applied on the main looper. setHideControls must be called
 * before the view is created, and onDestroy undoes the receiver and bus registrations made in
 * setupPlaylist.
 */
package app.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PlaylistAdapter
import app.display.ActionNames
import app.display.CountFormatter
import app.display.IntentUtils
import app.display.ThemeUtils
import app.res.dimens.BaseMusicApplication
import app.res.dimens.DrawableIds
import app.res.dimens.LayoutIds
import app.res.dimens.ResourceIdsA
import app.res.dimens.StringIds
import app.ui.AdFragment
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.dialog.ConfirmDialog2
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager
import java.util.Collections
import logging.Logger
import state.PlayStateBus
import state.PlayStateListener
/**
 * Serves as click listener for the mode and clear buttons, as the adapter's listener for play,
 * remove and start-drag events, and as a PlayStateBus listener.
 */
class PlaylistDialogFragment : AdFragment(), View.OnClickListener, PlaylistAdapter.PlaylistAdapterListener,
    PlayStateListener {
    private var modeButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: PlaylistAdapter? = null
    private var clearButton: ImageView? = null
    private var countText: TextView? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var app: BaseMusicApplication? = null
    private var receiver: PlaylistReceiver? = null
    /**
     * Id of the current song, recorded when a drag starts and before a multi-song removal.
     */
    private var lastMusicId: Long = 0
    /**
     * Set only when the playing row itself is deleted; cleared again by the receiver or at the
     * start of the next removal.
     */
    private var removingCurrent: Boolean = false
    /**
     * Read-only mode: hides both header buttons, is passed to the adapter and skips
     * drag-to-reorder setup.
     */
    private var hideControls: Boolean = false
    /**
     * Main-looper handler, so PlayStateBus callbacks touch the adapter on the UI thread.
     */
    private val handler: Handler? = Handler(Looper.getMainLooper())

    inner class PlaylistReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            val action = intent.action ?: return
            
            // Only the update-music action is handled; it moves the adapter's highlight to the
            // application's currentIndex and refreshes the mode icon.
            if (action == ActionNames.getOrCreate(BaseMusicApplication.instance).getUpdateMusicAction()) {
                app?.let {
                    adapter?.setCurrentPosition(it.currentIndex)
                    updateModeIcon(it.playMode)
                    
                    // After the playing song was deleted, onRemoveItem sent one toggle-play; if
                    // the service now reports not playing, a second toggle is sent and the flag is
                    // cleared so this happens once.
                    if (removingCurrent && MusicService.getInstance() != null && !MusicService.getInstance().isPlaying()) {
                        removingCurrent = false
                        activity?.let { act ->
                            act.sendBroadcast(
                                IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getTogglePlayAction())
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.playlistDialog, container, false)
        // Views must be bound first because setupPlaylist writes to countText, the buttons and
        // recyclerView.
        bindViews(view)
        setupPlaylist()
        return view
    }

    private fun bindViews(view: View) {
        modeButton = view.findViewById<View>(ResourceIdsA.playModeButton) as ImageView
        modeButton?.setOnClickListener(this)
        
        recyclerView = view.findViewById(ResourceIdsA.playlistRecyclerView)
        clearButton = view.findViewById<View>(ResourceIdsA.clearButton) as ImageView
        countText = view.findViewById<View>(ResourceIdsA.songCountText) as TextView
        
        clearButton?.setOnClickListener(this)

        // hideControls is read here, so it must be set before onCreateView runs.
        if (hideControls) {
            clearButton?.visibility = View.GONE
            modeButton?.visibility = View.GONE
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun setupPlaylist() {
        app = BaseMusicApplication.instance
        app?.let { application ->
            recyclerView?.setHasFixedSize(true)
            recyclerView?.layoutManager = RecyclerViewBugLayoutManager(activity)
            
            // The adapter receives the application's musicList itself, so the in-place edits made
            // later by this class act on the same list the adapter was given.
            adapter = PlaylistAdapter(
                activity,
                application.musicList,
                hideControls,
                false
            )
            
            recyclerView?.adapter = adapter
            // Marks the current song and index before the listener is attached.
            adapter?.setCurrentSong(application.currentSong, application.currentIndex)
            recyclerView?.m1(application.currentIndex)
            adapter?.setListener(this)
            
            // A null musicList is shown as a count of 0.
            if (application.musicList != null) {
                countText?.text = CountFormatter.formatSongCount(context, application.musicList.size)
            } else {
                countText?.text = CountFormatter.formatSongCount(context, 0)
            }
            
            // The receiver and the PlayStateBus listener registered in this method are both
            // removed in onDestroy.
            registerReceiver()
            updateModeIcon(application.playMode)
            
            if (!hideControls) {
                setupItemTouch()
            }

            // Seeds the play/pause state from the running service, if any; later changes come
            // through onPlayingChanged.
            adapter?.let { ad ->
                MusicService.getInstance()?.let { service ->
                    ad.setPlaying(service.isPlaying)
                }
            }
            
            PlayStateBus.getInstance().addListener(this)
            
            // Disable buttons if no songs
            if (application.musicList == null || application.musicList.size <= 0) {
                // The empty-list check runs after setup, so an empty queue still gets its adapter
                // and receiver but both buttons are disabled and dimmed to half opacity.
                clearButton?.isEnabled = false
                clearButton?.alpha = 0.5f
                modeButton?.isEnabled = false
                modeButton?.alpha = 0.5f
            }
        }
    }

    private fun setupItemTouch() {
        // Drag reordering needs a musicList to edit; without one no touch helper is attached and
        // onStartDrag does nothing.
        app?.let { application ->
            if (application.musicList == null) return
            
            val helperCallback = object : ItemTouchHelper.Callback() {
                
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Grid layouts allow dragging in all four directions, while list layouts allow
                    // only up and down.
                    return ItemTouchHelper.Callback.t(
                        if (recyclerView.layoutManager is GridLayoutManager) {
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN or 
                                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        } else {
                            ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        },
                        0
                    )
                }
                
                override fun r(): Boolean = false
                
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPosition = viewHolder.t()
                    val toPosition = target.t()

                    // Keeps the play index on the playing song: if it is the dragged row it
                    // follows to toPosition; if it is the target row it takes fromPosition, which
                    // is where a one-step move puts it. The same index goes to the application,
                    // the service and the adapter.
                    if (adapter?.getPlayingPosition() == fromPosition) {
                        app?.currentIndex = toPosition
                        MusicService.getInstance()?.mLastPosition = toPosition
                        adapter?.setMovedPosition(toPosition)
                    } else if (adapter?.getPlayingPosition() == toPosition) {
                        app?.currentIndex = fromPosition
                        MusicService.getInstance()?.mLastPosition = fromPosition
                        adapter?.setMovedPosition(fromPosition)
                    }

                    Logger.debug("fromPosition=${fromPosition}_toPosition=${toPosition}_curPlayPos=${app?.currentIndex}")

                    // Moves the dragged item by adjacent swaps. Example: from 1 to 3 swaps (1,2)
                    // then (2,3), so the item at 1 ends at 3 and items 2 and 3 shift up by one.
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(app?.musicList, i, i + 1)
                        }
                    } else {
                        // Example: from 3 to 1 gives toP 2, swapping (3,2) then (2,1), so the item
                        // at 3 ends at 1. When from equals to, toP exceeds fromPosition and
                        // nothing is swapped.
                        val toP = toPosition + 1
                        if (toP <= fromPosition) {
                            for (i in fromPosition downTo toP) {
                                Collections.swap(app?.musicList, i, i - 1)
                            }
                        }
                    }
                    
                    adapter?.p(fromPosition, toPosition)
                    return true
                }
                
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) { }
                
                // Called when a drag starts or ends; the list is reordered during the drag, and
                // the follow-up work is done once the item is dropped.
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, i: Int) {
                    super.onSelectedChanged(viewHolder, i)
                    app?.let { application ->
                        if (application.musicList == null) return
                        
                        when (i) {
                            // On drop, the adapter is refreshed with the reordered list, and
                            // shuffledList is rebuilt as a copy of it in the new order before the
                            // update-shuffle-list broadcast is sent.
                            ItemTouchHelper.ACTION_STATE_IDLE -> {
                                recyclerView?.let { rv ->
                                    if (!rv.x0()) {
                                        adapter?.updateData(application.musicList, application.currentSong)
                                    }
                                }
                                
                                activity?.let { act ->
                                    application.shuffledList?.clear()
                                    application.shuffledList?.addAll(application.musicList)
                                    act.sendBroadcast(
                                        IntentUtils.createActionIntent(
                                            act,
                                            ActionNames.getOrCreate(BaseMusicApplication.instance).getUpdateShuffleListAction()
                                        )
                                    )
                                }
                            }
                            ItemTouchHelper.ACTION_STATE_DRAG -> {
                                // At drag start, the current song's id is recorded.
                                application.currentSong?.let { lastMusicId = it.id }
                            }
                        }
                    }
                }
            }
            
            // The helper drags only after onStartDrag hands it a holder.
            itemTouchHelper = ItemTouchHelper(helperCallback)
            itemTouchHelper?.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Plays the tapped row by moving the highlight and currentIndex to it and sending toggle-play;
     * negative indexes are ignored.
     */
    override fun onItemPlay(i: Int) {
        app?.let { application ->
            activity?.let { act ->
                adapter?.let { ad ->
                    if (i >= 0) {
                        // If a different row is tapped but it holds the same song id as the
                        // current song, the service's mLastMusic is cleared before the toggle.
                        if (ad.getPlayingPosition() != i) {
                            val current = application.currentSong
                            val music = application.musicList
                            
                            if (music != null && i < music.size) {
                                val realItem = music[i]
                                if (current != null && realItem != null && current.id == realItem.id) {
                                    MusicService.getInstance()?.let { service ->
                                        service.mLastMusic = null
                                    }
                                }
                            }
                        }
                        
                        adapter?.setCurrentPosition(i)
                        application.currentIndex = i
                        act.sendBroadcast(
                            IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getTogglePlayAction())
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes row i from musicList, keeping currentIndex, the adapter highlight,
     * MusicService.mLastPosition and shuffledList consistent, then updates the count and
     * broadcasts update-shuffle-list.
     */
    @SuppressLint("StringFormatMatches")
    override fun onRemoveItem(i: Int) {
        if (i < 0) return
        
        app?.let { application ->
            activity?.let { act ->
                if (application.musicList == null) return
                
                removingCurrent = false
                
                // Removing the only song also empties shuffledList directly, clears mLastMusic,
                // and broadcasts stop and update-list-view.
                if (application.musicList.size == 1) {
                    application.musicList.removeAt(i)
                    application.shuffledList!!.removeAt(i)
                    
                    MusicService.getInstance()?.let { service ->
                        service.mLastMusic = null
                    }
                    
                    act.sendBroadcast(
                        IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getMusicStopAction())
                    )
                    act.sendBroadcast(
                        IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getUpdateListViewAction())
                    )
                } else {
                    if (application.currentSong != null) {
                        lastMusicId = application.currentSong.id
                        
                        // Only when the id matches and currentIndex equals i is this the playing
                        // row; it then sets removingCurrent, clears mLastMusic and sends
                        // toggle-play before the row is removed.
                        if (application.musicList[i] != null && 
                            application.currentSong.id == application.musicList[i].id && 
                            application.currentIndex == i) {
                            
                            removingCurrent = true
                            MusicService.getInstance()?.mLastMusic = null
                            
                            act.sendBroadcast(
                                IntentUtils.createActionIntent(
                                    act,
                                    ActionNames.getOrCreate(BaseMusicApplication.instance).getTogglePlayAction()
                                )
                            )
                        }
                    }
                    
                    application.musicList.removeAt(i)
                    
                    // shuffledList is rebuilt from musicList rather than having its entry removed,
                    // so afterwards both lists share the same order.
                    application.shuffledList?.let {
                        it.clear()
                        it.addAll(application.musicList)
                    }
                    
                    // This check must run before currentIndex is lowered below, or a removal
                    // directly above the playing row would fail it. Example: currentIndex 3,
                    // remove 1: the highlight and mLastPosition drop by one, and currentIndex
                    // becomes 2.
                    if (i < application.currentIndex) {
                        adapter?.decrementPlayingPosition()
                        MusicService.getInstance()?.let { service ->
                            service.mLastPosition--
                        }
                    }
                    
                    // When the playing row itself was removed, currentIndex is left at i, which
                    // now points to the song that followed it.
                    if (!removingCurrent && i < application.currentIndex) {
                        application.currentIndex = application.currentIndex - 1
                    }

                    // Removing the playing song from the last row wraps to the first row.
                    if (removingCurrent && application.currentIndex >= application.musicList.size) {
                        // Example: five songs, playing index 4, remove 4: the list now has four
                        // songs, so index 4 is out of range and both index and highlight reset to
                        // 0.
                        application.currentIndex = 0
                        adapter?.setCurrentPosition(0)
                    }
                }
                
                adapter?.updateData(application.musicList, application.currentSong)
                countText?.text = CountFormatter.formatSongCount(context, application.musicList.size)
                
                act.sendBroadcast(
                    IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getUpdateShuffleListAction())
                )
            }
        }
    }

    /**
     * Asks for confirmation before emptying the queue; cancelling only closes the confirmation.
     */
    private fun showClearDialog() {
        activity?.let { act ->
            val title = getString(StringIds.promotion_tips)
            val content = getString(StringIds.clean_playlist_tip)
            
            val confirmDialog = ConfirmDialog2(act, title, content)
            confirmDialog.setListener(object : ConfirmDialog2.ConfirmListener {
                @SuppressLint("StringFormatMatches")
                override fun onConfirm() {
                    app?.let { application ->
                        if (application.musicList != null) {
                            // The lists are emptied only when shuffledList also exists; musicList
                            // is cleared in place, so the adapter is refreshed with the same empty
                            // list and no current song.
                            application.shuffledList?.let { shuffledList ->
                                shuffledList.clear()
                                application.musicList.clear()
                                
                                MusicService.getInstance()?.let { service ->
                                    service.mLastMusic = null
                                }
                                
                                adapter?.updateData(application.musicList, null)
                                countText?.text = CountFormatter.formatSongCount(context, 0)
                                
                                // Broadcasts update-bottom-play-list, stop and update-list-view,
                                // in that order.
                                act.sendBroadcast(
                                    IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getOnlyUpdateBottomPlayListAction())
                                )
                                act.sendBroadcast(
                                    IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getMusicStopAction())
                                )
                                act.sendBroadcast(
                                    IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getUpdateListViewAction())
                                )
                            }
                        }
                        
                        // Both the confirmation and this playlist dialog close after confirming,
                        // even if nothing was cleared.
                        confirmDialog.dismiss()
                        dismissDialog()
                    }
                }

                override fun cancel() {
                    confirmDialog.dismiss()
                }
            })
            confirmDialog.show()
        }
    }

    /**
     * The mode button only broadcasts change-mode; the icon updates when the receiver handles the
     * next update-music broadcast.
     */
    override fun onClick(v: View) {
        val id = v.id
        
        if (id == ResourceIdsA.playModeButton) {
            activity?.let { act ->
                act.sendBroadcast(
                    IntentUtils.createActionIntent(act, ActionNames.getOrCreate(BaseMusicApplication.instance).getChangeModeAction())
                )
            }
        } else if (id == ResourceIdsA.clearButton) {
            showClearDialog()
        }
    }

    /**
     * Undoes the registrations from setupPlaylist; the handler is emptied so no queued
     * onPlayingChanged update reaches the adapter after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        // Unregister receiver
        if (receiver != null && activity != null) {
            // Any exception from unregistering is swallowed, so destruction continues.
            try {
                activity?.unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
        }
        
        // Unregister from PlayStateBus
        PlayStateBus.getInstance().removeListener(this)
        
        // Clear handler callbacks
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Styles the dialog window each time it starts: a transparent background, full width, bottom
     * gravity and a height tied to the screen.
     */
    override fun onStart() {
        super.onStart()

        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The window animation resource is taken from ThemeUtils.getThemeColor().
                window.attributes.windowAnimations = ThemeUtils.getThemeColor()

                val metrics = DisplayMetrics()
                activity?.let {
                    it.windowManager?.defaultDisplay?.getMetrics(metrics)
                }

                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                // The height is 55% of the display height from the activity's metrics; for
                // example, 2000 px gives 1100 px. Without an activity the metrics stay zero.
                params.height = (metrics.heightPixels * 0.55).toInt()
                // verticalMargin is a fraction of the screen height, so with bottom gravity the
                // sheet sits 8% of the screen height above the bottom edge.
                params.verticalMargin = 0.08f

                window.attributes = params
            }
        }
    }

    /**
     * Must be called before the fragment's view is created to take effect.
     */
    fun setHideControls(hide: Boolean) {
        hideControls = hide
    }

    /**
     * Posted to the main handler because the bus may call from another thread; the adapter's
     * playing state is set only if the x0() check on recyclerView returns false.
     */
    override fun onPlayingChanged(z: Boolean) {
        handler?.post {
            val recyclerView = recyclerView
            if (recyclerView != null) {
                if (!recyclerView.x0()) {
                    adapter?.let { ad ->
                        ad.setPlaying(z)
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter to begin a drag; with hideControls set, itemTouchHelper stays null and
     * this does nothing.
     */
    override fun onStartDrag(holder: RecyclerView.ViewHolder) {
        itemTouchHelper?.H(holder)
    }

    /**
     * Without an attached activity, no receiver is created, so onDestroy has nothing to
     * unregister.
     */
    private fun registerReceiver() {
        if (activity == null) return
        receiver = PlaylistReceiver()
        
        val filter = IntentFilter().apply {
            addAction(ActionNames.getOrCreate(BaseMusicApplication.instance).getUpdateMusicAction())
        }
        
        activity?.let { act ->
            act.registerReceiver(receiver, filter)
        }
    }

    /**
     * Mode values 1 to 4 select entries 0 to 3, and any mode of 0 or less shows the first icon.
     * Example: mode 3 gives index 2, playModeLoopOne.
     */
    private fun updateModeIcon(mode: Int) {
        val playModes = intArrayOf(
            DrawableIds.playModeLoopAll,
            DrawableIds.playModeShuffle,
            DrawableIds.playModeLoopOne,
            DrawableIds.playModeSequential
        )
        
        if (mode <= 0) {
            modeButton?.setImageResource(playModes[0])
        } else {
            modeButton?.setImageResource(playModes[mode - 1])
        }
    }

    companion object

}
