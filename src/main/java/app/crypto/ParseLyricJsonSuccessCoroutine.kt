/*
 * Delivers an already-built ScriptResult when run. It logs that no download happens, then passes
 * the result to callBack.onSuccess.
 */
package app.crypto

import android.util.Log
import model.ScriptResult
import kotlinx.coroutines.CoroutineScope

internal class ParseLyricJsonSuccessCoroutine(
    private val callBack: NetEaseLyricScript.LyricScriptCallBack,
    private val result: ScriptResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.i(
            "NetEaseLyricScript",
            "do not down load,result scriptResult"
        )
        callBack.onSuccess(result)
    }
}
