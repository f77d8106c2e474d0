/*
 * Copies video bytes between streams, files, paths and MediaStore entries with percentage progress
 * reports, and runs decryption, encryption and processing work as coroutines on the IO dispatcher.
 * Decryption reports to an OperateCallback on the main thread. It inserts into MediaStore on
 * Android Q and later. On older releases it copies to a plain file and asks the media scanner to
 * index it. The singleton keeps the most recent streams in mutable fields so the release methods
 * can close them from outside a copy. A later copy overwrites those fields, so releasing closes
 * only the latest pair.
 */
package app.saf

import app.media4.MediaItem
import android.annotation.TargetApi
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import listener.OperateCallback
import listener.ProgressListener
import media.FileOperation
import media.MediaType
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.CopyOption
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VideoFileUtils {
    private var tag = "VideoFileUtils"
    /**
     * Set by insertVideoToMediaStore to the newest inserted row and handed back by
     * closeStreamsAndGetUri.
     */
    private var savedUri: Uri? = null
    /**
     * readStream and writeStream hold the pair last passed to copyStreamSafely, so
     * releaseUriStreams can close them.
     */
    private var readStream: BufferedInputStream? = null
    private var writeStream: BufferedOutputStream? = null
    /**
     * Holds the pair last set by copyStreams or copyToPath; releaseCopyStreams closes it.
     */
    private var copyInput: BufferedInputStream? = null
    private var copyOutput: BufferedOutputStream? = null
    private val mediaItems = arrayListOf<MediaItem>()
    private val filesUri: Uri? = MediaStore.Files.getContentUri("external")

    /**
     * Close failures are only printed by closeQuietly, so the saved uri is still returned.
     */
    private fun closeStreamsAndGetUri(): Uri? {
        closeQuietly(readStream)
        closeQuietly(writeStream)
        return savedUri
    }


    /**
     * A null argument is ignored, and any exception from close is printed and swallowed, so
     * cleanup callers never see a failure.
     */
    internal fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun closeCopyStreams() {
        closeQuietly(copyInput)
        closeQuietly(copyOutput)
    }

    /**
     * Closing the input from another thread makes the running copy's next read throw an
     * IOException, which copyWithProgress does not catch.
     */
    fun releaseCopyStreams() {
        closeCopyStreams()
    }


    /**
     * Closes the pair held for copyStreamSafely; the uri returned by the helper is discarded.
     */
    fun releaseUriStreams() {
        closeStreamsAndGetUri()
    }

    /**
     * Uses 2048-byte chunks when size exceeds 1,024,000 and 1024 otherwise; size only picks the
     * chunk and is not the progress total.
     */
    private fun copyWithProgress(source: BufferedInputStream, sink: BufferedOutputStream, size: Long, listener: ProgressListener?): Long {
        val bufferSize = if (size > 1000 * 1024) {
            2 * 1024
        } else {
            1024
        }
        val buf = ByteArray(bufferSize)
        // Progress is bytes read over this starting available() count, e.g. 3000 available and
        // 1024 read gives about 34.1 percent.
        val total = source.available()
        var read = 0
        var n: Int
        // Stops at end of stream (-1) and also on a zero-length read; each chunk is flushed before
        // progress is reported.
        while (source.read(buf).also { n = it } > 0) {
            sink.write(buf, 0, n)
            read += n
            sink.flush()
            listener?.progress(read.toDouble() / total * 100)
        }
        // Both streams are closed only when the loop ends normally; an exception from read or
        // write propagates while they stay open and stay held for releaseCopyStreams.
        closeQuietly(source)
        closeQuietly(sink)
        return read.toLong()
    }

    /**
     * Wraps both streams in buffers and stores them for releaseCopyStreams, then returns the
     * number of bytes copied; size only sets the chunk size.
     */
    internal fun copyStreams(inputStream: InputStream, outputStream: OutputStream, listener: ProgressListener?, size: Long): Long {
        copyInput = inputStream.buffered()
        copyOutput = outputStream.buffered()
        return if (copyInput != null) {
            copyWithProgress(copyInput!!, copyOutput!!, size, listener)
        } else {
            -1L
        }
    }


    /**
     * Copies the stream into a new file at target and returns the byte count. REPLACE_EXISTING is
     * the only accepted option, and it deletes target first. Any other option throws
     * UnsupportedOperationException; a null one throws NullPointerException with the given
     * message.
     */
    internal fun copyToPath(inputStream: InputStream, target: Path, size: Long, listener: ProgressListener?, vararg options: CopyOption): Long {
        Objects.requireNonNull(inputStream)
        val sourceStream = inputStream.buffered()
        var replace = false
        for (option in options) {
            if (option == StandardCopyOption.REPLACE_EXISTING) replace = true
            else {
                Objects.requireNonNull(option, "options contains 'null'")
                throw UnsupportedOperationException("$option not supported")
            }
        }
        // attempt to delete an existing file
        var securityException: SecurityException? = null
        // Without REPLACE_EXISTING an existing target is left in place, and the CREATE_NEW open
        // below fails on it.
        val deleteExisting = replace
        if (deleteExisting) {
            try {
                Files.deleteIfExists(target)
            } catch (ioe: SecurityException) {
                securityException = ioe
            }
        }
        // attempt to create target file. If it fails with
        // FileAlreadyExistsException then it may be because the security
        // manager prevented us from deleting the file, in which case we
        // throw the SecurityException instead.
        val fos: OutputStream = try {
            // CREATE_NEW refuses an existing file, so an existing target is never written over in
            // place.
            Files.newOutputStream(target, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE)
        } catch (ex: FileAlreadyExistsException) {
            if (securityException != null) {
                throw securityException
            }
            throw ex
        }
        val targetStream = fos.buffered()
        // Stored so releaseCopyStreams can close this copy.
        copyInput = sourceStream
        copyOutput = targetStream
        return copyWithProgress(sourceStream, targetStream, size, listener)
    }

    /**
     * Inserts a video row under the relative folder splitSubFolder, writes the file's bytes into
     * it and returns its uri. Returns null without inserting when the file at path is missing, and
     * null when the insert yields no uri. When the copy fails it deletes the row and returns null.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    internal fun insertVideoToMediaStore(
            contentResolver: ContentResolver,
            path: String,
            splitSubFolder: String,
            values: ContentValues,
            listener: ProgressListener?
    ): Uri? {
        var uri: Uri? = null
        var fis: FileInputStream? = null
        var fos: OutputStream? = null
        values.put(MediaStore.Video.Media.RELATIVE_PATH, splitSubFolder)
        val sourceFile = File(path)
        var sourceStreamsClosed = false
        if (sourceFile.exists()) {
            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                return null
            }
            // Kept so closeStreamsAndGetUri can hand it back.
            savedUri = uri
            fis = sourceFile.inputStream()
            fos = contentResolver.openOutputStream(uri)
            val sourceInput = fis.buffered()
            val targetOutput = BufferedOutputStream(fos)
            sourceStreamsClosed = copyStreamSafely(sourceInput, targetOutput, listener)
            closeQuietly(fis)
            closeQuietly(fos)
            if (sourceStreamsClosed) {
                return uri
            } else {
                // Removes the partly written row so a failed copy leaves no entry behind.
                contentResolver.delete(uri, null, null)
            }
        }
        return null
    }

    /**
     * Stores the pair for releaseUriStreams, then copies until end of stream. Returns true only if
     * no exception was raised. When both streams are non-null they are closed in every case; a
     * null argument returns false with nothing closed.
     */
    internal fun copyStreamSafely(inputStream: BufferedInputStream?, outputStream: BufferedOutputStream?, listener: ProgressListener?): Boolean {
        var copied = false
        this.readStream = inputStream
        this.writeStream = outputStream
        if (inputStream != null && outputStream != null) {
            try {
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                // Progress is bytes read over this starting count, e.g. 512 of 2048 gives 25
                // percent.
                val total = inputStream.available()
                var bytesCount = 0
                var len: Int
                // Writes go to the outputStream argument of this call.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    bytesCount += len
                    outputStream.write(buffer, 0, len)
                    listener?.progress(bytesCount.toDouble() / total * 100)
                }
                copied = true
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                closeQuietly(inputStream)
                closeQuietly(outputStream)
            }
        }
        return copied
    }

    /**
     * The reported item's uri is parsed from the scanned file path, not taken from the scanner's
     * uri; a null scanner uri means failure.
     */
    private fun onMediaScanned(resultCallback: OperateCallback?, path: String, uri: Uri?) {
        // Posts to the main dispatcher so the callback runs on the main thread whatever thread the
        // scanner calls back on.
        MainScope().launch(Dispatchers.Main) {
            val mediaItem = MediaItem()
            mediaItem.uri = Uri.parse(path)
            if (uri == null) {
                resultCallback?.onFailure(FileOperation.DECRYPT, arrayListOf(mediaItem))
            } else {
                resultCallback?.onSuccess(FileOperation.DECRYPT, arrayListOf(mediaItem))
            }
        }
    }


    /**
     * Publishes the decrypted video at videoPath. On Android Q and later it inserts a MediaStore
     * row in Movies with the given metadata. On older releases it copies the file to
     * videoLastCopyPath and has the media scanner index it. Any exception is printed and reported
     * as failure on the main thread with an empty item.
     */
    fun decryptToMediaStore(application: Application,
                            mode: MediaType,
                            videoTitle: String,
                            videoDisplayName: String,
                            videoSize: Long,
                            videoWidth: Int,
                            videoHeight: Int,
                            videoPath: String,
                            videoLastCopyPath: String,
                            progressListener: ProgressListener?,
                            resultCallback: OperateCallback?) {

        MainScope().launch(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.Video.VideoColumns.TITLE, videoTitle)
                        put(MediaStore.Video.VideoColumns.DISPLAY_NAME, videoDisplayName)
                        put(MediaStore.Video.VideoColumns.SIZE, videoSize)
                        put(MediaStore.Video.VideoColumns.WIDTH, videoWidth)
                        put(MediaStore.Video.VideoColumns.HEIGHT, videoHeight)
                        // A value of 0 makes the row visible at once rather than pending.
                        put(MediaStore.Video.VideoColumns.IS_PENDING, 0)
                    }
                    val contentResolver = application.contentResolver
                    val uri = insertVideoToMediaStore(contentResolver, videoPath, Environment.DIRECTORY_MOVIES, values, progressListener)
                    // Success depends only on whether a uri came back, which is null for a missing
                    // source, a failed insert or a failed copy.
                    withContext(Dispatchers.Main) {
                        val mediaItem = MediaItem().apply {
                            this.uri = uri
                        }
                        if (uri != null) {
                            resultCallback?.onSuccess(FileOperation.DECRYPT, arrayListOf(mediaItem))
                        } else {
                            resultCallback?.onFailure(FileOperation.DECRYPT, arrayListOf(mediaItem))
                        }
                    }
                    return@launch
                }
                val path =   videoPath
                val pathSourceFile =  File(path)
                val sourceStreamsClosed: Boolean
                if (pathSourceFile.exists()) {
                    val splitFile = File(videoLastCopyPath)
                    // Any earlier file at the destination is removed before the copy writes it
                    // again.
                    if (splitFile.exists()) {
                        splitFile.delete()
                    }
                    val fis = pathSourceFile.inputStream()
                    val fos = splitFile.outputStream()
                    sourceStreamsClosed = copyStreamSafely(fis.buffered(), fos.buffered(), progressListener)
                    if (sourceStreamsClosed) {
                        // Only a copy that completed is scanned, as a video type; the scan result
                        // goes through onMediaScanned.
                        MediaScannerConnection.scanFile(
                                application,
                                arrayOf(splitFile.path),
                                arrayOf("video/*")
                        )
                        {

                            path, uri ->
                            onMediaScanned(resultCallback, path, uri)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    resultCallback?.onFailure(FileOperation.DECRYPT, arrayListOf(MediaItem()))
                }
            }
        }
    }


    fun encryptVideo(
            application: Application,
            mode: MediaType,
            videoUriString: String,
            videPath: String,
            videoSize: Long,
            progressListener: ProgressListener?,
            resultCallback: OperateCallback?) {
        // EncryptCopyJob becomes the launched coroutine's body on the IO dispatcher, so this call
        // returns before any copying starts.
        MainScope().launch(Dispatchers.IO, block = EncryptCopyJob(application, videoUriString, progressListener, videPath, videoSize, resultCallback))

    }


    // Returns the app-private directory path where the videos are stored
    fun getVideoDirPath(context: Context):String{
         // With a files directory of <files>, this yields <files>/video/ with a trailing
         // separator, so a file name can be appended directly.
         val encryptedVedioPath  = context.filesDir?.path+File.separator + "video" + File.separator

        return encryptedVedioPath
    }


    fun processVideo(
            context: Context,
            mode: MediaType,
            videoSize: Long,
            videoPath: String?,
            destPath: String?,
            desPathName: String?,
            videoTitle: String?,
            resultCallback: OperateCallback?){
        // Builds a ProcessVideoJob from the arguments and invokes it on the IO dispatcher; this
        // call returns before the job runs.
        MainScope().launch(Dispatchers.IO) { ProcessVideoJob(mode, videoPath, destPath, desPathName, videoTitle, videoSize, context, resultCallback).invoke() }
    }
}
