/*
 * Progress arrives as whole seconds, elapsed and total; errors come as a message string, not an
 * exception.
 */
package listener

import types.TransportState

/** Events of a renderer session (cast.media.MediaRendererModel). */
interface RendererListener {
    fun onFinish()
    fun onMute(mute: Boolean)
    fun onTransportState(transportState: TransportState)
    fun onStart()
    fun onProgress(elapsedSec: Int, durationSec: Int)
    fun onStop()
    fun onError(errorMsg: String)
}
