// Stand-in for the UPnP/DLNA part of the maker's cast SDK and the renderers on the LAN (neither
// can be had): a control point that finds the devices registered with UpnpServiceManager, and
// RendererDevice, one in-process media renderer whose AVTransport and RenderingControl actions
// answer from its own state (URI, transport state, position, volume, mute).
package upnp

import android.os.SystemClock
import java.io.IOException
import java.util.Locale

class UpnpArgument(val name: String, private val allowed: List<String> = emptyList()) {
    fun spec(): UpnpArgument = this
    fun allowedValues(): List<String> = allowed
}

class UpnpAction(val name: String, private val arguments: List<UpnpArgument>, private val handler: (Map<String, String>) -> Map<String, String>) {
    fun findArgument(name: String): UpnpArgument? = arguments.firstOrNull { it.name == name }

    fun requestByName(name: String): UpnpArgument? = findArgument(name)

    fun execute(args: Map<String, String>, sync: Boolean): Map<String, String> = handler(args)

    fun execute(args: Map<String, String>, sync: Boolean, onResult: (Map<String, String>) -> Unit, onError: (IOException) -> Unit) {
        val result = try { handler(args) } catch (e: IOException) { onError(e); return }
        onResult(result)
    }
}

class UpnpService(val serviceId: String, private val actions: List<UpnpAction>) {
    var subscribed = false
        private set

    fun findAction(name: String): UpnpAction? = actions.firstOrNull { it.name == name }

    /**
     * In this stub, subscribing only sets the flag and the callback is never called, so no
     * state-change event ever arrives. A UPnP event subscription instead delivers the service's
     * evented state changes to the subscriber.
     */
    fun subscribe(renew: Boolean, callback: Any?) { subscribed = true }

    fun unsubscribe(callback: Any?) { subscribed = false }
}

class UpnpDevice(val udn: String, val name: String, val ip: String, private val services: List<UpnpService>) {
    fun findService(id: String): UpnpService? = services.firstOrNull { it.serviceId == id }
}

class UpnpControlPoint {
    interface DeviceCallback {
        fun onDeviceFound(device: UpnpDevice)
        fun onDeviceLost(device: UpnpDevice)
    }

    private var callback: DeviceCallback? = null
    private var running = false
    private val reported = HashSet<UpnpDevice>()

    fun setDeviceCallback(callback: DeviceCallback) { this.callback = callback }

    fun initialize() { reported.clear() }

    @Synchronized fun start() { running = true; reported.clear() }

    @Synchronized fun stop() { running = false }

    /** Reports each registered device once per start. */
    @Synchronized fun search() {
        if (!running) return
        for (device in UpnpServiceManager.instance.devices()) {
            if (reported.add(device)) callback?.onDeviceFound(device)
        }
    }
}

class UpnpServiceManager {
    private val registered = ArrayList<UpnpDevice>()
    val controlPoint = UpnpControlPoint()

    @Synchronized fun register(device: UpnpDevice) { registered.add(device) }

    @Synchronized fun devices(): List<UpnpDevice> = ArrayList(registered)

    companion object {
        val instance = UpnpServiceManager()
    }
}

class DeviceManager {
    val devices = ArrayList<UpnpDevice>()

    fun addDevice(device: UpnpDevice) { if (!devices.contains(device)) devices.add(device) }

    companion object {
        val instance = DeviceManager()
    }
}

/** One media renderer in this process. Position runs on SystemClock while PLAYING. */
class RendererDevice(name: String, udn: String) {
    var uri: String? = null
        private set
    var transportState = "NO_MEDIA_PRESENT"
        private set
    var volume = 20
        private set
    var muted = false
        private set
    /** The length of the media set, when the host knows it (0 = unknown). */
    var trackDurationMs = 0L
    private var positionMs = 0L
    private var playingSince = 0L

    @Synchronized fun position(): Long {
        var pos = positionMs + if (transportState == "PLAYING") SystemClock.uptimeMillis() - playingSince else 0
        if (trackDurationMs > 0 && pos >= trackDurationMs) {
            pos = trackDurationMs
            if (transportState == "PLAYING") { transportState = "STOPPED"; positionMs = pos }
        }
        return pos
    }

    @Synchronized private fun setUri(args: Map<String, String>): Map<String, String> {
        uri = args["CurrentURI"]
        transportState = "STOPPED"
        positionMs = 0
        return emptyMap()
    }

    @Synchronized private fun play(): Map<String, String> {
        if (uri == null) return mapOf("errorCode" to "701")
        if (transportState != "PLAYING") { transportState = "PLAYING"; playingSince = SystemClock.uptimeMillis() }
        return emptyMap()
    }

    @Synchronized private fun pause(): Map<String, String> {
        if (transportState != "PLAYING") return mapOf("errorCode" to "701")
        positionMs = position()
        transportState = "PAUSED_PLAYBACK"
        return emptyMap()
    }

    @Synchronized private fun stop(): Map<String, String> {
        if (uri == null) return mapOf("errorCode" to "701")
        transportState = "STOPPED"
        positionMs = 0
        return emptyMap()
    }

    @Synchronized private fun seek(args: Map<String, String>): Map<String, String> {
        val parts = args["Target"]?.split(':')?.mapNotNull { it.toFloatOrNull() }
        if (uri == null || parts == null || parts.size != 3) return mapOf("errorCode" to "711")
        positionMs = ((parts[0] * 3600 + parts[1] * 60 + parts[2]) * 1000).toLong()
        playingSince = SystemClock.uptimeMillis()
        return emptyMap()
    }

    @Synchronized private fun setVolume(args: Map<String, String>): Map<String, String> {
        volume = args["DesiredVolume"]?.toIntOrNull()?.coerceIn(0, 100) ?: return mapOf("errorCode" to "402")
        return emptyMap()
    }

    @Synchronized private fun setMute(args: Map<String, String>): Map<String, String> {
        // Only "1" or "true" mutes in this stub, so "yes" unmutes. UPnP booleans also accept "yes"
        // as true, alongside "1" and "true".
        muted = args["DesiredMute"] == "1" || args["DesiredMute"] == "true"
        return emptyMap()
    }

    private fun time(ms: Long) = String.format(Locale.US, "%d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60)

    private fun action(name: String, vararg args: UpnpArgument, handler: (Map<String, String>) -> Map<String, String>) =
        UpnpAction(name, listOf(UpnpArgument("InstanceID")) + args, handler)

    val device = UpnpDevice(udn, name, "127.0.0.1", listOf(
        UpnpService("urn:upnp-org:serviceId:AVTransport", listOf(
            action("SetAVTransportURI", UpnpArgument("CurrentURI"), UpnpArgument("CurrentURIMetaData")) { setUri(it) },
            action("GetTransportInfo") {
                // CurrentTransportStatus is always "OK" in this stub. The UPnP AVTransport service
                // also defines ERROR_OCCURRED, which a renderer reports after a playback error.
                synchronized(this) { position(); mapOf("CurrentTransportState" to transportState, "CurrentTransportStatus" to "OK", "CurrentSpeed" to "1") }
            },
            action("GetMediaInfo") { synchronized(this) { mapOf("CurrentURI" to (uri ?: ""), "MediaDuration" to time(trackDurationMs)) } },
            action("GetPositionInfo") {
                val pos = position()
                mapOf("Track" to "1", "TrackURI" to (uri ?: ""), "TrackDuration" to time(trackDurationMs), "RelTime" to time(pos), "AbsTime" to time(pos))
            },
            action("Play", UpnpArgument("Speed")) { play() },
            action("Pause") { pause() },
            action("Stop") { stop() },
            action("Seek", UpnpArgument("Unit", listOf("REL_TIME", "ABS_TIME")), UpnpArgument("Target")) { seek(it) },
        )),
        UpnpService("urn:upnp-org:serviceId:RenderingControl", listOf(
            action("SetVolume", UpnpArgument("Channel"), UpnpArgument("DesiredVolume")) { setVolume(it) },
            action("GetVolume", UpnpArgument("Channel")) { mapOf("CurrentVolume" to volume.toString()) },
            action("SetMute", UpnpArgument("Channel"), UpnpArgument("DesiredMute")) { setMute(it) },
            action("GetMute", UpnpArgument("Channel")) { mapOf("CurrentMute" to if (muted) "1" else "0") },
        )),
    ))
}
