/*
 * Copies a chosen video into the app's video directory under a timestamped name and reports
 * progress while copying, then runs a completion job on the main dispatcher. Below Android O it
 * reads the source path with java.io streams and passes encryptKey to VideoFileUtils.copyStreams.
 * From O on it opens the content URI through the ContentResolver and copies into a java.nio Path.
 * On any exception it prints the trace, deletes whatever target was recorded and closes the opened
 * streams. The AtomicReference holds the target so the catch block and the completion job see the
 * same value.
 */
package app.saf

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build

import listener.OperateCallback
import listener.ProgressListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements suspend (CoroutineScope) -> Unit, so an instance can be passed directly wherever a
 * coroutine block is expected.
 */
internal class EncryptCopyJob(
    private val app: Application,
    private val inputUri: String,
    private val progressListener: ProgressListener?,
    private val inputVideoPath: String,
    private val encryptKey: Long,
    private val confirmListener: OperateCallback?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The name is "VID_" plus the epoch milliseconds, so two jobs started in the same
        // millisecond get the same target name.
        val videoPrepareName = "VID_" + System.currentTimeMillis()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before Android O the source is read from its file path with java.io streams
            val target = AtomicReference<File?>()
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val folder = File(VideoFileUtils.getVideoDirPath(app))
                if (!folder.exists()) folder.mkdir()
                // The directory path is concatenated without a separator, so getVideoDirPath must
                // end with one for the file to land inside the folder.
                target.set(File(VideoFileUtils.getVideoDirPath(app) + videoPrepareName))
                if (!target.get()!!.exists()) target.get()!!.createNewFile()
                val srcFile = File(inputVideoPath)
                // A missing source ends the job here without calling confirmListener.
                if (!srcFile.exists()) return
                val fis = FileInputStream(srcFile)
                inputStream = fis
                val fos = FileOutputStream(target.get()!!)
                outputStream = fos
                val srcSize = srcFile.length()
                // The returned count goes to EncryptFileJob together with srcSize.
                val copied = VideoFileUtils.copyStreams(fis, fos, progressListener, encryptKey)
                VideoFileUtils.closeQuietly(fis)
                VideoFileUtils.closeQuietly(fos)
                // EncryptFileJob runs on the main dispatcher, so the listener receives its result
                // on the main thread.
                withContext(Dispatchers.Main, EncryptFileJob(target, srcSize, copied, confirmListener))
            } catch (e: Exception) {
                e.printStackTrace()
                target.get()?.delete()
                VideoFileUtils.closeQuietly(inputStream)
                VideoFileUtils.closeQuietly(null)
                VideoFileUtils.closeQuietly(outputStream)
            }
            return
        } else {
            val target = AtomicReference<Path?>()
            var inputStream: InputStream? = null
            var descriptor: AssetFileDescriptor? = null
            try {
                // A null descriptor ends the job with no callback, before any target is recorded.
                descriptor = app.contentResolver.openAssetFileDescriptor(Uri.parse(inputUri), "r")
                    ?: return
                target.set(Paths.get(VideoFileUtils.getVideoDirPath(app) + videoPrepareName))
                if (!Files.exists(target.get())) Files.createDirectories(target.get())
                val stream = descriptor.createInputStream()
                inputStream = stream
                val totalBytes = descriptor.length
                val copied = VideoFileUtils.copyToPath(
                    stream,
                    target.get()!!,
                    totalBytes,
                    progressListener,
                    StandardCopyOption.REPLACE_EXISTING
                )
                VideoFileUtils.closeQuietly(stream)
                VideoFileUtils.closeQuietly(descriptor)
                // descriptor.length may be UNKNOWN_LENGTH; then the copied count stands in as the
                // expected size. For example, length -1 and 5000 bytes copied gives expectedBytes
                // 5000, so both values match.
                val expectedBytes = if (totalBytes == AssetFileDescriptor.UNKNOWN_LENGTH) copied else totalBytes
                // EncryptPathJob receives the Path, the expected size and the copied count, and
                // runs on the main dispatcher.
                withContext(Dispatchers.Main, EncryptPathJob(target, expectedBytes, copied, confirmListener))
            } catch (e: Exception) {
                e.printStackTrace()
                // The target is removed only if it exists, so an absent path does not throw here.
                target.get()?.let { Files.deleteIfExists(it) }
                VideoFileUtils.closeQuietly(inputStream)
                VideoFileUtils.closeQuietly(descriptor)
                VideoFileUtils.closeQuietly(null)
            }
        }
    }
}
