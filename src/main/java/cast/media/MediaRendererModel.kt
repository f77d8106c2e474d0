/*
 * Controls a UPnP media renderer through its AVTransport and RenderingControl services. The
 * constructor looks up each service action once. Each public command then runs its action on a new
 * coroutine through executeAction and reports back through optional result or error handlers and
 * the RendererListener. After a successful setAVTransportURI, or a play while no polling is
 * active, for video or audio, initCastPlayInfo starts two loops: a one-second GetTransportInfo
 * poll handled by handleTransportInfo, and a five-second GetMediaInfo poll that only acts while
 * transitioning is set. Counters, durations and flags are shared between those loops, the handlers
 * and stop or release.
 */
package cast.media

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import castcore.CastCoreSDK
import mediatype.MediaType2
import types.TransportState
import types.TransportStatus
import listener.RendererListener
import app.util3.ServiceLookup
import app.util3.TimeParser
import upnp.UpnpAction
import upnp.UpnpDevice
import upnp.UpnpService

/**
 * The device supplies the services and UDN; the application is used only to reach the WifiManager
 * for the Wi-Fi lock.
 */
class MediaRendererModel(application: Application, device: UpnpDevice) {

    companion object {
        /**
         * Both values are serviceId URNs matched by ServiceLookup.findService, so a device without
         * the AVTransport one gets no transport actions at all.
         */
        private const val AV_TRANSPORT_SERVICE_TYPE = "urn:upnp-org:serviceId:AVTransport"
        private const val RENDERING_CONTROL_SERVICE_TYPE = "urn:upnp-org:serviceId:RenderingControl"
        /**
         * Key whose presence in a failed SetAVTransportURI result makes setAVTransportURI also
         * report cast_connect_error to the listener.
         */
        private const val ERROR = "error"
        /**
         * Channel argument sent with GetVolume, GetMute and SetVolume.
         */
        private const val CHANNEL_MASTER = "Master"
    }

    private val deviceId: String = device.udn
    /**
     * Created and acquired only when AVTransport exists, and released by release only if still
     * held.
     */
    private var wifiLock: WifiManager.WifiLock? = null
    private var avTransportService: UpnpService? = null
    private var renderingService: UpnpService? = null

    /**
     * Each action stays null when its service or action is missing, and the command using it then
     * returns early, in most cases without calling any handler.
     */
    private var setAvTransportUriAction: UpnpAction? = null
    private var getPositionInfoAction: UpnpAction? = null
    private var getTransportInfoAction: UpnpAction? = null
    internal var getMediaInfoAction: UpnpAction? = null
    private var playAction: UpnpAction? = null
    private var pauseAction: UpnpAction? = null
    private var stopAction: UpnpAction? = null
    private var seekAction: UpnpAction? = null

    internal var setVolumeAction: UpnpAction? = null
    internal var getVolumeAction: UpnpAction? = null
    private var setMuteAction: UpnpAction? = null
    internal var getMuteAction: UpnpAction? = null

    internal var listener: RendererListener? = null
    /**
     * Keeps the castJob loop running; initCastPlayInfo sets it, while stop and the long-STOPPED or
     * repeated-error branches of handleTransportInfo clear it, and play checks it so it does not
     * restart polling.
     */
    internal var playbackActive = false
    /**
     * The PLAYING state from the previous poll, changed only in handleTransportInfo so that
     * listener.onMute fires on transitions.
     */
    private var playing = false
    private var transportState: TransportState = TransportState.NO_MEDIA_PRESENT

    /**
     * Elapsed and total track time as parsed by TimeParser; the 3000 and 5000 end-of-track margins
     * below are in the same units.
     */
    internal var currentDuration: Int? = null
    internal var totalDuration: Int? = null
    var position: Int? = null
    /**
     * Incremented by getPositionInfo on each poll where position is within 5000 of totalDuration,
     * and reset to 0 by handleTransportInfo once a stop run is resolved.
     */
    internal var completedCount: Int = 0
    internal var durationCompletedCount: Int = 0
    // Number of consecutive polls that reported STOPPED
    private var stopCount: Int = 0
    /**
     * Consecutive polls reporting ERROR_OCCURRED, NO_MEDIA_PRESENT or OTHER; reaching 15 ends
     * playback with an error.
     */
    private var errorCount: Int = 0

    /**
     * Handle of the one-second transport polling loop, cancelled before a new one starts and by
     * stop and release.
     */
    internal var castJob: Job? = null

    var currentUri: String? = null
    /**
     * Handle of the five-second media info loop, which runs until cancelled.
     */
    internal var pollJob: Job? = null
    /**
     * Set only after a successful SetAVTransportURI for video or audio, and it gates the
     * GetMediaInfo polling in pollJob.
     */
    private var transitioning: Boolean = false
    internal var uriMismatchCount = 0

    /**
     * Formats the dc:date of the DIDL-Lite metadata; Locale.ROOT keeps the digits ASCII, and the
     * default time zone applies.
     */
    internal val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)

    init {
        avTransportService = ServiceLookup.findService(device, AV_TRANSPORT_SERVICE_TYPE)
        renderingService = ServiceLookup.findService(device, RENDERING_CONTROL_SERVICE_TYPE)
        if(this.avTransportService != null) {
            // Event subscription starts only when AVTransport exists, which matches
            // stopSubscription being a no-op otherwise.
            startSubscription()
            setAvTransportUriAction = ServiceLookup.findSession(this.avTransportService!!, "SetAVTransportURI")
            getPositionInfoAction = ServiceLookup.findSession(this.avTransportService!!, "GetPositionInfo")
            getTransportInfoAction = ServiceLookup.findSession(this.avTransportService!!, "GetTransportInfo")
            getMediaInfoAction = ServiceLookup.findSession(this.avTransportService!!, "GetMediaInfo")
            playAction = ServiceLookup.findSession(this.avTransportService!!, "Play")
            pauseAction = ServiceLookup.findSession(this.avTransportService!!, "Pause")
            stopAction = ServiceLookup.findSession(this.avTransportService!!, "Stop")
            seekAction = ServiceLookup.findSession(this.avTransportService!!, "Seek")
            val wm = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // A full-mode lock keeps Wi-Fi up while casting; it is acquired once here and released
            // once in release.
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, MediaRendererModel::class.java.simpleName)
            wifiLock?.setReferenceCounted(true)
            wifiLock?.acquire()
        }else{
            Log.d("Chenzb", "MediaRendererModel: device is not MediaRenderer.....")
        }
        // RenderingControl is looked up independently, so volume and mute can work even when the
        // device has no AVTransport.
        if(this.renderingService != null) {
            setVolumeAction = ServiceLookup.findSession(this.renderingService!!, "SetVolume")
            getVolumeAction = ServiceLookup.findSession(this.renderingService!!, "GetVolume")
            setMuteAction = ServiceLookup.findSession(this.renderingService!!, "SetMute")
            getMuteAction = ServiceLookup.findSession(this.renderingService!!, "GetMute")
        }
    }

    fun isTransitioning():Boolean {
        return transitioning
    }

    fun setTransitioning(transitioning: Boolean) {
        this.transitioning = transitioning
    }

    fun isPlaying():Boolean {
        return playing
    }

    /**
     * TimeParser signals an unparsable value with -1, which is mapped to null so callers see an
     * unknown total.
     */
    internal fun parseTrackDuration(res:Map<String, String>): Int? {
        val duration: Int = TimeParser.parseDuration(res["TrackDuration"])
        if(duration != -1) {
            return duration
        }
        return null
    }

    /**
     * Runs on each transport poll. It notifies the listener of the state, reports PLAYING changes
     * through onMute, and requests position info while playing. It then uses consecutive STOPPED
     * polls and the last known durations to choose between finish, stop and error. When release is
     * true, onMute is sent even if the playing flag did not change.
     */
    internal fun handleTransportInfo(res:Map<String, String>, release:Boolean) {
        transportState = TransportState.fromValue(res["CurrentTransportState"])
        val transportStatus = TransportStatus.fromValue(res["CurrentTransportStatus"])
        if(listener != null) {
            listener!!.onTransportState(transportState)
        }
        val pl: Boolean = transportState === TransportState.PLAYING
        val stopped: Boolean = transportState === TransportState.STOPPED
        val noMedia: Boolean = transportState === TransportState.NO_MEDIA_PRESENT
        Log.d("Chenzb", "MediaRendererModel: onGetTransportInfo transportState -> $transportState")
        if (playing != pl || release) {
            playing = pl
            if(listener != null) {
                listener!!.onMute(pl)
            }
        }
        when (transportState) {
            TransportState.PLAYING-> {
                // Position is refreshed once per poll while playing, so progress updates at the
                // one-second poll rate.
                getPositionInfo()
                if(listener != null) {
                    listener!!.onMute(true)
                }
            }
            else -> {}
        }
        // Any state other than STOPPED breaks the run, so a pause or a single PLAYING poll resets
        // the count to 0.
        stopCount = if (stopped) stopCount + 1 else 0
        Log.d("Chenzb", "MediaRendererModel: onGetTransportInfo stop....., stopCount -> $stopCount, totalDuration -> $totalDuration, currentDuration -> $currentDuration")
        // A long run of STOPPED polls without known durations is treated as a failed cast
        if (stopCount >= 20 && (currentDuration == null || totalDuration == null || currentDuration == 0 || (totalDuration != null && totalDuration == 0))) {
            if(listener != null) {
                listener!!.onError("cast_play_error")
            }
            return
        } else if (stopCount >= 20 && currentDuration != null && totalDuration != null && currentDuration != 0 && (totalDuration == null || totalDuration != 0)) {
            // With known durations after 20 stops, polling ends; a near-end sighting
            // (completedCount above 0) is reported as a stop with progress reset, and anything
            // else as an error with the run restarted.
            playbackActive = false
            transitioning = false
            if (completedCount > 0) {
                completedCount = 0
                if(listener != null) {
                    listener!!.onProgress(0, totalDuration!!)
                    listener!!.onStop()
                }
            } else {
                stopCount = 0
                if(listener != null) {
                    listener!!.onError("cast_play_error")
                }
            }
        } else if (stopCount >= 10 && (currentDuration == null || totalDuration == null || currentDuration == 0 || (totalDuration != null && totalDuration == 0))) {
            transitioning = false
            if(listener != null) {
                listener!!.onError("cast_play_error")
            }
            return
        } else if (stopCount >= 10 && currentDuration != null && totalDuration != null && currentDuration != 0 && (totalDuration == null || totalDuration != 0)) {
            transitioning = false
            if (completedCount > 0) {
                stopCount = 0
                completedCount = 0
                // Finish is reported only if the last elapsed time was also within 3000 of the
                // end, e.g. total 120000 and current 118500, since 118500 > 117000.
                if (currentDuration!! > totalDuration!! - 3000) {
                    if(listener != null) {
                        listener!!.onProgress(0, totalDuration!!)
                        listener!!.onFinish()
                    }
                }
            } else if (position != null && totalDuration != null && position!! >= totalDuration!! - 3000) {
                stopCount = 0
                completedCount = 0
                if (currentDuration!! > totalDuration!! - 3000) {
                    if(listener != null) {
                        listener!!.onProgress(0, totalDuration!!)
                        listener!!.onFinish()
                    }
                }
            }
        }
        // Counts polls reporting an error status, no media, or an unrecognised state; any other
        // poll resets the count.
        if (transportStatus === TransportStatus.ERROR_OCCURRED || noMedia || transportState === TransportState.OTHER) {
            errorCount += 1
        } else {
            errorCount = 0
        }
        if(errorCount >= 15) {
            errorCount = 0
            playbackActive = false
            transitioning = false
            if(listener != null) {
                listener!!.onError("cast_play_error")
            }
        }
    }

    /**
     * Returns null when RelTime is unparsable (-1). Any other negative RelTime falls back to
     * AbsTime, whose result is returned unchanged, including -1.
     */
    internal fun parseRelTime(res: Map<String, String>): Int? {
        val duration = TimeParser.parseDuration(res["RelTime"])
        return if(duration == -1) {
            null
        }else{
            if (duration >= 0) duration else TimeParser.parseDuration(res["AbsTime"])
        }
    }

    internal fun extractFileName(uri: String): String {
        if (uri.isEmpty()) {
            return ""
        }
        var index = uri.indexOf(File.separator)
        var name = ""
        if (index != -1) {
            name = uri.substring(index + 1)
        }
        return name
    }

    /**
     * The ampersand is replaced first so that the entities added by the later replacements are not
     * escaped again.
     */
    private fun escapeXml(text: String): String {
        return text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }

    /**
     * Runs the MediaRendererInvoke block on Dispatchers.Default; every caller treats an empty
     * result map as success.
     */
    internal suspend fun executeAction(action: UpnpAction, args: Map<String, String>): Map<String, String> {
        return withContext(Dispatchers.Default, MediaRendererInvoke(action, args))
    }

    /**
     * Updates both durations from GetPositionInfo, sends progress when both are known, and counts
     * polls where position is near the end for handleTransportInfo.
     */
    fun getPositionInfo() {
        val action = getPositionInfoAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0"))
            currentDuration = parseRelTime(res)
            totalDuration = parseTrackDuration(res)
            // The -1 checks matter because parseRelTime can still return -1 from AbsTime.
            if (currentDuration != null && totalDuration != null && currentDuration != -1 && totalDuration != -1) {
                if(listener != null) {
                    listener!!.onProgress(currentDuration!!, totalDuration!!)
                }
            }
            if (position != null && totalDuration != null && position != -1 && totalDuration != -1) {
                // The 5000 margin is wider than the 3000 one used in handleTransportInfo, so
                // completedCount can count up before the finish check passes.
                if (position!! >= totalDuration!! - 5000) {
                    completedCount += 1
                }
                Log.d("Chenzb", "getPositionInfo: completedCount -> $completedCount")
            }
        }
    }

    /**
     * resultHandler runs after handleTransportInfo, so it sees the state and counters already
     * updated.
     */
    fun getTransportInfo(resultHandler: ((res:Map<String, String>)->Unit)? = null, release: Boolean = false) {
        val action = getTransportInfoAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0"))
            handleTransportInfo(res, release)
            if(resultHandler != null) {
                resultHandler.invoke(res)
            }
        }
    }

    /**
     * Cancelling the earlier jobs first keeps one loop of each kind even when this is called
     * again. getTransportInfo starts its own coroutine, so the loop does not wait for replies, and
     * requests can overlap when the renderer answers slower than once per second.
     */
    fun initCastPlayInfo() {
        playbackActive = true
        if(castJob != null) {
            castJob!!.cancel()
        }
        castJob = CoroutineScope(Dispatchers.Default).launch {
            while (playbackActive) {
                getTransportInfo()
                delay(1000)
            }
        }
        if(pollJob != null) {
            pollJob!!.cancel()
        }
        pollJob = CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                if (isTransitioning()) {
                    getMediaInfo(MediaInfoCallback(this@MediaRendererModel))
                }
                delay(5000)
            }
        }
    }

    /**
     * Without a Pause action, errorHandler gets a fixed message and no request is sent.
     */
    fun pause(resultHandler: (() -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        if (!supportsPause()) {
            Log.d("Chenzb", "MediaRendererModel: pause 播放器不支持暂停功能.....")
            if(errorHandler != null) {
                errorHandler.invoke("播放器不支持暂停功能.....")
            }
            return
        }
        val action = pauseAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0", "Speed" to "1"))
            Log.d("Chenzb", "MediaRendererModel: pause result -> $res")
            // An empty result map means success; any other content is passed to errorHandler as
            // its string form.
            if (res.isEmpty()) {
                if(resultHandler != null) {
                    resultHandler.invoke()
                }
            } else {
                if(errorHandler != null) {
                    errorHandler.invoke(res.toString())
                }
            }
        }
    }

    /**
     * After a successful Play, polling starts only for video or audio and only if it is not
     * already active, which covers resuming after stop.
     */
    fun play(resultHandler: (() -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        val action = playAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0", "Speed" to "1"))
            Log.d("Chenzb", "MediaRendererModel: play result -> $res")
            if (res.isEmpty()) {
                if(resultHandler != null) {
                    resultHandler.invoke()
                }
                val mediaType = CastCoreSDK.getMediaType()
                if ((mediaType === MediaType2.VIDEO || mediaType === MediaType2.AUDIO) && !playbackActive) {
                    initCastPlayInfo()
                }
            } else {
                if(errorHandler != null) {
                    errorHandler.invoke(res.toString())
                }
            }
        }
    }

    /**
     * All argument building and handler calls happen inside SeekCoroutine.
     */
    fun seek(seekTs: Long, resultHandler: (() -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        val action = seekAction ?: return
        CoroutineScope(Dispatchers.Default).launch(
            block = SeekCoroutine(action, seekTs, this@MediaRendererModel, resultHandler, errorHandler)
        )
    }

    /**
     * Progress is reset to 0, 0 before the action check, so the listener sees the reset even when
     * SetAVTransportURI is missing.
     */
    fun setAVTransportURI(filePath: String, resultHandler: (() -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        transitioning = false
        if(listener != null) {
            listener!!.onProgress(0, 0)
        }
        val action: UpnpAction = setAvTransportUriAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val fileName = extractFileName(filePath)
            // NONE maps to an empty upnp:class.
            val upnpType =
                when (CastCoreSDK.getMediaType()) {
                    (MediaType2.NONE) -> ""
                    (MediaType2.IMAGE) -> "object.item.imageItem"
                    (MediaType2.VIDEO) -> "object.item.videoItem"
                    (MediaType2.AUDIO) -> "object.item.audioItem"
                }
            // The title and the res URI are XML-escaped inside the DIDL-Lite item. The artist is a
            // literal that is already escaped, and protocolInfo accepts any MIME type.
            val metadata = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                    "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                    "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" " +
                    "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">" +
                    "<item id=\"id\" parentID=\"0\" restricted=\"0\">" +
                    "<dc:title>${escapeXml(fileName)}</dc:title>" +
                    "<upnp:artist>&lt;unknown&gt;</upnp:artist>" +
                    "<upnp:class>$upnpType</upnp:class>" +
                    "<dc:date>${dateFormat.format(System.currentTimeMillis())}</dc:date>" +
                    "<res protocolInfo=\"http-get:*:*/*:*\">${escapeXml(filePath)}</res>" +
                    "</item>" +
                    "</DIDL-Lite>"

            val res = executeAction(
                action, mapOf(
                    "InstanceID" to "0",
                    "CurrentURI" to filePath,
                    "CurrentURIMetaData" to metadata,
                )
            )
            Log.d("Chenzb", "MediaRendererModel: setAVTransportURI result -> $res")
            // On success the listener gets onStart before the handler. For video or audio,
            // transitioning is set before the loops start, so the first media-info poll already
            // runs.
            if (res.isEmpty()) {
                if(listener != null) {
                    listener!!.onStart()
                }
                if(resultHandler != null) {
                    resultHandler.invoke()
                }
                val mediaType = CastCoreSDK.getMediaType()
                if ((mediaType === MediaType2.VIDEO || mediaType === MediaType2.AUDIO)) {
                    transitioning = true
                    initCastPlayInfo()
                }
            } else {
                if(errorHandler != null) {
                    errorHandler.invoke(res.toString())
                }
                // A result with the error key reaches both errorHandler and the listener.
                if (res.containsKey(ERROR)) {
                    if(listener != null) {
                        listener!!.onError("cast_connect_error")
                    }
                }
            }
        }
    }

    /**
     * Flags are cleared and both loops cancelled before the Stop request is sent. Later STOPPED
     * states are therefore not counted by handleTransportInfo.
     */
    fun stop(resultHandler: (() -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        val action = stopAction
        if (action == null) {
            Log.d("Chenzb", "MediaRendererModel: pause 播放器不支持停止功能.....")
            errorHandler?.invoke("播放器不支持停止功能.....")
            return
        }

        playbackActive = false
        transitioning = false
        if(castJob != null) {
            castJob!!.cancel()
        }
        if(pollJob != null) {
            pollJob!!.cancel()
        }
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0"))
            Log.d("Chenzb", "MediaRendererModel: stop result -> $res")
            if (res.isEmpty()) {
                if(resultHandler != null) {
                    resultHandler.invoke()
                }
            } else {
                if(errorHandler != null) {
                    errorHandler.invoke(res.toString())
                }
            }
        }
    }

    /**
     * Clears currentUri, frees the Wi-Fi lock, and ends the AVTransport subscription.
     */
    fun release(stop: Boolean = true) {
        currentUri = null
        val lock = wifiLock
        if(lock != null && lock.isHeld()) {
            lock.release()
        }
        if(stop) {
            this.stop()
        }
        // Cancelling here again covers stop = false and devices without a Stop action, where
        // stop() returns before touching the jobs.
        if(castJob != null) {
            castJob!!.cancel()
        }
        if(pollJob != null) {
            pollJob!!.cancel()
        }
        stopSubscription()
    }

    /**
     * The action check runs inside the coroutine, so errorHandler is called on a background
     * thread.
     */
    fun getMediaInfo(resultHandler: ((res:Map<String, String>)->Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        CoroutineScope(Dispatchers.Default).launch {
            val action = getMediaInfoAction
            if (action == null) {
                errorHandler?.invoke("getMediaInfoAction is null")
                return@launch
            }
            val res = executeAction(action, mapOf("InstanceID" to "0"))
            if(resultHandler != null) {
                resultHandler.invoke(res)
            }
        }
    }

    /**
     * A missing CurrentVolume is reported as 0, and an empty result calls no handler.
     */
    fun getVolume(resultHandler: ((volume: Int) -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        val action = getVolumeAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0", "Channel" to CHANNEL_MASTER))
            if (res.isNotEmpty() && resultHandler != null) {
                val volume = res["CurrentVolume"]?.toInt() ?: 0
                resultHandler?.invoke(volume)
            }
        }
    }

    /**
     * An empty result calls no handler.
     */
    fun getVolumeMute(resultHandler: ((mute: Boolean) -> Unit)? = null, errorHandler: ((String) -> Unit)? = null) {
        val action = getMuteAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            val res = executeAction(action, mapOf("InstanceID" to "0", "Channel" to CHANNEL_MASTER))
            if (res.isNotEmpty() && resultHandler != null) {
                // The result is true when CurrentMute is "1".
                val mute = res.get("CurrentMute") == "1"
                resultHandler?.invoke(mute)
            }
        }
    }

    fun supportsPause(): Boolean {
        return pauseAction != null
    }

    fun setListener(listener: RendererListener?) {
        this.listener = listener
    }

    /**
     * If the SetVolume action has no Channel argument, the coroutine returns without calling
     * either handler. Only a result containing errorCode counts as failure.
     */
    fun volume(volume: Int, resultHandler: (() -> Unit)?, errorHandler: ((String) -> Unit)?) {
        val action = setVolumeAction ?: return
        CoroutineScope(Dispatchers.Default).launch {
            if (action.findArgument("Channel") == null) {
                return@launch
            }
            val res = executeAction(action, mapOf("InstanceID" to "0", "Channel" to CHANNEL_MASTER, "DesiredVolume" to volume.toString()))
            if (res.isNotEmpty() && res.containsKey("errorCode")) {
                errorHandler?.invoke(res.toString())
            } else {
                resultHandler?.invoke()
            }
        }
    }

    /**
     * Does nothing when the device has no AVTransport service.
     */
    fun startSubscription() {
        avTransportService?.subscribe(true, null)
    }

    fun stopSubscription() {
        avTransportService?.unsubscribe(null)
    }
}
