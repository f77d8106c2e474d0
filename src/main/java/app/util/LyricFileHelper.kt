/*
 * Writes lyric text to .lrc files with Kotlin's writeText, which replaces any content already
 * there. saveLyricFile goes through prepareLyricFile to the folder from
 * BaseMusicApplication.lyricDir and only logs failures; writeLyricToDir writes on the calling
 * thread, then reports to the callback on the main dispatcher.
 */
package app.util

import android.content.Context
import app.crypto.NetEaseLyricScript
import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import model.ScriptResult
import java.io.File
import java.io.IOException

/** Writes downloaded lyrics as .lrc files: into the lyric folder, or into a folder given. */
object LyricFileHelper {
    /** Makes sure the lyric folder and the file named there exist. */
    @JvmStatic
    fun prepareLyricFile(context: Context, fileName: String): File {
        val dir = File(BaseMusicApplication.lyricDir)
        // A false result from mkdirs when the folder exists is ignored; createNewFile runs only
        // for a missing file, so an existing one is returned unchanged.
        dir.mkdirs()
        return File(dir, fileName).apply { if (!exists()) createNewFile() }
    }

    /** Saves the lyric as "<fileName>.lrc" in the lyric folder, where the binding looks for it. */
    @JvmStatic
    fun saveLyricFile(context: Context, id: Long, fileName: String, lyric: String, result: ScriptResult) {
        try {
            // The extension is appended here, so passing "song.lrc" yields a file named
            // "song.lrc.lrc".
            prepareLyricFile(context, "$fileName.lrc").writeText(lyric)
        } catch (e: IOException) {
            Logger.error(e)
        }
    }

    /**
     * Saves the lyric in dir (as "<fileName>.lrc", or under the result's name when fileName is
     * empty), then reports the result, or the failure to write, on the main thread.
     */
    @JvmStatic
    fun writeLyricToDir(context: Context, id: Long, dir: String, fileName: String, lyric: String,
                        result: ScriptResult, callback: NetEaseLyricScript.LyricScriptCallBack) {
        val saved = try {
            File(dir).mkdirs()
            // With fileName "" and result.name "Intro", the file is Intro.lrc; only IOException is
            // caught, so any other exception skips the callback.
            File(dir, (fileName.ifEmpty { result.name }) + ".lrc").writeText(lyric)
            true
        } catch (e: IOException) {
            Logger.error(e)
            false
        }
        CoroutineScope(Dispatchers.Main).launch { if (saved) callback.onSuccess(result) else callback.onFailure() }
    }
}
