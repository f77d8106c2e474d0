/*
 * Contracts for four ad formats, each an AdHandler so its manager can clear any of them the same
 * way. Banner and native ads render into a caller's ViewGroup and are hidden from it again.
 * Interstitial and reward ads are loaded first, polled with isReady and isLoaded, then shown from
 * an Activity.
 */
package handler

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import callback.BannerCallback
import callback.InterstitialCallback
import callback.LoadCallback
import callback.NativeCallback
import callback.RewardCallback
import callback.TransportStatus

/** One ad rule as the managers in app.ads hold it under its rule id. */
interface AdHandler {
    /** Drops every ad the rule holds. */
    fun clear()
}

interface BannerAdHandler : AdHandler {
    fun show(
        context: Context, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, cycle: Int, callback: BannerCallback?
    )

    fun hide(viewGroup: ViewGroup)
}

interface NativeAdHandler : AdHandler {
    /**
     * Takes height before width, the reverse of BannerAdHandler.show, so positional arguments
     * cannot be copied from one call to the other.
     */
    fun show(
        context: Context, timeout: Int, viewGroup: ViewGroup, scenario: String,
        height: Int, width: Int, callback: NativeCallback?
    )

    fun hide(viewGroup: ViewGroup)
}

interface InterstitialAdHandler : AdHandler {
    fun isReady(): Boolean

    fun isLoaded(): Boolean

    fun load(context: Context, timeout: Int, callback: LoadCallback<Unit>?)

    fun show(activity: Activity, scenario: String, callback: InterstitialCallback?): Boolean
}

interface RewardAdHandler : AdHandler {
    fun isCached(): Boolean

    fun isReady(): Boolean

    fun isLoaded(): Boolean

    fun canShow(context: Context): Boolean

    fun load(context: Context, timeout: Int, callback: TransportStatus?)

    fun show(activity: Activity, viewGroup: ViewGroup?, callback: RewardCallback?)
}
