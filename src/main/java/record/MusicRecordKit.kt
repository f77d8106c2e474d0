/*
 * Clears a deleted song from the media store by id, and removes song ids from three tables of the
 * app database.
 */
package record

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import db.DatabaseHelper

/** Clears what the app and the media store keep about songs that were deleted. */
object MusicRecordKit {
    /** Drops the media-store row of a song whose file is gone. */
    @JvmStatic
    fun clearMediaStoreRecord(context: Context, id: Long) {
        // Addresses the row by its content URI with no selection, so only that id's row is
        // targeted.
        context.contentResolver.delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null)
    }

    /** Takes the songs out of the recent plays, the play records and every playlist. */
    @JvmStatic
    fun removeRecords(context: Context, ids: LongArray) {
        // use closes the database once all ids are processed.
        DatabaseHelper(context).writableDatabase.use { db ->
            for (id in ids) {
                val args = arrayOf(id.toString())
                // The recent-play table names the column audioID; the others use songId.
                db.delete("cooRecentPlay", "audioID=?", args)
                db.delete("cooPlayRecord", "songId=?", args)
                db.delete("cooPlaylistSong", "songId=?", args)
            }
        }
    }
}
