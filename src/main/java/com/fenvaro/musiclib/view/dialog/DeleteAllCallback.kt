/*
 * Reacts to the outcome of a batch music delete. On completion it launches a background coroutine:
 * the coroutine narrows the selection's list through the dialog, then calls the dialog's
 * `deleteLater` with a chosen song id and a copy of `songs`. It then clears per-id editor,
 * receiver and record data. Failure posts a message to the dialog's handler when one exists, and
 * progress is only logged.
 */
package com.fenvaro.musiclib.view.dialog

import artwork.ArtworkManager
import app.res.dimens.BaseMusicApplication
import app.music.delete.MusicDeleteKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import model.Song2
import lyrics.ReceiverActions
import selection.SongSelection
import record.MusicRecordKit
import app.display.MusicEditor

class DeleteAllCallback(
    private val selection: SongSelection,
    private val dialog: OperatingFragmentDialog,
    private val playingId: Long,
    private val otherId: Long,
    private val songs: List<Song2>,
    private val ids: LongArray
) : MusicDeleteKit.DeleteListener {
    override fun onComplete(ids: List<Long>) {
        // The coroutine runs on Dispatchers.Default in a new scope whose job is not kept, so
        // nothing here can cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            Logger.debug("successDeleteAll")
            val newSelections = dialog.filterUnselected(selection.musicList)
            selection.musicList = newSelections
            // When the dialog reports that the playing song was deleted, `playingId` is passed on;
            // otherwise `otherId` is used.
            val id = if (dialog.isPlayingDeleted) {
                playingId
            } else {
                otherId
            }
            dialog.deleteLater(id, songs.toMutableList())
            // The loop reads the constructor's `ids` array, not the `ids` list given to
            // `onComplete`, which shadows it by name.
            for (mediaId in this@DeleteAllCallback.ids) {
                MusicEditor.remove(mediaId)
                ReceiverActions.onSongDeleted(
                    BaseMusicApplication.getInstance(),
                    mediaId,
                    ArtworkManager.getDefault()
                )
            }
            MusicRecordKit.removeRecords(
                BaseMusicApplication.getInstance(),
                this@DeleteAllCallback.ids
            )
        }
    }

    override fun onFailed() {
        Logger.debug("failed")
        // The handler is read again with `?.` inside the check, so a null seen on the second read
        // sends nothing.
        if (dialog.handler != null) {
            dialog.handler?.sendEmptyMessage(3)
        }
    }

    override fun onProgress(
        failed: Int,
        total: Int,
        id: Long
    ) {
        Logger.debug("failed=$failed")
    }
}
