package server

import android.content.Context
import android.net.Uri
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.concurrent.ConcurrentHashMap

object CastPathUtils {
    /** The files handed to a renderer; the server gives out these alone. */
    private val shared = ConcurrentHashMap.newKeySet<String>()

    /** Serves the shared files over HTTP, on a free port, to renderers on the LAN. */
    private val server: NanoHTTPD by lazy {
        object : NanoHTTPD(0) {
            override fun serve(session: IHTTPSession): Response {
                val file = File(session.uri)
                if (session.uri !in shared || !file.isFile)
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(session.uri),
                    FileInputStream(file), file.length())
            }
        }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
    }

    /** The URI a renderer is given for a local file: the file served over HTTP from this device's LAN address. */
    fun getCastPath(context: Context, filePath: String): String {
        shared.add(filePath)
        val address = NetworkInterface.getNetworkInterfaces().asSequence()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.asSequence() }
            .firstOrNull { it is Inet4Address } ?: InetAddress.getLoopbackAddress()
        return "http://${address.hostAddress}:${server.listeningPort}${Uri.encode(filePath, "/")}"
    }
}
