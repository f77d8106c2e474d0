/*
 * Forwards a track's tag update to MusicTagWriter: the public entry point always passes flags of
 * 0, while the internal variant lets callers choose the flags, and a null values argument is
 * passed along as given.
 */
package music.library

import android.content.ContentValues
import app.music.delete.MusicTagWriter
import listener.ChangeMusicInfoListener

object MusicInfoUpdater  {
    fun updateMusicInfo(any: Any, musicId: Long, oldTitle: String, values: ContentValues?, changeMusicInfoListener: ChangeMusicInfoListener) {
        updateMusicInfoInternal(any, musicId, oldTitle, values, changeMusicInfoListener,0)
    }

    fun updateMusicInfoInternal(any: Any, musicId: Long, oldTitle: String, values: ContentValues?, changeMusicInfoListener: ChangeMusicInfoListener,flags: Int) {
        MusicTagWriter.updateMusicInfo(any, musicId, oldTitle, values, changeMusicInfoListener,flags)
    }
}
