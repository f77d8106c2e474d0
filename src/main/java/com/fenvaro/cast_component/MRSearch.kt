/*
 * Searches for UPnP devices through a ControlPointModel session from CastRepository and passes
 * found, lost and done events to the SearchListeners set on SearchBuilder. Construction binds the
 * client and starts searching at once. It also registers with the lifecycle, so the search is
 * restarted after a delay on start, stopped on stop, and released on destroy. release cancels any
 * pending restart, detaches from the client and frees the repository session.
 */
package com.fenvaro.cast_component

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cast2.CastRepository
import cast.media.ControlPointModel
import upnp.UpnpDevice

class MRSearch(private val builder: SearchBuilder, lifecycle: Lifecycle) :
    DefaultLifecycleObserver, ControlPointModel.DeviceListener {
    /**
     * Null until bindSearchClient runs, and every call on it uses a safe call.
     */
    private var searchClient: ControlPointModel? = null
    /**
     * Holds the pending delayed restart so a later refresh or release can cancel it.
     */
    private var refreshJob: Job? = null

    init {
        // Androidx lifecycle observers must be added on the main thread, so registration is
        // launched on Dispatchers.Main and may finish after the search below has already begun.
        CoroutineScope(Dispatchers.Main).launch {
            lifecycle.addObserver(this@MRSearch)
        }
        // The listener is attached before startSearch, so device events from the first search
        // reach this object.
        bindSearchClient()
        searchClient?.startSearch()
    }

    private fun bindSearchClient() {
        searchClient = CastRepository.getInstance().createSession()
        searchClient?.addListener(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        searchClient?.stopSearch()
    }

    fun release() {
        refreshJob?.cancel()
        searchClient?.stopSearch()
        searchClient?.removeListener(this)
        CastRepository.getInstance().releaseSession()
    }

    fun refresh() {
        // Cancelling the pending job merges quick calls. Calls at 0 s and 0.5 s give a single
        // restart at about 1.5 s.
        refreshJob?.let {
            it.cancel()
        }
        // Runs on Dispatchers.Default in a new scope that is not tied to the lifecycle, so only
        // cancelling refreshJob stops it.
        refreshJob = CoroutineScope(Dispatchers.Default).launch {
            delay(1000)
            searchClient?.restartSearch()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releasing the session here means a destroyed owner leaves no active search or listener
        // behind.
        release()
        // Observer removal is posted to the main thread, like the registration in init.
        CoroutineScope(
            Dispatchers.Main
        ).launch { owner.lifecycle.removeObserver(this@MRSearch) }
    }

    override fun onDeviceFound(device: UpnpDevice) {
        // Device events are dropped when configure was never called on the builder.
        builder.listeners?.notifyFound(device)
    }

    override fun onStopped() {
        builder.listeners?.notifyDone()
    }

    override fun onDeviceLost(device: UpnpDevice) {
        builder.listeners?.notifyLost(device)
    }

    fun startSearch() {
        searchClient?.stopTimer()
    }

    fun connectDevice(upnpDevice: UpnpDevice, result: (Boolean) -> Unit) {
        // Delegates to the search client, which reports through result whether the connection
        // succeeded.
        searchClient?.connectDevice(upnpDevice, result)
    }

    /**
     *  The internal class listens for device states
     *
     *  [SearchListeners.foundListener] device found callback
     *
     *  [SearchListeners.lostListener] device lost callback
     *
     *  [SearchListeners.doneListener] finish searching the callback
     *
     */
    class SearchListeners internal constructor() {
        /**
         * Each event holds one listener, and calling the matching on* setter again replaces it.
         */
        private var foundListener: ((UpnpDevice) -> Unit)? = null

        private var lostListener: ((UpnpDevice) -> Unit)? = null

        private var doneListener: (() -> Unit)? = null

        internal fun notifyDone() {
            doneListener?.invoke()
        }

        internal fun notifyFound(device: UpnpDevice) {
            foundListener?.invoke(device)
        }

        internal fun notifyLost(device: UpnpDevice) {
            lostListener?.invoke(device)
        }

        fun onDone(callback: () -> Unit) {
            doneListener = callback
        }

        fun onFound(callback: (UpnpDevice) -> Unit) {
            foundListener = callback
        }

        fun onLost(callback: (UpnpDevice) -> Unit) {
            lostListener = callback
        }

    }

    class SearchBuilder(
        private val lifecycle: Lifecycle
    ) {
        /**
         * Read at every device event, so a later configure changes the listeners that an existing
         * MRSearch uses.
         */
        var listeners: SearchListeners? = null
            private set

        fun build(): MRSearch {
            return MRSearch(this, lifecycle)
        }

        /**
         * Each call replaces the listener set with a new one filled by the given block. It returns
         * nothing, so it cannot be chained with build.
         */
        fun configure(result: SearchListeners.() -> Unit) {
            val listeners = SearchListeners()
            listeners.result()
            this.listeners = listeners
        }
    }
}
