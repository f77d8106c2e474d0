/*
 * Writes a lyric to storage when run. First prepareLyricFile is called with fileName plus ".lrc",
 * then saveLyricFile stores the lyric text and result under id and fileName.
 */
package app.crypto

import android.content.Context
import model.ScriptResult
import app.util.LyricFileHelper
import kotlinx.coroutines.CoroutineScope

internal class ParseLyricJsonSaveCoroutine(
    private val context: Context,
    private val fileName: String,
    private val id: Long,
    private val lyric: String,
    private val lyricResult: ScriptResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LyricFileHelper.prepareLyricFile(context, "$fileName.lrc")
        LyricFileHelper.saveLyricFile(context, id, fileName, lyric, lyricResult)
    }
}
