package com.fenvaro.musiclib.view.dialog

import artwork.ArtworkManager
import app.res.dimens.BaseMusicApplication
import app.music.delete.MusicDeleteKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger
import model.Song2
import receiver.ReceiverActions
import selection.SongSelection
import utils.AudioRepository
import app.display.MusicEditor

/**
 * Receives the outcome of a bulk delete and updates the selection, the current track, the editor
 * cache, receivers and the repository for every deleted id.
 */
class DeleteAllCallback(
    private val selection: SongSelection,
    private val dialog: OperatingFragmentDialog,
    private val playingId: Long,
    private val otherId: Long,
    private val songs: List<Song2>,
    private val ids: LongArray
) : MusicDeleteKit.DeleteListener {
    override fun onSuccess(list: List<Long>) {
        // Runs off the main thread on a fresh scope, so nothing here is cancelled with the dialog.
        CoroutineScope(Dispatchers.Default).launch {
            Logger.d("successDeleteAll")
            // Selection is narrowed before the current track is chosen, so later steps see only
            // unselected songs.
            val newSelections = dialog.filterUnselectedStatic(selection.getItems())
            selection.setItems(newSelections)
            // Which fallback id is used depends on whether the playing song was among those
            // deleted.
            val id = if (dialog.isPlayingDeleted()) {
                playingId
            } else {
                otherId
            }
            dialog.invokeDeleteMusic(id, songs)
            // Walks the ids given at construction, not the list passed to onSuccess.
            for (mediaId in this@DeleteAllCallback.ids) {
                MusicEditor.remove(mediaId)
                ReceiverActions.onSongDeleted(
                    BaseMusicApplication.getInstance(),
                    mediaId,
                    ArtworkManager.current()
                )
            }
            AudioRepository.onSongsDeleted(
                BaseMusicApplication.getInstance(),
                this@DeleteAllCallback.ids
            )
        }
    }

    override fun onFailed() {
        Logger.d("failed")
        if (dialog.getHandler() != null) {
            // Message 3 is sent only when the dialog still has a handler, otherwise the failure is
            // only logged.
            dialog.getHandler()?.sendEmptyMessage(3)
        }
    }

    override fun onProgress(
        failed: Int,
        total: Int,
        id: Long
    ) {
        Logger.d("failed=$failed")
    }
}
