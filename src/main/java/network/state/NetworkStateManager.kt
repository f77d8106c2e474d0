/*
 * Tracks connectivity changes and delivers them to listener objects through methods that
 * MethodScanner.scan finds on them. init stores the application and registers a
 * ConnectivityCallback, which maps onAvailable to the type from NetworkTypeDetector and onLost to
 * NetworkState.NONE. postNetworkState then calls, on the main thread, each listener method whose
 * filters contain the new state. Adding, removing and dispatching all synchronize on the listeners
 * map.
 */
package network.state

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network2.NetworkState
import app.network.MethodScanner
import app.network.NetworkTypeDetector

class NetworkStateManager private constructor() {
    private var application: Application? = null
    private var networkState: NetworkState? = null
    private var networkCallback: ConnectivityCallback? = null
    /**
     * Keyed by the listener object itself, so adding the same object again rescans it and replaces
     * its method list instead of duplicating entries.
     */
    private var listeners = HashMap<Any, ArrayList<MethodScanner.MethodInfo>>()

    companion object {
        private var instance: NetworkStateManager? = null

        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads from both constructing it.
        fun getInstance(): NetworkStateManager =
            instance ?: synchronized(this) {
                instance ?: NetworkStateManager().also { instance = it }
            }
    }

    private fun registerNetworkCallback(application: Application) {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        networkCallback?.let {
            // From Android N the default network is followed, and before that a request built with
            // no criteria is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(it)
            } else {
                connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), it)
            }
        }
    }

    fun init(application: Application) {
        this.application = application
        networkCallback = ConnectivityCallback()
        registerNetworkCallback(application)
    }

    fun addListener(obj: Any?) {
        obj?.let {
            synchronized(listeners) { listeners[it] = MethodScanner.scan(it) }
        }
    }

    fun removeListener(obj: Any?) {
        obj?.let {
            synchronized(listeners) { listeners.remove(it) }
        }
    }

    private fun postNetworkState(state: NetworkState) {
        CoroutineScope(Dispatchers.Default).launch {
            synchronized(listeners) {
                // networkState is only updated when some method's filters include the state, so a
                // state that no listener accepts is not remembered and is checked again on the
                // next post.
                if (networkState == state) return@launch
                listeners.forEach { (_, methodList) ->
                    methodList.forEach { method ->
                        val filters = method.filters
                        if (filters?.contains(state) == true) {
                            // Each matching method gets its own main-thread launch, so the
                            // reflective call runs outside the listeners lock and is not awaited
                            // here.
                            CoroutineScope(Dispatchers.Main).launch {
                                method.method?.invoke(method.target, state)
                            }
                            networkState = state
                        }
                    }
                }
            }
        }
    }

    inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            postNetworkState(NetworkTypeDetector.getCurrentNetworkType(application?.applicationContext))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            postNetworkState(NetworkState.NONE)
        }
    }
}
