/*
 * Loads ads for each container through up to three ad-unit tiers. The protected requestAd walks
 * the tiers for a banner using the View each tier returns, and requestAds walks them for native
 * ads using each unit id. Both send failures to onUnitFailed, which moves to the next step or
 * gives up. A rule must put a container into groupSet before starting a chain, because a failure
 * for a container outside groupSet ends that chain. show and hide serve both handler interfaces by
 * routing to load, requestAd and release.
 */
package ads.rule

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.AdCallback
import app.task.Task
import callback.BannerCallback
import callback.NativeCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import config.Debuggable
import handler.BannerAdHandler
import handler.NativeAdHandler
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.lang.ref.WeakReference

/**
 * An ad rule, banner or native: it asks for its primary ad unit, then the secondary, then the
 * tertiary, and hides the container when the last one fails too. groupSet holds containers waiting
 * for an ad, groupMap the task of the ad each container shows. A banner rule overrides load and the
 * banner loadAd, a native rule requestAd and the native loadAd; each entry's base body hands the
 * request to the other kind's entry, and a load hook a rule lacks answers with its failure.
 */
abstract class AdRuleBase : BannerAdHandler, NativeAdHandler {

    /**
     * Used as the log tag and in the failure messages of the default loadAd bodies.
     */
    abstract val tag: String

    protected val groupSet = HashSet<ViewGroup>()

    protected val groupMap = HashMap<ViewGroup, Task>()

    /**
     * Each tier returns a unit id and a view. The banner chain uses only the view, the native
     * chain only the id, and source is the rule id or source the caller passed.
     */
    abstract fun getPrimaryAd(context: Context, adView: View, source: Int): Pair<String, View>

    abstract fun getSecondaryAd(context: Context, adView: View, source: Int): Pair<String, View>

    abstract fun getTertiaryAd(context: Context, adView: View, source: Int): Pair<String, View>

    open fun load(
        context: Context, ruleId: Int, viewGroup: ViewGroup, scenario: String, adsBgColor: Int,
        layoutId: Int, pixOffset: Int, callback: AdCallback?
    ) {
        requestAd(context, 1, viewGroup, scenario, NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY, 0, callback)
    }

    /** A native request for amount ads in parent; adSize is the media aspect ratio asked for. */
    open fun requestAd(
        context: Context, amount: Int, parent: ViewGroup, adType: String, adSize: Int,
        closeIconResId: Int, adCallback: AdCallback?
    ) {
        load(context, 0, parent, adType, Color.TRANSPARENT, 0, 0, adCallback)
    }

    abstract fun release(viewGroup: ViewGroup)

    open fun attachView(
        group: ViewGroup?, adView: View, adsBgColor: Int, wrapId: Int, pixOffset: Int,
        callback: AdCallback? = null
    ) {
        // A null group is ignored. Otherwise the container is emptied before the new view goes in,
        // so it holds only this ad view; a view that already has a parent makes addView throw.
        group?.run { setBackgroundColor(adsBgColor); removeAllViews(); addView(adView) }
    }

    open fun loadAd(
        viewGroup: ViewGroup, adView: View, adsBgColor: Int, layoutId: Int, pixOffset: Int,
        callback: AdCallback?, failedBlock: (error: String) -> Unit
    ) = failedBlock("$tag loads no banner")

    open fun loadAd(
        context: Context, parent: ViewGroup?, adUnitId: String, amount: Int, adType: String, adSize: Int,
        closeIconResId: Int, adCallback: AdCallback?, onAdFailedToLoad: (String?, Int) -> Unit
    ) = onAdFailedToLoad("$tag loads no native ad", amount)

    /**
     * Only a Debuggable application supplies unit keys; any other application gets an empty key,
     * and the ad unit id is then left unset.
     */
    open fun resolveAdsKey(application: Application, source: Int, type: Int): String {
        return if (application is Debuggable) {
            application.getAdsKey(source, type)
        } else ""
    }

    /** Ads are on unless the application's framework switch says otherwise. */
    protected fun isAdsEnabled(application: Application): Boolean =
        (application as? AbstractApplication)?.a() ?: true

    /**
     * The banner goes straight into the container (no wrapper layout), on a clear background. The
     * manager does not pass its rule id, so the ad unit keys are asked for source 0.
     */
    override fun show(
        context: Context, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, cycle: Int, callback: BannerCallback?
    ) {
        load(context, 0, viewGroup, scenario, Color.TRANSPARENT, 0, 0, callback)
    }

    /** One native ad, without a close button, in any media aspect ratio. */
    override fun show(
        context: Context, timeout: Int, viewGroup: ViewGroup, scenario: String,
        height: Int, width: Int, callback: NativeCallback?
    ) {
        requestAd(context, 1, viewGroup, scenario, NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY, 0, callback)
    }

    override fun hide(viewGroup: ViewGroup) {
        release(viewGroup)
    }

    override fun clear() {
        // Emptied first, so any chain still waiting stops at its next failure instead of asking
        // another unit.
        groupSet.clear()
        // The keys are copied, so the loop does not fail if release removes entries from groupMap.
        groupMap.keys.toList().forEach { release(it) }
    }

    protected fun requestAd(
        context: Context, ruleId: Int, viewGroup: ViewGroup, adView: View, adsBgColor: Int,
        layoutId: Int, pixOffset: Int, callback: AdCallback?, step: Int = 0
    ) {
        // Any step of 2 or more asks the tertiary tier.
        val (_, view) = when (step) {
            0 -> getPrimaryAd(context, adView, ruleId)
            1 -> getSecondaryAd(context, adView, ruleId)
            else -> getTertiaryAd(context, adView, ruleId)
        }
        loadAd(viewGroup, view, adsBgColor, layoutId, pixOffset, callback) { error ->
            onUnitFailed(viewGroup, step, error) {
                // The next tier receives the view the failed tier returned, not the adView the
                // chain started with.
                requestAd(context, ruleId, viewGroup, view, adsBgColor, layoutId, pixOffset, callback, step + 1)
            }
        }
    }

    /** The native chain: each unit's key comes from the rule's tiers for source; amount ads are asked. */
    protected fun requestAds(
        context: Context, amount: Int, parent: ViewGroup, source: Int, adType: String,
        closeIconResId: Int, adSize: Int, adCallback: AdCallback?, step: Int = 0
    ) {
        val (adUnitId, _) = when (step) {
            0 -> getPrimaryAd(context, parent, source)
            1 -> getSecondaryAd(context, parent, source)
            else -> getTertiaryAd(context, parent, source)
        }
        // left is the number of ads still wanted after the failure, and the default native loadAd
        // reports amount unchanged. If a unit asked for 3 reports 2 left, the next unit is asked
        // for 2.
        loadAd(context, parent, adUnitId, amount, adType, adSize, closeIconResId, adCallback) { error, left ->
            onUnitFailed(parent, step, error) {
                requestAds(context, left, parent, source, adType, closeIconResId, adSize, adCallback, step + 1)
            }
        }
    }

    /** The next unit is asked; after the third the container is hidden, unless it still shows an earlier ad. */
    private fun onUnitFailed(viewGroup: ViewGroup, step: Int, error: String?, next: () -> Unit) {
        // Step 0 failing moves to step 1, and step 1 failing moves to step 2. A failure at step 2
        // ends the chain. The log numbers units from 1.
        Log.w(tag, "ad unit ${step + 1} failed: $error")
        // A container that was released or cleared is no longer in groupSet, so its late failure
        // starts no new request.
        if (!groupSet.contains(viewGroup)) return
        if (step < 2) {
            next()
        } else {
            groupSet.remove(viewGroup)
            // A container that still has a task in groupMap keeps showing that ad and stays
            // visible.
            if (!groupMap.containsKey(viewGroup)) viewGroup.visibility = View.GONE
        }
    }

    /** The wrapper layout that holds the banner, padded by pixOffset. */
    protected fun wrapperRef(context: Context, wrapId: Int, pixOffset: Int, callback: AdCallback?): WeakReference<View> =
        WeakReference(LayoutInflater.from(context).inflate(wrapId, null).apply {
            // The root is inflated without a parent, so its layout params apply only once it is
            // added to a container. The weak reference does not keep the view alive.
            setPadding(pixOffset, pixOffset, pixOffset, pixOffset)
        })
}
