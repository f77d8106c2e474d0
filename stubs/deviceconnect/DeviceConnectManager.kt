// Stand-in for the cast SDK's service connection (can't be had). The SDK binds its UPnP service
// first; here the UPnP host (upnp.UpnpServiceManager) runs in process, so connecting only calls
// back on the main thread, as the SDK does once bound.
package deviceconnect

import android.content.Context
import android.os.Handler
import android.os.Looper

object DeviceConnectManager {
    fun connect(context: Context, callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }
}
