/*
 * Supplies the ads_native_layout_details layout for every aspect ratio and three tiers of ad unit
 * ids, each resolved from the caller's source with its own fixed placement number.
 */
package ads.nativerules

import android.content.Context
import android.view.View
import musicplayer.audio.R

class DetailsNativeAdsRule : BaseNativeAdsRule() {
    override fun getPrimaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6322), adView)

    override fun getSecondaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6323), adView)

    override fun getTertiaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6321), adView)

    override fun getLayoutRes(ar: Float): Int = R.layout.ads_native_layout_details
    /**
     * Key under which NativeAdsRuleSet stores this rule in handlers.
     */
    fun getRuleId(): Int = 303

    override val tag: String = DetailsNativeAdsRule::class.java.simpleName

}
