/*
 * Base video ad handler holding an optional current ad, which clear resets to null.
 */
package ads.video

import app.video.VideoAd
import handler.AdHandler

abstract class VideoAdsRule : AdHandler {
    private val tag = VideoAdsRule::class.java.simpleName

    private var currentAd: VideoAd? = null

    override fun clear() {
        currentAd = null
    }
}
