/*
 * Checks media info results while the model is transitioning by comparing the reported CurrentURI
 * with the model's currentUri. After two mismatches with no match between them, it reports an
 * error to the listener, clears playbackActive and cancels the cast and poll jobs.
 */
package cast.media

import android.util.Log

/**
 * 描述：获取投屏媒体信息的回调，内部方法
 */
class MediaInfoCallback(private val model: MediaRendererModel) : (Map<String, String>) -> Unit {

    override fun invoke(result: Map<String, String>) {
        onMediaInfo(result)
    }

    private fun onMediaInfo(result: Map<String, String>) {
        val node = model
        // Calls made while not transitioning return here without touching the mismatch counter.
        if (!node.isTransitioning()) return
        node.let { node ->
            val filePath = result["CurrentURI"]
            Log.d("Chenzb", "getMediaInfo: filePath -> $filePath")
            Log.d("Chenzb", "getMediaInfo: castFilePath -> ${node.currentUri}")
            if (node.currentUri != filePath) {
                // 连续两次与投屏地址不一致，视为投屏源已被替换
                node.uriMismatchCount++
                if (node.uriMismatchCount >= 2) node.uriMismatchCount = 0 else return
                // The counter was reset to 0 just before this, so a later mismatch starts counting
                // from one again.
                node.listener?.onError("cast_source_replace")
                node.playbackActive = false
                node.castJob?.cancel()
                node.pollJob?.cancel()
            } else {
                // A match clears the count, so only back-to-back mismatches trigger the error.
                node.uriMismatchCount = 0
            }
        }
    }
}
