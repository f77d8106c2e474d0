/*
 * Renames a video's MediaStore entry by its id and reports the outcome on the main thread through
 * one of several RenameNotify calls given the callback. Nothing happens unless the media type is
 * VIDEO. The row update runs first; only when it changes a row and the device is below Q, or on Q
 * with legacy storage, is the file on disk renamed as well. Any exception is printed and passed to
 * RenameNotifyError.
 */
package app.saf

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.media4.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaType
import listener.OperateCallback
import java.io.File

class ProcessVideoJob(
    private val mediaType: MediaType?, private val folder: String?,
    private val newBaseName: String?, private val oldBaseName: String?,
    private val extension: String?, private val fileId: Long, private val ctx: Context,
    private val onRenameFinishedListener: OperateCallback?
) {
    /**
     * Matches the row by _ID; its one placeholder is filled from selection_args with fileId.
     */
    var base_filter= "${MediaStore.Video.Media._ID} = ?"
    suspend operator fun invoke() {
        if (mediaType != MediaType.VIDEO){
            return
        }
        try {
            // All four strings must be non-null and non-empty, else RenameNotifyEmpty is called;
            // e.g. newBaseName "clip2" and extension "mp4" give newName "clip2.mp4".
            if (folder?.isNotEmpty() == true && newBaseName?.isNotEmpty() == true && (oldBaseName?.isNotEmpty() == true && extension?.isNotEmpty() == true) ) {
                val newName ="$newBaseName.$extension"
                val oldName  ="$oldBaseName.$extension"

                val selection_args = arrayOf(fileId.toString())
                val file = File(folder, newName)

                val values = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, newName)
                    // The DATA path is written only below R; from R on only DISPLAY_NAME changes.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        put(MediaStore.Video.Media.DATA, file.path)
                    }
                }
                val baseUri: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileId)

                // update returns the number of rows changed; zero means no row matched fileId and
                // leads to RenameNotifyPlainB.
                if ( (ctx.contentResolver.update(baseUri, values, base_filter, selection_args)) > 0) {

                    // From R on, the MediaStore update alone stands for the rename and the File
                    // rename below is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val single = MediaItem(fileId, file.path, null, newBaseName, null, newName)
                        withContext(Dispatchers.Main) {
                            RenameNotifyOne(onRenameFinishedListener, single).invoke(this)
                        }
                        return
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Q only scoped-storage apps return here; legacy-storage apps fall
                        // through to the File rename.
                        if (!Environment.isExternalStorageLegacy()) {
                            val single = MediaItem(fileId, file.path, null, newBaseName, null, newName)
                            withContext(Dispatchers.Main) {
                                RenameNotifyTwo(onRenameFinishedListener, single).invoke(this)
                            }
                            return
                        }
                    }

                    // A false result leads to RenameNotifyPlainA, though the MediaStore row
                    // already carries the new name.
                    if (File(folder, oldName).renameTo(file) ) {
                        val single = MediaItem(fileId, file.path, null, newBaseName, null, newName)
                        withContext(Dispatchers.Main) {
                            RenameNotifyThree(onRenameFinishedListener, single).invoke(this)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            RenameNotifyPlainA(onRenameFinishedListener).invoke(this)
                        }
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        RenameNotifyPlainB(onRenameFinishedListener).invoke(this)
                    }
                }

            } else {
                withContext(Dispatchers.Main) {
                    RenameNotifyEmpty(onRenameFinishedListener).invoke(this)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                RenameNotifyError(onRenameFinishedListener,e).invoke(this)
            }
        }

    }

}
