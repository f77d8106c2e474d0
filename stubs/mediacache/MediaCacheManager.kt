// Stand-in for the cast SDK's session cache (can't be had): it holds the control of the running
// cast (com.fenvaro.cast_component.MRControl), builds it on connect and ends it on stopCast.
package mediacache

import androidx.lifecycle.Lifecycle
import com.fenvaro.cast_component.MRControl

object MediaCacheManager {
    private var firstConnectSuccess = false
    private var control: MRControl? = null

    fun isFirstConnectSuccess(success: Boolean) {
        firstConnectSuccess = success
    }

    /** A device connected; a forced connect drops the running cast. */
    fun update(force: Boolean) {
        firstConnectSuccess = true
        if (force) stopCast()
    }

    fun isLaunched(): Boolean = control != null

    fun getControl(): MRControl? = control

    fun connect(path: String?, lifecycle: Lifecycle, callbacks: MRControl.Callbacks.() -> Unit) {
        val c = MRControl.Builder().configure(callbacks).build()
        control = c
        lifecycle.addObserver(c)
        if (path != null) c.castFile(path)
    }

    fun stopCast() {
        control?.stopDiscovery()
        control = null
    }
}
