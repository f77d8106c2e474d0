/*
 * Supplies the ads_native_layout_exit layout for every aspect ratio and three tiers of ad unit
 * ids, each resolved from the caller's source with its own fixed placement number.
 */
package ads.nativerules

import android.content.Context
import android.view.View
import musicplayer.audio.R

class ExitNativeAdsRule : BaseNativeAdsRule() {
    override fun getPrimaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6319), adView)

    override fun getSecondaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6320), adView)

    override fun getTertiaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6318), adView)

    override fun getLayoutRes(ar: Float): Int = R.layout.ads_native_layout_exit
    /**
     * Handlers key; the placement numbers above are shared with LoadNativeAdsRule and both Medium
     * rules.
     */
    fun getRuleId(): Int = 308

    override val tag: String = ExitNativeAdsRule::class.java.simpleName

}
