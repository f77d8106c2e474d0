/*
 * Holds cast-playback state as LiveData and connects it to the control that MediaCacheManager
 * provides. initControl runs in viewModelScope: it resets ready and playing, can stop an earlier
 * cast, then connects using the current MediaRepository item's file path and registers callbacks
 * that write each event into the LiveData fields. The remaining public methods forward one command
 * to the control, and each is skipped when getControl() returns null. attachControl and onCleared
 * both install state listeners on the same control; only the ones from attachControl also set
 * errorCode.
 */
package sellero

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.MediaBean
import app.media2.MediaRepository
import kotlinx.coroutines.launch
import types.TransportState
import mediacache.MediaCacheManager

class MediaControllerViewModel(application: Application) : AndroidViewModel(application) {
    // 当前连接中
    val ready = MutableLiveData<Boolean>().apply {
        value = true
    }
    // 是否已连接
    val connected = MutableLiveData<Boolean>()
    // 当前媒体信息
    val mediaInfo = MutableLiveData<MediaBean?>()
    // 接收方开始播放
    val pending = MutableLiveData<Boolean>()
    // 播放进度：[当前位置, 总时长]
    val screenSize = MutableLiveData<Array<Int>>()
    // 是否处于停止或切换状态
    val playing = MutableLiveData<Boolean>().apply {
        value = true
    }
    // 播放停止，播放失败返回错误
    val errorCode = MutableLiveData<Int>()
    // 播放失败返回错误信息
    val errorMessage = MutableLiveData<String>()

    // 是否正在连接
    private var pendingConnect = false

    /**
     * The replacement listeners only call stopCast and write none of this view model's LiveData,
     * and the position is reset to null.
     */
    override fun onCleared() {
        super.onCleared()
        MediaCacheManager.getControl()?.setPosition(null)
        MediaCacheManager.getControl()?.setStateListeners(
            { MediaCacheManager.stopCast() },
            { MediaCacheManager.stopCast() }
        )
    }

    fun attachControl(){
        MediaCacheManager.getControl()?.setStateListeners(
            {
                MediaCacheManager.stopCast()
                // Both state listeners report errorCode 0, while onFinish in initControl reports
                // 1, so observers can tell the two apart.
                errorCode.value = 0
             },
            {
                MediaCacheManager.stopCast()
                errorCode.value = 0
            }
        )
    }

    /**
     * Pass launch = true on reconnect so the previous cast is stopped before connecting again.
     */
    fun initControl(lifecycle: Lifecycle, launch: Boolean = false){
        viewModelScope.launch {
            ready.value = true
            playing.value = true
            // 有重连情况，需要先停止上一条记录
            if (launch) {
                MediaCacheManager.stopCast()
            }
            // When a cast is already running, media info is shown at once; otherwise it is filled
            // in by the onStop callback.
            if (MediaCacheManager.isLaunched()) {
                mediaInfo.value = MediaRepository.getCurrent()
            }
            MediaCacheManager.connect(
                MediaRepository.getCurrent()?.filePath,
                lifecycle,
            ) {
                onStop {
                    // Clears the connecting flag, marks ready false, refreshes media info and then
                    // asks the control to play.
                    pendingConnect = false
                    ready.value = false
                    mediaInfo.value = MediaRepository.getCurrent()
                    MediaCacheManager.getControl()?.play()
                }
                onMute { value ->
                    connected.value = value
                }
                onStart {
                    pending.value = true
                }
                onFinish {
                    // 播放完成
                    errorCode.value = 1
                }
                // duration is converted with toInt() so that both values fit the Array<Int>.
                onProgress { position, duration ->
                    screenSize.value = arrayOf(position, duration.toInt())
                }
                // While pendingConnect is true, progress is reset to [0, 0], playing is forced to
                // true and the state check below is skipped.
                onTransportState { state ->
                    if (pendingConnect) {
                        screenSize.value = arrayOf(0, 0)
                        playing.value = true
                        return@onTransportState
                    }
                    // 停止、切换中、无媒体或其他状态时为 true
                    playing.value = state == TransportState.TRANSITIONING
                            || state == TransportState.STOPPED
                            || state == TransportState.NO_MEDIA_PRESENT
                            || state == TransportState.OTHER
                }
                onError {
                    Log.d("CastDebug", "MediaControllerActivity: onCastPlayErrorStateListener -> $it")
                    errorMessage.value = it
                }
            }
        }
    }

    fun pausePlayback(){
        MediaCacheManager.getControl()?.volumeUp()
    }

    fun resumePlayback(){
        MediaCacheManager.getControl()?.volumeDown()
    }

    fun setVolume(position: Int){
        MediaCacheManager.getControl()?.setPosition(position)
    }

    fun seekTo(position: Long){
        MediaCacheManager.getControl()?.seekTo(position)
    }

    fun stop(){
        MediaCacheManager.getControl()?.togglePlayPause()
    }
}
