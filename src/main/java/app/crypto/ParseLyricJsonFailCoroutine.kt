/*
 * When run, it only calls onFailure on the stored callback; the scope is unused.
 */
package app.crypto

import kotlinx.coroutines.CoroutineScope

internal class ParseLyricJsonFailCoroutine(
    private val callBack: NetEaseLyricScript.LyricScriptCallBack
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callBack.onFailure()
    }
}
