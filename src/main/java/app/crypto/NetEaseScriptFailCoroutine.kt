/*
 * Runs LyricRetryHelper.getKuwoMusic with the stored song, artist and callback; the coroutine
 * scope passed in is ignored.
 */
package app.crypto

import kotlinx.coroutines.CoroutineScope

internal class NetEaseScriptFailCoroutine(
    private val song: String,
    private val artist: String,
    private val callBack: NetEaseLyricScript.LyricScriptCallBack
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LyricRetryHelper.getKuwoMusic(song, artist, callBack)
    }
}
