/*
 * Manages a UPnP control point that discovers media renderers and checks whether one can be
 * connected. The model starts as soon as it is built and restarts or stops on network changes: it
 * starts on Wi-Fi and stops on every other state. Found and lost devices are passed from the
 * control point's callback to every registered DeviceListener. A search loop on the IO dispatcher
 * asks the control point to search once per second while searching is set. connectDevice calls
 * GetTransportInfo on the AVTransport service and races it against a 31-second timer, using a
 * shared finished flag so the caller's callback fires once from either path.
 */
package cast.media

import android.util.Log
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network2.NetworkState
import app.util3.ServiceLookup
import network.state.NetworkStateListener
import network.state.NetworkStateManager
import upnp.DeviceManager
import upnp.UpnpControlPoint
import upnp.UpnpDevice
import upnp.UpnpServiceManager

class ControlPointModel {
    private val listeners = mutableListOf<ControlPointModel.DeviceListener>()

    /**
     * The started flag guards start, stop and search. The searching flag keeps the search loop
     * running and lets start resume a search that was active.
     */
    private val started = AtomicBoolean(false)
    private val searching = AtomicBoolean(false)
    private var searchJob: Job? = null
    private var controlPoint: UpnpControlPoint? = null
    /**
     * This callback fans each control-point event out to the current listeners on whatever thread
     * the control point uses.
     */
    private val deviceCallback: UpnpControlPoint.DeviceCallback = object : UpnpControlPoint.DeviceCallback {
        override fun onDeviceFound(device: UpnpDevice) {
            for (listener in listeners) {
                listener.onDeviceFound(device)
            }
        }

        override fun onDeviceLost(device: UpnpDevice) {
            for (listener in listeners) {
                listener.onDeviceLost(device)
            }
        }
    }

    /**
     * Registering before start means the model already receives later network changes when the
     * first start runs.
     */
    init {
        NetworkStateManager.getInstance().addListener(this)
        start()
    }

    // 启动连接网络的设备
    private fun start() {
        // This is read before stop, because stop clears both started and searching.
        val resumeSearch = started.get() && searching.get()
        if (started.get()) {
            stop()
        }
        started.set(true)
        val cp = UpnpServiceManager.instance.controlPoint
        cp.setDeviceCallback(deviceCallback)
        cp.initialize()
        cp.start()
        this.controlPoint = cp
        if (resumeSearch) {
            startSearch()
        }
    }

    // 开始搜索设备
    private fun search() {
        if (!started.get()) {
            return
        }
        controlPoint?.search()
    }

    // 停止服务
    private fun stop() {
        // getAndSet makes a second stop a no-op, so listeners get onStopped only once for each
        // start.
        val wasStarted: Boolean = started.getAndSet(false)
        if (!wasStarted) {
            return
        }
        stopSearch()
        for (listener in listeners) {
            listener.onStopped()
        }
        cancelTimer()
        controlPoint?.apply {
            synchronized(this) {
                this.stop()
            }
        }
        controlPoint = null
    }

    /**
     * Add a listener for [DeviceListener] events.
     */
    fun addListener(listener: DeviceListener) {
        // A listener that is already present is not added again, so it never receives an event
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * This is the reference time for the connect timeout. It is shared by all connectDevice calls,
     * so a new call moves the deadline for the timeout tasks already running.
     */
    private var lastActivityTime = 0L
    private var timer: Timer? = null
    private fun cancelTimer() {
        timer?.apply {
            cancel()
            purge()
        }
        timer = null
    }

    // 连接设备
    fun connectDevice(device: UpnpDevice, callback: (Boolean) -> Unit) {
        lastActivityTime = System.currentTimeMillis()
        if (timer == null) {
            timer = Timer()
        }
        val finished = AtomicBoolean(false)
        // The task runs at once and then every 1000 ms. If a connect starts at t=0, the tick at
        // about 31 s sees an elapsed time of at least 31000 and reports failure, but only if the
        // response has not already set finished.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // 超过31秒仍未完成则视为连接失败
                if (System.currentTimeMillis() - lastActivityTime >= 31_000 && finished.compareAndSet(false, true)) {
                    CoroutineScope(Dispatchers.Main).launch {
                        callback(false)
                    }
                    cancelTimer()
                }
            }
        }, 0, 1000)

        // If the device has no AVTransport service or no GetTransportInfo action, the callback
        // gets false right away and the timer is cancelled.
        val service = ServiceLookup.findService(device, "urn:upnp-org:serviceId:AVTransport")
        if (service == null) {
            cancelTimer()
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
            return
        }

        // 1. 确认AV 服务可用 -  GetTransportInfo
        val getTransportAction = ServiceLookup.findSession(service, "GetTransportInfo")
        if (getTransportAction == null) {
            cancelTimer()
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
            return
        }
        Log.d("CastLog", "connectDevice2: device -> $device.....")
        getTransportAction.execute(mapOf("InstanceID" to "0"), true, { result: Map<String, String> ->
            Log.d("CastLog", "service GetTransportInfo result -> $result")
            // A response that arrives after the timeout, or after another outcome, is ignored
            // here.
            if (!finished.compareAndSet(false, true)) return@execute
            if (result.isEmpty() || !result.containsKey("CurrentTransportStatus")) {
                // 请求无响应
                cancelTimer()
                CoroutineScope(Dispatchers.Main).launch {
                    callback(false)
                }
                return@execute
            }
            // Any status other than ERROR_OCCURRED counts as success. The device is registered
            // with DeviceManager on the main thread before callback(true) runs.
            if (result["CurrentTransportStatus"] != "ERROR_OCCURRED") {
                cancelTimer()
                CoroutineScope(Dispatchers.Main).launch {
                    DeviceManager.instance.addDevice(device)
                    callback(true)
                }
            } else {
                cancelTimer()
                CoroutineScope(Dispatchers.Main).launch {
                    callback(false)
                }
            }

        }, { error: IOException ->
            Log.d("CastLog", "service GetTransportInfo error -> $error")
            if (!finished.compareAndSet(false, true)) return@execute
            cancelTimer()
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
        })
    }

    // 释放内存
    fun release() {
        NetworkStateManager.getInstance().removeListener(this)
        // stop runs while the listeners are still registered, so they receive onStopped before the
        // list is cleared.
        stop()
        listeners.clear()
    }

    // 重新搜索
    fun restartSearch() {
        stopSearch()
        // Inside apply, stop and start resolve to the control point's own methods, not the
        // model's, so the started flag and the listeners are left unchanged.
        controlPoint?.apply {
            stop() //停止服务
            start() //启动服务
        }
        startSearch()
    }

    /**
     * Remove a listener for [DeviceListener] events.
     */
    fun removeListener(listener: DeviceListener) {
        listeners.remove(listener)
    }

    /**
     * Start the background device search.
     */
    fun startSearch() {
        // Clearing the flag first ends the old loop, and stopSearch also cancels its job. The new
        // coroutine sets the flag back to true once it begins running.
        val wasSearching: Boolean = this.searching.getAndSet(false)
        if (wasSearching) {
            stopSearch()
        }
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            searching.set(true)
            while (searching.get()) {
                search()
                delay(1000)
            }
        }
    }

    /**
     * Network state is being monitored in order to start or shutdown operations based upon the
     * connectivity state. If there is not local network connection no devices will be discovered.
     */
    @NetworkStateListener
    fun onNetWorkStateChange(networkState: NetworkState) {
        // Each WIFI event calls start, which tears down and rebuilds the control point even if it
        // is already running.
        when (networkState) {
            NetworkState.WIFI -> {
                start()
            }

            else -> {
                stop()
            }
        }
    }

    fun stopSearch() {
        // Clearing the flag stops the loop at its next check, and cancel interrupts the pending
        // delay.
        searching.set(false)
        searchJob?.cancel()
    }

    // 停止定时器
    fun stopTimer() {
        cancelTimer()
    }


    interface DeviceListener {
        /**
         * Notifies this listener that the device has been found.
         *
         * @param device the found device
         */
        fun onDeviceFound(device: UpnpDevice)

        /**
         * Notifies this listener that the device has been lost.
         *
         * @param device the lost device
         */
        fun onDeviceLost(device: UpnpDevice)

        /**
         * Notifies this listener that the model has been stopped.
         */
        fun onStopped()

    }
}
