/*
 * Backs a song sheet whose menu callbacks all act on one Song2 stored by bindSong. Most callbacks
 * read that song and work through the application's shared queue (musicList, shuffledList,
 * currentIndex, playlistManager) or repository helpers. They broadcast an update intent built from
 * ActionNames, then dismiss the sheet, usually only while the activity is present and neither
 * finishing nor destroyed. onCreate must run first, because it sets the handler and the
 * application reference; callbacks that read app return early while it is null. The nested handler
 * and option listener hold the fragment through WeakReference, and both end by dismissing the
 * sheet.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import app.artists.PlaylistMenuFragment
import artwork.ArtworkManager
import app.display.ActionNames
import app.display.ArtworkLoader
import app.display.AudioRepository
import app.display.CommonUtils
import app.display.DeleteHelper
import app.display.DeviceUtils
import app.display.IntentUtils
import app.display.MusicEditor
import utils.PlaylistAddHelper
import logging.Logger
import model.Song2
import app.music.delete.MusicDeleteKit
import app.res.dimens.BaseMusicApplication
import musicplayer.audio.R
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.dialog.AddPlaylistFragmentDialog
import com.fenvaro.musiclib.view.dialog.ConfirmDialog
import com.fenvaro.musiclib.view.dialog.MusicInfoDialog
import com.fenvaro.musiclib.view.dialog.SongOptionsDialog
import java.lang.ref.WeakReference

abstract class MoreFragment : SongSheet(), PlaylistMenuFragment.MenuListener {
    /**
     * Playlist the song is shown in; remove() does nothing while this is 0.
     */
    var playlistId: Long = 0
    /**
     * Compared with "favorite_music" in remove() to decide whether favorite marks are also cleared
     * and the favorite list is told to update.
     */
    var source: String? = null
    var pending: Boolean = false
    /**
     * Written only through bindSong; every action reads it, and most return or dismiss when it is
     * null.
     */
    var song: Song2? = null
        private set
    /**
     * Created in onCreate; onFavorite posts message 1 to it so the sheet closes after a delay.
     */
    private var handler: MoreHandler? = null
    /**
     * Application singleton captured in onCreate; it holds the queue, shuffled list, current index
     * and playlist manager that the actions edit.
     */
    private var app: BaseMusicApplication? = null

    override fun bindSong(song: Song2?) {
        this.song = song
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MoreHandler keeps only a weak reference to this fragment, so a pending delayed message
        // does not keep a destroyed sheet reachable.
        handler = MoreHandler(this)
        app = BaseMusicApplication.getInstance()
    }

    override fun onAddToPlaylist() {
        try {
            // With no bound song there is nothing to add, so the sheet just closes.
            val song = this.song ?: run {
                dismiss()
                return
            }
            val audios = ArrayList<Song2?>()
            audios.add(song)
            // With the permission the picker comes from PlaylistAddHelper; without it an
            // AddPlaylistFragmentDialog is shown through this fragment's child fragment manager.
            if (CommonUtils.hasPermission(activity)) {
                if (audios.size > 0) {
                    // filterNotNull is needed because the list type allows nulls; here it holds
                    // exactly the one song checked above.
                    val picker = PlaylistAddHelper.addToPlaylist(this, audios.filterNotNull(), false)
                    // A tablet hides this sheet while the picker shows, so it closes with the picker.
                    if (DeviceUtils.isTablet(activity)) picker.setCallback(object : AddPlaylistFragmentDialog.Callback {
                        override fun onAdded(playListId: Int) = dismiss()
                        override fun cancel() = dismiss()
                    })
                }
            } else {
                val addPlaylistFragment = AddPlaylistFragmentDialog()
                val ft = childFragmentManager.beginTransaction()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                addPlaylistFragment.setMusicList(audios.filterNotNull())
                addPlaylistFragment.show(ft, "AddPlaylistFragmentDialog")
                addPlaylistFragment.setCallback(object : AddPlaylistFragmentDialog.Callback {
                    // A successful insert only broadcasts the update-playlist action; this
                    // callback does not dismiss the sheet.
                    override fun onAdded(numInserted: Int) {
                        val activity = activity
                        if (activity != null) {
                            activity.sendBroadcast(
                                IntentUtils.createActionIntent(
                                    activity, ActionNames
                                        .getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()
                                )
                            )
                        }
                    }

                    override fun cancel() {
                        val activity = activity
                        if (activity != null) {
                            // Cancelling dismisses the sheet only while the activity is still
                            // alive, the same guard the other actions use.
                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                this@MoreFragment.dismiss()
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Any exception thrown while building or showing either picker closes the sheet; the
            // trace is only printed.
            dismiss()
            e.printStackTrace()
        }
    }

    /**
     * Opens a SongOptionsDialog whose choices go to ActionListener; whenever that dialog is
     * dismissed, its dismiss listener also dismisses this sheet.
     */
    override fun onShuffle() {
        val activity = activity ?: return
        if (song == null) {
            dismiss()
            return
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            dismiss()
            return
        }
        val optionsDialog = SongOptionsDialog(activity)
        optionsDialog.setOnOptionListener(ActionListener(this))
        val fragment = this
        optionsDialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
            fragment.dismiss()
        })
        optionsDialog.show()
    }

    /**
     * Hands the song's path to an external opener chosen by sourceType: the value 7 goes to
     * openVideoWith, and any other value goes to openAudioWith.
     */
    override fun onPlayAll() {
        val song = this.song ?: return
        if (getActivity() == null) {
            return
        }
        val activity = getActivity() ?: return
        if (song.sourceType == 7) {
            CommonUtils.openVideoWith(activity, song.path)
        } else {
            CommonUtils.openAudioWith(activity, song.path)
        }
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dismiss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the song to the listener's onAddToPlaylist, even when the song is null, and then
     * dismisses only if the activity is present, not finishing and not destroyed.
     */
    override fun onAddToQueue() {
        val mL = getListener()
        mL?.onAddToPlaylist(song)
        val activity = getActivity()
        if (activity != null && !activity.isFinishing()) {
            val act = getActivity()
            if (act != null) {
                val destroyed = act.isDestroyed()
                if (!destroyed) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Deletes the bound song from the device. On API level R (Android 11) and later, deleteSong
     * runs at once; on older versions it runs only after the user confirms the ConfirmDialog.
     */
    override fun onRename() {
        val act = activity
        if (act == null || song == null) {
            return
        }
        val isDestroyed = act.isDestroyed()
        if (isDestroyed) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            deleteSong(this)
            if (!act.isFinishing() && !act.isDestroyed()) {
                dismiss()
            }
        } else {
            val title = getString(R.string.promotion_tips)
            val content = this.getString(R.string.delete_music_tip)
            val renameDialog = ConfirmDialog(act, title, content)
            renameDialog.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    // Passing this fragment lets onComplete go ahead; a null argument would make
                    // it return before touching any list.
                    deleteSong(this@MoreFragment)
                    if (!act.isFinishing() && !act.isDestroyed()) {
                        renameDialog.dismiss()
                        this@MoreFragment.dismiss()
                    }
                }

                // Cancel closes both the confirm dialog and this sheet without deleting anything.
                override fun cancel() {
                    if (!act.isFinishing() && !act.isDestroyed()) {
                        renameDialog.dismiss()
                        dismiss()
                    }
                }
            })
            renameDialog.show()
        }
    }

    /**
     * Shows MusicInfoDialog for the song, then dismisses this sheet straight away; onFinished
     * dismisses again, but only if the activity is still alive.
     */
    override fun onEdit() {
        val activity = getActivity() ?: return
        val song = song ?: return
        if (activity.isDestroyed() || activity.isFinishing()) {
            return
        }
        val dialog = MusicInfoDialog(activity, song)
        // The no-title feature is requested before show(), because window features must be set
        // before the dialog's content view is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
        dialog.setActionCallback(object : MusicInfoDialog.ActionCallback {
            override fun onFinished() {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    dismiss()
                }
            }
        })
        dismiss()
    }

    /**
     * When the app queue exists, appends the song through addSongs, broadcasts the bottom-playlist
     * update and shows add_success. With no queue, it only dismisses.
     */
    override fun onShare() {
        val activity = getActivity() ?: return
        val app = app ?: return
        val song = song
        if (app.musicList != null) {
            val list = ArrayList<Song2?>()
            list.add(song)
            app.addSongs(list)
            activity.sendBroadcast(
                IntentUtils
                    .createActionIntent(
                        activity, ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                            .getOnlyUpdateBottomPlayListAction()
                    )
            )
            Toast
                .makeText(
                    activity,
                    (activity.getResources().getString(R.string.add_success)),
                    Toast.LENGTH_SHORT
                ).show()
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dismiss()
        }
    }

    /**
     * Removes the song from playlistId only. Nothing happens without an activity, a song and a
     * non-zero playlistId, or when removeMusicFromPlaylist returns false.
     */
    override fun remove() {
        val activity = getActivity()
        if (activity != null && song != null && playlistId != 0L) {
            if (((AudioRepository.removeMusicFromPlaylist(
                    activity,
                    listOf(song!!.id), playlistId
                )))
            ) {
                // For the favorites source, the favorite mark is also cleared wherever the id
                // appears, and favorite-list and playlist updates are broadcast; the
                // update-playlist broadcast below is then sent a second time.
                if ("favorite_music" == source) {
                    removeSongFromLists(song!!.id)
                    activity.sendBroadcast(
                        IntentUtils
                            .createActionIntent(
                                activity, ActionNames
                                    .getOrCreate(
                                        BaseMusicApplication
                                            .getInstance()
                                    )
                                    .getUpdateFavoriteListAction()
                            )
                    )
                    activity.sendBroadcast(
                        IntentUtils
                            .createActionIntent(
                                activity, ActionNames
                                    .getOrCreate(
                                        BaseMusicApplication
                                            .getInstance()
                                    )
                                    .getUpdatePlaylistAction()
                            )
                    )
                }
                Toast
                    .makeText(
                        activity, activity.getString(R.string.remove_success),
                        Toast.LENGTH_SHORT
                    ).show()
                // The listener is told the sheet is gone and the sheet is dismissed only when a
                // listener is set; without one the sheet stays open after the toast.
                if (getListener() != null) {
                    getListener()?.onDismissed()
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismiss()
                    }
                }
                activity.sendBroadcast(
                    IntentUtils.createActionIntent(
                        activity, ActionNames
                            .getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()
                    )
                )
            }
        }
    }

    /**
     * Inserts CommonUtils.copyTrack(song) into the play queue right after the current track.
     * Example: with currentIndex 3 the entry goes to index 4; with an empty queue it goes to index
     * 0.
     */
    override fun onFavorite() {
        val activity = getActivity() ?: return
        val app = app ?: return
        val song = song

        if (getActivity() != null && song != null) {
            val queue = app.musicList
            if (queue != null) {
                val insertPos = if (queue.size == 0) 0 else app.currentIndex + 1
                try {
                    app.musicList.add(
                        insertPos,
                        CommonUtils.copyTrack(
                            song
                        )
                    )
                    // update shuffled list too
                    app.shuffledList.clear()
                    app.shuffledList.addAll(app.musicList)
                    // shuffledList was just refilled with the whole of musicList in queue order,
                    // so shuffleIfRandom starts from a list that includes the new entry.
                    app.shuffleIfRandom()

                    activity.sendBroadcast(
                        IntentUtils
                            .createActionIntent(
                                activity, ActionNames
                                    .getOrCreate(
                                        BaseMusicApplication
                                            .getInstance()
                                    )
                                    .getUpdateMusicAction()
                            )
                    )
                    Toast
                        .makeText(
                            activity,
                            (activity.getResources()
                                .getString(R.string.add_success)),
                            Toast.LENGTH_SHORT
                        ).show()
                } catch (ex: Exception) {
                    // If insertPos is past the end, for example currentIndex + 1 greater than the
                    // queue size, add throws; the exception is printed and no broadcast or toast
                    // follows.
                    ex.printStackTrace()
                }
            }
        }

        // Message 1 is posted even when nothing was inserted. After 500 ms MoreHandler reports the
        // song through onMoreClicked and dismisses the sheet.
        if (handler != null) {
            handler!!.sendEmptyMessageDelayed(1, 500)
        }
    }

    /**
     * Clears the favorite mark of every entry with the given id in the playlist
     * manager list, the current queue (musicList) and the shuffled queue (shuffledList).
     */
    private fun removeSongFromLists(id: Long) {
        val app = app ?: return
        val playlistManager = app.playlistManager
        if (playlistManager != null) {
            val count = playlistManager.list.size
            for (index in 0 until count) {
                if (playlistManager.list[index].id == id) {
                    val manager = AudioRepository
                    // isFavorite is checked before every toggle, so an id found several times,
                    // within one list or across the three, is toggled once and then stays unmarked
                    // instead of flipping back.
                    if (manager.isFavorite(
                            app,
                            playlistManager.list[index].id
                        )
                    ) {
                        manager.toggleFavorite(
                            app,
                            playlistManager.list[index].id
                        )
                    }
                }
            }
        }

        val musicList = app.musicList
        if (musicList != null) {
            val count = musicList.size
            for (index in 0 until count) {
                if (musicList[index].id == id) {
                    val manager = AudioRepository
                    if (manager.isFavorite(
                            app,
                            musicList[index].id
                        )
                    ) {
                        manager.toggleFavorite(
                            app,
                            musicList[index].id
                        )
                    }
                }
            }
        }

        val shuffledList = app.shuffledList
        if (shuffledList != null) {
            val count = shuffledList.size
            for (index in 0 until count) {
                if (shuffledList[index].id == id) {
                    val manager = AudioRepository
                    if (manager.isFavorite(
                            app,
                            shuffledList[index].id
                        )
                    ) {
                        manager.toggleFavorite(
                            app,
                            shuffledList[index].id
                        )
                    }
                }
            }
        }
    }

    // Deletes the bound song from the device, then drops it from the app's lists.
    private fun deleteSong(fragment: MoreFragment?) {
        val app = app ?: return
        val song = song ?: return
        val activity = activity ?: return
        // isCurrent is captured before deletion so that onComplete can still tell whether the
        // removed song was the one playing.
        val isCurrent = app.currentSong != null && song.id == app.currentSong.id
        DeleteHelper.deleteSong(activity, song.id, object : MusicDeleteKit.DeleteListener {
            override fun onFailed() {
                Toast
                    .makeText(
                        BaseMusicApplication.getInstance(),
                        BaseMusicApplication.getInstance()
                            .getString(R.string.delete_failed) + song.title,
                        Toast.LENGTH_SHORT
                    ).show()
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    this@MoreFragment.dismiss()
                }
            }

            override fun onComplete(list: List<Long>) {
                // With a null fragment argument, completion leaves every list untouched and sends
                // no broadcast or toast.
                if (fragment == null) {
                    return
                }
                val playlistManager = app.playlistManager
                if (playlistManager != null) {
                    // Only the last matching entry in playlistManager is removed, because the loop
                    // counts down and breaks at its first hit.
                    for (index in playlistManager.size2() - 1 downTo 0) {
                        if (song.id == playlistManager.list[index].id) {
                            Logger.debug("remove")
                            playlistManager.removeAt(index)
                            break
                        }
                    }
                }
                val musicList = app.musicList
                if (musicList != null) {
                    // Counting down keeps unvisited indices valid while every match is removed.
                    // Example: for queue [A,B,X,C] with currentIndex 3 on C, removing X at index 2
                    // lowers currentIndex to 2, still C, and lowers the service's mLastPosition by
                    // one.
                    for (index in musicList.size - 1 downTo 0) {
                        if (song.id == app.musicList[index].id) {
                            app.musicList.removeAt(index)
                            if (index < app.currentIndex) {
                                app.currentIndex--
                                if (MusicService.getInstance() != null) {
                                    MusicService.getInstance().mLastPosition--
                                }
                            }
                        }
                    }
                    // shuffledList is reset to the new queue order; unlike onFavorite,
                    // shuffleIfRandom is not called afterwards.
                    app.shuffledList.clear()
                    app.shuffledList.addAll(app.musicList)
                }
                // A missing or now empty queue gets the stop action. Otherwise, if the deleted
                // song was the current one, the toggle-play action is sent.
                if (musicList == null || musicList.size == 0) {
                    BaseMusicApplication.getInstance().sendBroadcast(
                        IntentUtils.createActionIntent(
                            BaseMusicApplication.getInstance(),
                            ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                .getStopAction()
                        )
                    )
                } else if (isCurrent) {
                    BaseMusicApplication.getInstance().sendBroadcast(
                        IntentUtils.createActionIntent(
                            BaseMusicApplication.getInstance(),
                            ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                .getTogglePlayAction()
                        )
                    )
                }
                // The update-music broadcast is sent on every completion, whichever playback
                // action was chosen above.
                BaseMusicApplication.getInstance().sendBroadcast(
                    IntentUtils.createActionIntent(
                        BaseMusicApplication.getInstance(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                            .getUpdateMusicAction()
                    )
                )
                this@MoreFragment.getListener()?.onDismissed()
                // Toasts here use the application instance as context, not the activity, as in
                // onFailed.
                Toast
                    .makeText(
                        BaseMusicApplication.getInstance(),
                        BaseMusicApplication.getInstance()
                            .getString(R.string.delete_success) + song.title,
                        Toast.LENGTH_SHORT
                    ).show()
                MusicEditor.remove(song.id)
                AudioRepository.removeMusicFromPlaylists(BaseMusicApplication.getInstance(), listOf(song.id))
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    this@MoreFragment.dismiss()
                }
            }

            // Progress reports are ignored; only failure or completion is acted on.
            override fun onProgress(current: Int, total: Int, id: Long) {}
        })
    }

    companion object

    /**
     * Runs on the main looper and acts only on what == 1, which only onFavorite posts; any other
     * message gets only the base class handling.
     */
    class MoreHandler(parent: MoreFragment?) :
        Handler(Looper.getMainLooper()) {
        private val parentRef = WeakReference<MoreFragment?>(parent)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the fragment has already been collected, the message is dropped.
            val fragment = parentRef.get() as MoreFragment? ?: return
            if (msg.what == 1) {
                try {
                    fragment.getListener()?.onMoreClicked(null, fragment.song)
                    val activity = fragment.getActivity()
                    if (activity != null && !activity.isFinishing()) {
                        val current = fragment.getActivity()
                        if (current != null) {
                            if (!current.isDestroyed()) {
                                (fragment).dismiss()
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Receives the choices made in the SongOptionsDialog opened by onShuffle. Each option stops
     * silently if the fragment, its activity or the song is gone, performs its step, and then
     * dismisses the sheet while the activity is alive.
     */
    private class ActionListener(moreFragmentDialog: MoreFragment) :
        SongOptionsDialog.OnOptionListener {
        private val fragmentRef =
            WeakReference<MoreFragment?>(moreFragmentDialog)

        override fun onPlay() {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.getActivity() ?: return
            val song = fragment.song ?: return
            // onPlay and onAddToQueue hand the song to the sheet's listener; with no listener the
            // song is not acted on, but the sheet still closes.
            fragment.getListener()?.onPlay(song)
            if (activity.isFinishing() || activity.isDestroyed()) return
            fragment.dismiss()
        }

        override fun onAddToQueue() {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.getActivity() ?: return
            val song = fragment.song ?: return
            fragment.getListener()?.onAddToQueue(song)
            if (activity.isFinishing() || activity.isDestroyed()) return
            fragment.dismiss()
        }

        override fun onSetCover() {
            val fragment = fragmentRef.get() ?: return
            val activity = fragment.getActivity() ?: return
            val song = fragment.song ?: return
            // Sets the cover through ArtworkLoader, then broadcasts both the cover and the music
            // updates before closing.
            ArtworkLoader.setMusicCover(activity, song)
            activity.sendBroadcast(
                IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                        .getUpdateCoverAction()
                )
            )
            activity.sendBroadcast(
                IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                        .getUpdateMusicAction()
                )
            )
            if (activity.isFinishing() || activity.isDestroyed()) return
            fragment.dismiss()
        }
    }
}
