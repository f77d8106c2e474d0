/*
 * Drives playback on one cast renderer and turns the renderer's events into calls on the Callbacks
 * set through Builder. Construction picks the renderer: the current cast session if there is one,
 * otherwise a new connection to the stored device, otherwise an error and no renderer. The class
 * registers itself as the renderer's listener. Every renderer event is posted to the main thread
 * and forwarded to builder.callbacks, which is read each time, so events are skipped when
 * configure was never called. Volume is tracked locally and stepped by one within 0..100. As a
 * lifecycle observer, it sets up play info on start and unregisters on destroy.
 */
package com.fenvaro.cast_component

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import listener.RendererListener
import app.cast2.CastRepository
import castcore.CastCoreSDK
import cast.media.MediaRendererModel
import mediatype.MediaType2
import types.TransportState
import server.CastPathUtils

class MRControl(private val builder: Builder) :
    DefaultLifecycleObserver, RendererListener {

    /**
     * Stays null when there is neither a session nor a stored device, and every renderer call
     * below then becomes a no-op through the safe call.
     */
    private var mediaRenderer: MediaRendererModel?
    private var position: Int? = 0
    /**
     * Seeded by the renderer's getVolume answer in init, then changed only by volumeUp and
     * volumeDown.
     */
    private var volume = 0
    /**
     * Mute state reported by getVolumeMute during init.
     */
    private var muted = false
    /**
     * Set by a volume press and cleared by the renderer's success or error callback, so presses
     * made while a request is pending are dropped.
     */
    private var busy = false
    // The renderer reports from worker threads; the callbacks run on the main thread.
    private val main = Handler(Looper.getMainLooper())

    init {
        // An existing session is reused before any new connection is tried.
        mediaRenderer = if (CastRepository.castSession == null) {
            if (CastRepository.castDevice == null) {
                // This error is delivered directly on the constructing thread, not posted to the
                // main thread like the other events.
                builder.callbacks?.notifyError("MediaRendererModel is null.....")
                null
            } else {
                CastRepository.getInstance().connectDevice(CastRepository.castDevice!!)
            }
        } else {
            CastRepository.castSession
        }
        mediaRenderer?.setListener(this)
        // Volume and mute are queried only for video or audio media.
        if (CastCoreSDK.getMediaType() == MediaType2.VIDEO || CastCoreSDK
                .getMediaType() == MediaType2.AUDIO
        ) {
            mediaRenderer?.apply {
                getVolume({ vol: Int ->
                    volume = vol
                    // The volume answer can arrive off the main thread, so the listener call is
                    // posted.
                    main.post { builder.callbacks?.notifyVolume(vol) }
                })
                getVolumeMute({ mute: Boolean ->
                    muted = mute
                })
            }

        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        if (CastCoreSDK.getMediaType() == MediaType2.VIDEO || CastCoreSDK
                .getMediaType() == MediaType2.AUDIO
        ) {
            mediaRenderer?.apply {
                // Play info is set up only for video or audio media, and only when a renderer
                // exists.
                initCastPlayInfo()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters on destroy so the lifecycle drops its reference to this controller.
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Cast file to device
     */
    fun castFile(filePath: String) {
        // The local file path is converted into a path the renderer can load.
        val castPath = CastPathUtils.getCastPath(CastRepository.application, filePath)
        Log.d("jdoe", "MainActivity: onActivityResult castPath -> $castPath")
        // currentUri is stored on the renderer before the transport URI request is made.
        mediaRenderer?.currentUri = castPath
        mediaRenderer?.setAVTransportURI(castPath, null) { error: String ->
            main.post { builder.callbacks?.notifyError("cast_set_uri_error") }
        }

    }

    fun setPosition(position: Int?) {
        // The same value is stored on the renderer and in the local field.
        mediaRenderer?.position = position
        this.position = position
    }

    fun togglePlayPause() {
        // A missing renderer compares as not playing, so play() is chosen, and play() then does
        // nothing.
        if (mediaRenderer?.isPlaying() == true) {
            pause()
        } else {
            play()
        }
    }

    fun volumeDown() {
        if (busy)
            return

        busy = true
        // For example, 37 becomes 36, while 0 stays 0, so the value never goes below zero.
        if (volume > 0) {
            volume -= 1
        } else {
            volume = 0
        }
        // Either outcome of the volume request clears busy.
        mediaRenderer?.volume(volume, { busy = false }, { busy = false })
    }

    fun volumeUp() {
        if (busy) return

        busy = true
        // For example, 99 becomes 100, while 100 stays 100.
        if (volume < 100) {
            volume += 1
        } else {
            volume = 100
        }
        mediaRenderer?.volume(volume, { busy = false }, { busy = false })
    }

    override fun onFinish() {
        // Each renderer event below is posted through the main handler before it reaches the
        // matching Callbacks listener.
        main.post { builder.callbacks?.notifyFinish() }
    }

    override fun onMute(mute: Boolean) {
        main.post { builder.callbacks?.notifyMute(mute) }
    }

    override fun onTransportState(transportState: TransportState) {
        main.post { builder.callbacks?.notifyTransportState(transportState) }
    }

    override fun onStart() {
        main.post { builder.callbacks?.notifyStart() }
    }

    override fun onProgress(elapsedSec: Int, durationSec: Int) {
        main.post { builder.callbacks?.notifyProgress(elapsedSec, durationSec) }
    }

    override fun onStop() {
        main.post { builder.callbacks?.notifyStop() }
    }

    override fun onError(errorMsg: String) {
        main.post { builder.callbacks?.notifyError(errorMsg) }
    }

    fun stopDiscovery() {
        // Ends the repository's cast session and does not go through mediaRenderer.
        CastRepository.getInstance().stopCastSession()
    }


    fun pause() {
        // Pause errors go to an empty handler and are not reported.
        mediaRenderer?.pause(errorHandler = { error -> })
    }

    fun play() {
        mediaRenderer?.play()
    }

    fun seekTo(progress: Long) {
        // The progress value is passed to the renderer as given, with no conversion.
        mediaRenderer?.seek(progress)
    }

    fun setStateListeners(result: () -> Unit, error: (String?) -> Unit) {
        // Sends a stop request to the renderer, and the renderer reports back through result or
        // error.
        mediaRenderer?.stop(result, error)
    }


    /**
     * The internal class is used to listen for device callbacks
     *
     * [Callbacks.volumeListener], Cast device volume monitoring
     * [Callbacks.stopListener], disconnection from the device callback
     * [Callbacks.transportStateListener], the device is playing status callback
     * [Callbacks.muteListener], the device mute status callback
     * [Callbacks.startListener], the device start broadcasting callbacks
     * [Callbacks.finishListener], device end broadcast callbacks
     * [Callbacks.progressListener], the progress callback of the device broadcast
     * [Callbacks.errorListener], when connection exceptions occur
     */
    class Callbacks internal constructor() {
        /**
         * Each event holds at most one listener, and calling the matching on* setter again
         * replaces it.
         */
        private var volumeListener: ((Int) -> Unit)? = null

        private var stopListener: (() -> Unit)? = null

        private var transportStateListener: ((TransportState) -> Unit)? = null

        private var muteListener: ((Boolean) -> Unit)? = null

        private var startListener: (() -> Unit)? = null

        private var finishListener: (() -> Unit)? = null

        private var progressListener: ((Int, Int) -> Unit)? = null

        private var errorListener: ((String) -> Unit)? = null

        /**
         * Each notify method does nothing when no listener has been set for its event.
         */
        internal fun notifyVolume(volume: Int) {
            volumeListener?.invoke(volume)
        }

        internal fun notifyProgress(elapsedSec: Int, durationSec: Int) {
            progressListener?.invoke(elapsedSec, durationSec)
        }

        internal fun notifyError(error: String) {
            errorListener?.invoke(error)
        }

        internal fun notifyFinish() {
            finishListener?.invoke()
        }

        internal fun notifyMute(it: Boolean) {
            muteListener?.invoke(it)
        }

        internal fun notifyTransportState(transportState: TransportState) {
            transportStateListener?.invoke(transportState)
        }

        internal fun notifyStart() {
            startListener?.invoke()
        }

        internal fun notifyStop() {
            stopListener?.invoke()
        }

        fun onVolume(callback: (Int) -> Unit) {
            volumeListener = callback
        }

        fun onError(callback: (String) -> Unit) {
            errorListener = callback
        }

        fun onProgress(callback: (Int, Int) -> Unit) {
            progressListener = callback
        }

        fun onMute(callback: (Boolean) -> Unit) {
            muteListener = callback
        }

        fun onTransportState(callback: (TransportState) -> Unit) {
            transportStateListener = callback
        }

        fun onFinish(callback: () -> Unit) {
            finishListener = callback
        }

        fun onStart(callback: () -> Unit) {
            startListener = callback
        }

        fun onStop(callback: () -> Unit) {
            stopListener = callback
        }

    }

    class Builder {
        /**
         * Read by MRControl at every event, so calling configure again after build swaps the
         * listeners an existing controller uses.
         */
        var callbacks: Callbacks? = null
            private set

        fun build(): MRControl {
            return MRControl(this)
        }

        /**
         * Each call builds a new Callbacks, fills it with the given block, and replaces any
         * earlier set. It returns this builder, so the call can be chained with build.
         */
        fun configure(result: Callbacks.() -> Unit): Builder = this.apply {
            val listeners = Callbacks()
            listeners.result()
            this.callbacks = listeners
        }
    }
}
