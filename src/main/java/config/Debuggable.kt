/*
 * Settings an application supplies to the ad code, including the ad key for each source and type
 * pair.
 */
package config

/** Switches an application gives the ad code: test mode, child-directed ads, its ad unit keys. */
interface Debuggable {
    fun isTestMode(): Boolean

    fun isChildDirected(): Boolean

    fun isDeviceIdEnabled(): Boolean

    fun getAdsKey(source: Int, type: Int): String
}
