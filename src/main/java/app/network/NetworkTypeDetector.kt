/*
 * Maps the active network's transport to a NetworkState. Wi-Fi is checked before cellular, and
 * NONE covers a null context, no active network or any other transport such as Ethernet.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network2.NetworkState

object NetworkTypeDetector {
    fun getCurrentNetworkType(context: Context?): NetworkState {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return NetworkState.NONE
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkState.NONE
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.MOBILE
            else -> NetworkState.NONE
        }
    }
}
