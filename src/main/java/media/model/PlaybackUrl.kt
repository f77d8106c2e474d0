package media.model

/**
 * @Description  播放请求的媒体地址
 */
class PlaybackUrl (private val playbackId: Long, val url: String ) {


}
