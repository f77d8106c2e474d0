/*
 * Fetches a batch of up to amount native ads with one AdLoader and counts how many arrive. Any
 * shortfall goes back through onAdFailedToLoad as the number of ads still missing, either on a
 * load error or on a success after which the loader has stopped loading.
 */
package ads.nativerules

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.core.AdCallback
import ads.rule.AdRuleBase
import ads.task.NativeAdTask
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Loads ads without binding views; each ad goes to the callback as a NativeAdTask, and requestAd
 * and release do nothing.
 */
class LoadNativeAdsRule : AdRuleBase() {
    /**
     * Shared across calls: each loadAd replaces it, and the listener reads this field rather than
     * a local when checking isLoading.
     */
    private var adLoader: AdLoader? = null

    private fun onNativeAdLoaded(callback: AdCallback?, nativeAd: NativeAd) {
        callback?.onTaskReady(NativeAdTask(nativeAd))
    }

    private fun resolveAdUnitId(context: Context, adRes: Int, placement: Int): String {
        return if (context.applicationContext is Application) {
            resolveAdsKey(context.applicationContext as Application, adRes, placement)
        } else {
            ""
        }
    }

    override fun loadAd(
        context: Context,
        parent: ViewGroup?,
        adUnitId: String,
        amount: Int,
        adType: String,
        adSize: Int,
        closeIconResId: Int,
        adCallback: AdCallback?,
        onAdFailedToLoad: (String?, Int) -> kotlin.Unit
    ) {
        // Non-positive amounts return before any loader is built, so no callback of any kind
        // fires.
        if (amount <= 0) {
            return
        }
        // [0] = loaded count, [1] = remaining count reported on failure
        val adsInfo: IntArray = intArrayOf(0, 0)
        // Unlike BaseNativeAdsRule, video starts muted here, and the AdChoices placement is fixed
        // at 2 rather than overridable.
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val options = NativeAdOptions.Builder().setMediaAspectRatio(adSize)
            .setAdChoicesPlacement(2)
            .setVideoOptions(videoOptions).build()

        adLoader = AdLoader.Builder(context, adUnitId).withNativeAdOptions(options)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // Reports the ads not yet delivered: with amount 3 and one ad counted, the
                    // callback gets 2.
                    adsInfo[1] = amount - adsInfo[0]
                    onAdFailedToLoad.invoke(loadAdError.toString(), adsInfo[1])
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adsInfo[0] = adsInfo[0] + 1
                    // Once the loader has stopped loading, the remaining shortfall is reported
                    // with an empty message. For example, amount 3 finishing after 2 successes
                    // reports 1, and nothing is reported when all ads arrived.
                    if (adLoader == null || !adLoader!!.isLoading()) {
                        val remaining = amount - adsInfo[0]
                        if (remaining > 0) {
                            onAdFailedToLoad.invoke("", remaining)
                        }
                    }
                }
            }
            ).forNativeAd { nativeAds: NativeAd ->
                onNativeAdLoaded(adCallback, nativeAds)
            }.build()
        val request: AdRequest = AdRequest.Builder().build()
        // loadAds asks for amount ads in one request, unlike the single loadAd in
        // BaseNativeAdsRule.
        adLoader!!.loadAds(request, amount)
    }

    override fun requestAd(
        context: Context, amount: Int, parent: ViewGroup, adType: String,
        adSize: Int, closeIconResId: Int, adCallback: AdCallback?
    ) {}

    override fun release(parent: ViewGroup) {}

    /**
     * Uses the same three placement numbers as ExitNativeAdsRule and the Medium rules.
     */
    override fun getPrimaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6319), adView)

    override fun getSecondaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6320), adView)

    override fun getTertiaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6318), adView)

    fun getRuleId(): Int = 305

    override val tag: String = LoadNativeAdsRule::class.java.simpleName
}
