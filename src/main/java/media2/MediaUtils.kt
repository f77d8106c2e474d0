/*
 * Starts an image picker from a fragment and copies a picked content URI into a timestamped PNG
 * file in the app's external pictures directory, returning that file's path. copyUriToFile first
 * deletes the file named by logoUri, then streams the picked content into the new file. The
 * companion keeps the name of the latest copy in lastFilePath. Failures are caught, so callers get
 * an empty string or nothing rather than an exception.
 */
package media2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Helpers for picking images and copying them to app storage.
 */
class MediaUtils {

    companion object {

        /**
         * Holds the slash-prefixed name of the latest file written by copyUriToFile, in the form
         * "/<millis>.png", shared by every caller of the companion.
         */
        private var lastFilePath = ""

        @JvmStatic
        fun launchImagePicker(context: Fragment, requestCode: Int) {
            try {
                // The result arrives in the fragment's onActivityResult under requestCode; a
                // failure to start the picker is only printed.
                context.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"), requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun deleteFile(path: String?) {
            try {
                // Null or empty paths are ignored, a missing file is skipped, and errors during
                // deletion are swallowed.
                if (path == null || path == "") return
                val file = File(path)
                if (file.exists()) file.delete()
            } catch (e: Exception) {
            }
        }

        fun getPicturesDir(context: Context): String? {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
        }

        fun copyUriToFile(context: Context, imageUri: Uri?, logoUri: Uri?): String {
            var outputPath = ""
            try {
                // The string form of logoUri is used directly as a file path; deletion errors are
                // ignored and do not stop the copy.
                if (logoUri != null && logoUri.toString() != "") {
                    val file = File(logoUri.toString())
                    if (file.exists()) file.delete()
                }
            } catch (e: Exception) {
            }
            if (imageUri != null && imageUri.toString() != "") {
                try {
                    val resolver = context.contentResolver
                    val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { File(it.path) }
                    // Returns "" when external storage gives no pictures directory.
                    if (directory == null) return outputPath
                    if (!directory.exists()) directory.mkdirs()
                    val parcelFileDescriptor: ParcelFileDescriptor? = resolver.openFileDescriptor(imageUri, "r")
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.use {
                            // The name comes from the current time in milliseconds, so the output
                            // is directory path + "/" + millis + ".png"; bytes are copied
                            // unchanged whatever the real image format.
                            lastFilePath = "/" + System.currentTimeMillis() + ".png"
                            val fd = parcelFileDescriptor.fileDescriptor
                            val inputStream = FileInputStream(fd)
                            val out = FileOutputStream(directory.path + lastFilePath)
                            val buf = ByteArray(4096)
                            var len = inputStream.read(buf)
                            // read returns -1 at end of stream, so the loop stops on any
                            // non-positive count.
                            while (len > 0) {
                                out.write(buf, 0, len)
                                len = inputStream.read(buf)
                            }
                            out.flush()
                            inputStream.close()
                            out.close()
                            // outputPath is set only after the whole copy, so any exception leaves
                            // it empty and shows the toast instead.
                            outputPath = directory.path + lastFilePath
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "Unable to preview file. Please select another picture !",
                            Toast.LENGTH_LONG).show()
                }
            }
            return outputPath
        }

    }

}
