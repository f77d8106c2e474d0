/*
 * Shows the user's playlists in a list dialog, adds the held song ids to the playlist tapped,
 * toasts whether they were added, broadcasts the playlist-update action and tells the callback.
 * The caller passes songs through setMusicList and an optional Callback before showing. Only the
 * ids are kept, and onSaveInstanceState stores them so onCreateDialog can restore them when the
 * dialog is recreated.
 */
package com.fenvaro.musiclib.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.display.ActionNames
import app.display.AudioRepository
import app.display.IntentUtils
import app.res.dimens.StringIds
import model.Song2

/** Lists the user's playlists; a tap adds the chosen songs to that playlist and tells the playlist views. */
class AddPlaylistFragmentDialog : DialogFragment() {
    interface Callback {
        fun onAdded(playListId: Int)
        fun cancel()
    }

    /**
     * Stays empty until setMusicList or a saved state fills it.
     */
    private var songIds: List<Long> = ArrayList()
    private var callback: Callback? = null

    fun setMusicList(list: List<Song2>) {
        songIds = list.map { it.id }
    }

    /** The songs outlive a rotation; the caller's callback does not. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLongArray("song_ids", songIds.toLongArray())
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // On a first show savedInstanceState is null and the ids from setMusicList stay.
        savedInstanceState?.getLongArray("song_ids")?.let { songIds = it.toList() }
        val playlists = AudioRepository.getPlaylists(context)
        return AlertDialog.Builder(context)
            .setTitle(StringIds.add_to_playlist)
            .setItems(playlists.map { it.name }.toTypedArray()) { _, which ->
                val playlist = playlists[which]
                // which indexes the same playlists list the labels were built from, so the tapped
                // row and the id match; a false result is toasted as already in the playlist.
                val added = AudioRepository.addMusicToPlaylist(context, songIds, playlist.id)
                Toast.makeText(context, if (added) StringIds.added_to_playlist else StringIds.already_in_playlist, Toast.LENGTH_SHORT).show()
                context.sendBroadcast(IntentUtils.createActionIntent(context, ActionNames.getOrCreate(context).getUpdatePlaylistAction()))
                callback?.onAdded(playlist.id.toInt())
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.cancel() }
            .create()
    }

    /** Back or a tap outside cancels the picker as its Cancel button does. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.cancel()
    }
}
