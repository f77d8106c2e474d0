package network.state

import app.network2.NetworkState

/** Marks a listener method taking a NetworkState; it is called for the states in filters. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkStateListener(val filters: Array<NetworkState> = [NetworkState.NONE, NetworkState.MOBILE, NetworkState.WIFI])
