/*
 * Coroutine body that turns a found song into a ScriptResult, using its first artist and an empty
 * lyric, and passes it to the callback's onSuccess.
 */
package app.crypto

import com.fenvaro.music.base.netease.lyric.entity.Song
import kotlinx.coroutines.CoroutineScope
import model.ScriptResult

internal class SearchSongResultCoroutine(
    private val result: Song,
    private val callback: NetEaseLyricScript.LyricScriptCallBack
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val scriptResult = ScriptResult(result.id, result.name, result.artists[0].name, "")
        callback.onSuccess(scriptResult)
    }
}
