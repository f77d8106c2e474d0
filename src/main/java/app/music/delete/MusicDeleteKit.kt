/*
 * Deletes audio entries from MediaStore by id, taking one of two routes by API level on an IO
 * thread. Below Android 11 it looks up file paths, deletes each MediaStore row and its file
 * directly, clears the app's records and reports progress and the result on the main thread. From
 * Android 11 it launches the system delete confirmation with request code 1026 and stores a
 * PermissionGrantCallback in pendingCallback. Record cleanup and listener calls then happen only
 * when grant() is invoked on that callback, so the caller must route that result to it.
 */
package app.music.delete

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import query.MusicQueryKit
import record.MusicRecordKit

object MusicDeleteKit {
    fun deleteMusic(any: Any, id: Long, deleteMusicListener: DeleteListener) {
        // Wraps the single id in a list so both entry points share one path.
        deleteMusics(any, arrayListOf(id), deleteMusicListener)
    }

    fun deleteMusics(any: Any, ids: List<Long>, deleteMusicListener: DeleteListener) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    deleteMusicUpR(any, ids, deleteMusicListener)
                else
                    deleteMusicDownR(any, ids, deleteMusicListener)
            }
        }
    }

    private fun deleteMusicDownR(any: Any, ids: List<Long>, listener: DeleteListener) {
        var success = false
        // Only an Activity or Fragment yields a context; any other type leaves it null, and then
        // no listener method is called at all.
        val context: Context? = if (any is Activity)
            any.applicationContext
        else if (any is Fragment)
            any.requireContext()
        else
            null
        if (context != null) {
            // Ids missing from the result are skipped, so progress counts use idToPath.size. With
            // 3 ids of which 2 are found, progress reports count 2.
            val idToPath = MusicQueryKit.queryMusicPaths(context, ids.toLongArray())
            val resolver = context.contentResolver
            // An empty lookup leaves success false, so onFailed fires.
            if (idToPath.isNotEmpty())
                try {
                    for (index in idToPath.indices) {
                        val id = idToPath[index].first
                        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                        val count = resolver.delete(uri, null, null)
                        // The file and records are removed only when a row was actually deleted; a
                        // row that deletes nothing is skipped without clearing success.
                        if (count > 0) {
                            val file = File(idToPath[index].second)
                            if (file.exists())
                                file.delete()
                            removeMusicRecord(any, id)
                            GlobalScope.launch(Dispatchers.Main) {
                                listener.onProgress(index, idToPath.size, id)
                            }
                        }
                    }
                    // Success means the loop finished without an exception, even if no row was
                    // deleted; onComplete still receives the full original id list.
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            GlobalScope.launch(Dispatchers.Main) {
                if (success)
                    listener.onComplete(ids)
                else
                    listener.onFailed()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun deleteMusicUpR(any: Any, ids: List<Long>, listener: DeleteListener) {
        try {
            val collection = ArrayList<Uri>()
            try {
                for (index in ids.indices) {
                    val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ids[index])
                    collection.add(uri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Stored before the intent is launched so the result handler can find it; the single
            // slot is overwritten by each later request.
            pendingCallback = PermissionGrantCallback(ids, any, listener)
            // 1026 is the request code of the system delete confirmation
            if (any is Activity) {
                val pendingIntent = MediaStore.createDeleteRequest(any.contentResolver, collection)
                any.startIntentSenderForResult(pendingIntent.intentSender, 1026, null, 0, 0, 0)
            } else if (any is Fragment) {
                val activity = any.activity
                // With no attached activity nothing is launched and the listener is never called,
                // though pendingCallback is already set.
                if (activity != null) {
                    val pendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, collection)
                    any.startIntentSenderForResult(pendingIntent.intentSender, 1026, null, 0, 0, 0, null)
                }
            }
        } catch (e: Exception) {
            // A failure in createDeleteRequest or in launching the intent ends here and reports
            // onFailed.
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                listener.onFailed()
            }
        }
    }

    private fun removeMusicRecord(any: Any, id: Long) {
        val context: Context? = if (any is Activity)
            any.applicationContext
        else if (any is Fragment)
            // The Fragment case uses its activity, which may be null; then no record is removed.
            any.activity
        else
            null
        if (context != null) {
            // The MediaStore record is cleared only from Android 10; removeRecords runs on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                MusicRecordKit.clearMediaStoreRecord(context, id)
            MusicRecordKit.removeRecords(context, arrayListOf(id).toLongArray())
        }
    }

    private class PermissionGrantCallback(val ids: List<Long>, val any: Any, val listener: DeleteListener) : PermissionCallback {
        override fun grant() {
            GlobalScope.launch(Dispatchers.Main) {
                // Every requested id is reported in order, with count ids.size; this cleanup runs
                // on the main thread.
                for (index in ids.indices) {
                    removeMusicRecord(any, ids[index])
                    listener.onProgress(index, ids.size, ids[index])
                }
                listener.onComplete(ids)
            }
        }
    }

    interface DeleteListener {
        fun onProgress(index: Int, count: Int, id: Long)
        fun onComplete(ids: List<Long>)
        fun onFailed()
    }

    interface PermissionCallback {
        fun grant()
    }

    /**
     * Holds the callback for the latest Android 11+ request; nothing in this object clears it.
     */
    var pendingCallback: PermissionCallback? = null
}
