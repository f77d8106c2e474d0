/*
 * Resolves a media URI from a view intent to a song in MediaStore on a background thread.
 * bundleFromIntent stores the URI string in a Bundle, and startIdentify runs runIdentify on a new
 * thread. runIdentify turns the URI into a file path, and queryMusicByPath builds Song2 objects
 * for the external audio rows whose data column equals that path. The song list goes to the
 * callback, on that worker thread.
 */
package app.display

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore.Audio
import android.provider.MediaStore.Audio.AudioColumns
import android.provider.MediaStore.MediaColumns
import android.text.TextUtils
import logging.Logger
import model.Song2

class IdentifyTask(private var callBack: IdentifyCallback?) {

    private var thread: Thread? = null
    /**
     * Only getBundle, setBundle and stopIdentify touch this field; startIdentify works on the
     * bundle passed to it, not on this one.
     */
    private var bundle: Bundle? = null

    interface IdentifyCallback {
        fun onIdentifyPlay(song2s: List<@JvmSuppressWildcards Song2>?)
    }

    companion object {
        /**
         * Returns a Bundle only for an ACTION_VIEW intent that has data and a content, file or
         * http scheme; every other intent, including null, gives null.
         */
        fun bundleFromIntent(intent: Intent?): Bundle? {
            if (intent == null) {
                return null
            }
            val data: Uri? = intent.data
            if (data == null) {
                return null
            }
            var bundle: Bundle? = null
            if (Intent.ACTION_VIEW == intent.action) {
                val scheme = intent.scheme
                // An http URI is accepted here, but runIdentify finds paths only for content and
                // file schemes or a path under "/external_files", so for it queryMusicByPath
                // receives a null path.
                if (ContentResolver.SCHEME_CONTENT == scheme || ContentResolver.SCHEME_FILE == scheme || "http" == scheme) {
                    bundle = Bundle()
                    bundle.putString("bundle_intent_music_key", data.toString())
                }
            }
            return bundle
        }
    }

    fun getBundle(): Bundle? {
        return bundle
    }

    fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    /**
     * Interrupts the running thread and clears the stored bundle.
     */
    fun stopIdentify() {
        if (thread != null && thread?.isInterrupted == false) {
            thread?.interrupt()
        }
        bundle = null
    }

    fun startIdentify(context: Context?, bundle: Bundle?) {
        // The previous worker is interrupted before the field is overwritten, so it is only ever
        // holding the newest thread.
        if (thread != null && thread?.isInterrupted == false) {
            thread?.interrupt()
        }
        // The lambda captures the arguments, so a later setBundle call does not change what this
        // run identifies; a null bundle still starts a thread that returns at once.
        thread = Thread { runIdentify(bundle, context, this) }
        thread?.start()
    }

    private fun runIdentify(bundle: Bundle?, context: Context?, identifyTask: IdentifyTask) {
        if (bundle == null) {
            return
        }
        try {
            val uri = Uri.parse(bundle.getString("bundle_intent_music_key"))
            var path: String? = null
            if (TextUtils.equals(uri.scheme, ContentResolver.SCHEME_CONTENT)) {
                var cursor: Cursor? = null
                try {
                    // Only the data column is requested, and the first row's value becomes the
                    // path.
                    cursor = context?.contentResolver?.query(uri, arrayOf(MediaColumns.DATA), null, null, null)
                    if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
                        var idx = cursor.getColumnIndex(MediaColumns.DATA)
                        // getColumnIndex gives -1 when the provider has no such column, and then
                        // path stays null.
                        if (idx >= 0) {
                            path = cursor.getString(idx)
                        }
                    }
                } catch (ex: Exception) {
                    Logger.error(ex)
                    ex.printStackTrace()
                } finally {
                    // Closed in finally, so the cursor is released even when the query or read
                    // throws.
                    cursor?.close()
                }
            } else if (TextUtils.equals(uri.scheme, ContentResolver.SCHEME_FILE)) {
                path = uri.path
            }
            // Paths shared under "/external_files" point into the external storage root.
            if (path == null && uri.path != null && uri.path!!.startsWith("/external_files")) {
                if (uri.path != null) {
                    path = uri.path!!.replace("/external_files", Environment.getExternalStorageDirectory().absolutePath)
                }
            }
            identifyTask.queryMusicByPath(context, path)
        } catch (ex: Exception) {
            Logger.error(ex)
            ex.printStackTrace()
        }
    }

    private fun queryMusicByPath(context: Context?, path: String?) {
        var cursor: Cursor? = null
        try {
            val selection = "_data=?"
            // The selection matches rows whose data column equals the path exactly; a null path is
            // turned into the text "null" by toString.
            cursor = context?.contentResolver?.query(Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(BaseColumns._ID, AudioColumns.TITLE, AudioColumns.ARTIST, AudioColumns.ALBUM, AudioColumns.DURATION, AudioColumns.TRACK, AudioColumns.ARTIST_ID, AudioColumns.ALBUM_ID, AudioColumns.DATA), selection, arrayOf(path.toString()), null)
            if (cursor != null) {
                val listSong = mutableListOf<Song2>()
                // The cursor starts before the first row, so the first moveToNext lands on row 0
                // and count steps read every row.
                for (i in 0 until cursor.count) {
                    cursor.moveToNext()
                    val song = Song2()
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))
                    val title = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.TITLE))
                    val artistName = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ARTIST))
                    val albumName = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM))
                    // The returned array is read as title, album and artist, and these values, not
                    // the raw MediaStore columns, go into the Song2.
                    val musicInfo = MusicEditor.getMusicInfo(id, title, albumName, artistName)
                    val songName = musicInfo[0]
                    val albumName2 = musicInfo[1]
                    val artistName2 = musicInfo[2]
                    val duration = cursor.getInt(cursor.getColumnIndexOrThrow(AudioColumns.DURATION))
                    val artistId = cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.ARTIST_ID))
                    val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM_ID))
                    val data = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.DATA))
                    song.setId(id)
                    song.setArtistId(artistId)
                    song.setAlbumId(albumId)
                    song.setDuration(duration.toLong())
                    song.setTitle(songName)
                    song.setArtist(artistName2)
                    song.setPath(data)
                    song.setAlbum(albumName2)
                    song.setPath(data)
                    listSong.add(song)
                }
                // The callback is not called when no row matched or when an exception was caught.
                if (listSong.size > 0) {
                    callBack?.onIdentifyPlay(listSong)
                }
            }
        } catch (ex: Exception) {
            Logger.error(ex)
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
    }
}
