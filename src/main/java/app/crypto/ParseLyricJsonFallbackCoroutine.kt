/*
 * When run, it only calls onFailure on the stored callback and leaves the scope untouched.
 */
package app.crypto

import kotlinx.coroutines.CoroutineScope

internal class ParseLyricJsonFallbackCoroutine(
    private val callBack: NetEaseLyricScript.LyricScriptCallBack
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callBack.onFailure()
    }
}
