package config

/** An Application that can report its device id (ad test devices). */
interface Debuggable {
    fun isDeviceIdEnabled(): Boolean
}
