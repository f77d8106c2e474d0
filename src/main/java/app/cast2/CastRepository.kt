/*
 * Keeps process-wide cast state in a companion object: one control-point session, one renderer
 * session and the selected device. initialize must run first, because it stores the Application,
 * creates the single instance and registers it with NetworkStateManager. Renderer sessions are
 * released before being replaced, so at most one is held, and leaving Wi-Fi clears both the
 * session and the device.
 */
package app.cast2

import android.app.Application
import android.util.Log
import app.network2.NetworkState
import mediatype.MediaType2
import cast.media.ControlPointModel
import cast.media.MediaRendererModel
import network.state.NetworkStateListener
import network.state.NetworkStateManager
import upnp.UpnpDevice

/**
 * @Description  负责管理投送会话与控制点
 */

class CastRepository {

    companion object {

        lateinit var application: Application

        private var instance: CastRepository? = null

        private var session: ControlPointModel? = null  //跟播放端连接会话

        var castSession: MediaRendererModel? = null   //当前接收端会话

        var castDevice: UpnpDevice? = null   //默认不连接接收端设备
            private set

        var connectionState: MediaType2 = MediaType2.NONE

        /**
         * Throws NullPointerException if initialize has not run yet.
         */
        fun getInstance() = instance!!

        /**
         * ①初始化Application, ②初始化单例, ③注册网络状态监听器
         */
        fun initialize(application: Application) {
            this.application = application
            instance = CastRepository()
            NetworkStateManager.getInstance().apply {
                init(application)
                addListener(instance)
            }
        }

        /**
         * 切换当前接收端设备
         */
        fun changeDevice(device: UpnpDevice?) {
            // Releases the old renderer session first, so switching devices, or passing null to
            // disconnect, leaves no session bound to the previous device.
            castSession?.release()
            castSession = null
            castDevice = device
        }
    }

    /**
     * 创建控制点模型
     */
    fun createSession(): ControlPointModel? {
        lateinit var model: ControlPointModel
        try {
            // Any previous control point is released before a new one takes its place in session.
            if (session != null) {
                releaseSession()
            }
            return ControlPointModel().also {
                model = it
            }.also {
                session = model
            }
        } catch (e: IllegalStateException) {
            return null
        }
    }

    fun releaseSession() {
        session?.release()
        session = null
    }

    /**
     * 停止投影
     */
    fun stopCastSession(stopService: Boolean = true) {
        // The also block runs whether or not a session existed, so castSession ends up null either
        // way; stopService is passed through to release.
        castSession?.run {
            this.release(stopService)
        }.also {
            castSession = null
        }
    }

    fun connectDevice(device: UpnpDevice): MediaRendererModel {
        castSession?.release()
        return MediaRendererModel(application, device).also {
            castSession = it
        }
    }

    @NetworkStateListener
    fun onNetWorkStateChange(networkState: NetworkState) {
        Log.d("Linhy", "CastRepository: onNetWorkStateChange $networkState.....")
        // Any state other than WIFI drops the renderer session and the selected device;
        // changeDevice then finds the session already null.
        if (networkState != NetworkState.WIFI) {
            castSession?.release()
            castSession = null
            changeDevice(null)
        }
    }

}
