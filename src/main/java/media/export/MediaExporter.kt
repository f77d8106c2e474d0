/*
 * Copies a video file from a filesystem path into the shared MediaStore video collection.
 * exportVideo sets the relative folder on the supplied ContentValues, inserts a new row, and then
 * streams the file's bytes into that row through copyStream, which closes both streams once both
 * are non-null. A null result means the source file was missing, the insert failed or the copy
 * failed.
 */
package media.export

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * MediaExporter 媒体导出工具类
 */
object MediaExporter {
    private fun closeQuietly(closeable: Closeable?) {
        closeable?.let {
            try {
                closeable.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    @Throws(FileNotFoundException::class)
    fun exportVideo(
        contentResolver: ContentResolver,
        sourcePath: String,
        dstPath: String,
        contentValues: ContentValues
    ): Uri? {
        // This changes the caller's ContentValues, so the relative path stays set on that object
        // after the call.
        contentValues.put(
            MediaStore.MediaColumns.RELATIVE_PATH, dstPath
        )
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) {
            return null
        }
        val insert = contentResolver.insert(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ) ?: return null
        val src: InputStream = FileInputStream(sourceFile)
        val dst: OutputStream? = contentResolver.openOutputStream(insert)
        return if (copyStream(src, dst)) insert else null
    }

    /**
     * 将输入流复制到输出流
     */
    fun copyStream(input: InputStream?, ost: OutputStream?): Boolean {
        // Returns false without closing anything when either stream is null.
        if (input == null || ost == null) {
            return false
        }
        try {
            val buffer = ByteArray(1024)
            var read: Int
            // Only the count actually read is written, so a final partial chunk of the 1024-byte
            // buffer adds no stale bytes.
            while (input.read(buffer).also { read = it } != -1) {
                ost.write(buffer, 0, read)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return false
        } finally {
            // 无论成功或失败，都关闭流
            closeQuietly(input)
            closeQuietly(ost)
        }
        return true
    }
}
