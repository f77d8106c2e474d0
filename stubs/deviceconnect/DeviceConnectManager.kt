// Stand-in for the cast SDK's service connection (can't be had): it starts the in-process UPnP
// host (upnp.UpnpServiceManager) and then calls back on the main thread.
package deviceconnect

import android.content.Context
import android.os.Handler
import android.os.Looper
import upnp.UpnpServiceManager

object DeviceConnectManager {
    fun connect(context: Context, callback: () -> Unit) {
        UpnpServiceManager.instance.controlPoint
        Handler(Looper.getMainLooper()).post(callback)
    }
}
