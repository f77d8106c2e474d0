/*
 * Writes new track metadata through MusicUpdater and reports the outcome: a context is taken from
 * an Activity or Fragment host, the returned row count decides success, a successful update
 * records the old and new title, and the listener, if given, receives the new title, album and
 * artist, or empty strings when nothing was updated.
 */
package music.library

import android.app.Activity
import android.content.ContentValues
import androidx.fragment.app.Fragment
import app.music.delete.TitleRecorder
import listener.ChangeMusicInfoListener
import mediastore.MusicUpdater

object MusicTitleUpdater {
    @JvmStatic
    fun updateMusicTitle(
        any: Any,
        musicId: Long,
        oldTitle: String,
        contentValues: ContentValues,
        updateListener: ChangeMusicInfoListener?
    ) {
        // Any other host type ends the call here, so no update happens and no listener callback is
        // made.
        val context = when (any) {
            is Activity -> any
            is Fragment -> any.requireContext()
            else -> null
        } ?: return

        val count = MusicUpdater.updateMusic(context, musicId, contentValues)
        if (count >= 1) TitleRecorder.recordTitleChange(oldTitle, contentValues.getAsString("title"))
        if (updateListener != null) {
            if (count >= 1) {
                val newTitle = contentValues.getAsString("title")
                val album = contentValues.getAsString("album")
                val artist = contentValues.getAsString("artist")
                updateListener.onMusicInfoChanged(true, musicId, newTitle, album, artist)
            } else {
                updateListener.onMusicInfoChanged(false, musicId, "", "", "")
            }
        }
    }
}
