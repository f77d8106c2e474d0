/*
 * Thin wrappers that delegate service lookup to the device and action lookup to the service,
 * passing through nullable results.
 */
package app.util3

import upnp.UpnpAction
import upnp.UpnpDevice
import upnp.UpnpService

object ServiceLookup {


    fun findService(device: UpnpDevice, id: String): UpnpService? {
        return device.findService(id)
    }

    fun findSession(service: UpnpService, name: String): UpnpAction? {
        return service.findAction(name)
    }


}
