/*
 * Supplies the ads_native_layout_stripe layout for every aspect ratio and three tiers of ad unit
 * ids, each resolved from the caller's source with its own fixed placement number.
 */
package ads.nativerules

import android.content.Context
import android.view.View
import musicplayer.audio.R

class BannerNativeAdsRule : BaseNativeAdsRule() {
    override fun getPrimaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6325), adView)

    override fun getSecondaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6326), adView)

    override fun getTertiaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6324), adView)

    override fun getLayoutRes(ar: Float): Int =
        R.layout.ads_native_layout_stripe

    /**
     * Key under which NativeAdsRuleSet stores this rule in handlers.
     */
    fun getRuleId(): Int =
        304

    override val tag: String = BannerNativeAdsRule::class.java.simpleName
}
