package ads.nativerules

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import ads.callback.AdCallback
import ads.rules.AdRuleBase
import ads.tasks.NativeAdTask
import com.google.android.gms.ads.nativead.NativeAd
import fc.b_2
import qb.c_2
import qb.e_2
import qb.f_2
import qb.m_2
import qb.y_2

/**
 * Loads ads without binding views; each ad goes to the callback as a NativeAdTask, and requestAd
 * and destroyAd do nothing.
 */
class LoadNativeAdsRule : AdRuleBase() {
    private var adLoader: e_2? = null

    private fun onNativeAdLoaded(callback: AdCallback?, nativeAd: NativeAd) {
        callback?.onResult(NativeAdTask(nativeAd))
    }

    private fun resolveAdUnitId(context: Context, adRes: Int, placement: Int): String {
        return if (context.applicationContext is Application) {
            getAdUnitId(context.applicationContext as Application, adRes, placement)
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
        // A zero or negative amount makes no request.
        if (amount <= 0) {
            return
        }
        // [0] = loaded count, [1] = remaining count reported on failure
        val adsInfo: IntArray = intArrayOf(0, 0)
        val videoOptions: y_2 = y_2.a_2().b(true).a()
        val options = b_2.a_2().c(adSize)
            .d(2)
            .h(videoOptions).a()

        adLoader = e_2.a_2(context, adUnitId).f(options)
            .e(object : c_2() {
                override fun g(loadAdError: m_2) {
                    super.g(loadAdError)
                    // On failure the shortfall is reported. Example: amount 5 with 2 loaded
                    // reports 3.
                    adsInfo[1] = amount - adsInfo[0]
                    onAdFailedToLoad.invoke(loadAdError.toString(), adsInfo[1])
                }

                override fun o() {
                    super.o()
                    adsInfo[0] = adsInfo[0] + 1
                    // Once the loader reports it is done loading, any shortfall is reported with
                    // an empty message. Example: amount 3 with 1 loaded reports 2.
                    if (adLoader == null || !adLoader!!.a()) {
                        val remaining = amount - adsInfo[0]
                        if (remaining > 0) {
                            onAdFailedToLoad.invoke("", remaining)
                        }
                    }
                }
            }
            ).c { nativeAds: NativeAd ->
                onNativeAdLoaded(adCallback, nativeAds)
            }.a()
        val request: f_2 = f_2.a_2().c()
        // Requests up to amount ads in one call, unlike the single request in the base rule.
        adLoader!!.c(request, amount)
    }

    override fun requestAd(
        context: Context, amount: Int, parent: ViewGroup, adType: String,
        adSize: Int, closeIconResId: Int, adCallback: AdCallback?
    ) {}

    override fun destroyAd(parent: ViewGroup) {}

    override fun getOrganicAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6319)

    override fun getBackupAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6320)

    override fun getPromoAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6318)

    fun getRuleId(): Int = 305

    override fun getRuleName(): String = LoadNativeAdsRule::class.java.simpleName
}
