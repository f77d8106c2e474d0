/*
 * Configures the full-screen native rule: its ad view fills the host in both dimensions, the
 * AdChoices placement is overridden, and all three tiers resolve the same placement.
 */
package ads.nativerules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import musicplayer.audio.R

class FullscreenNativeAdsRule : BaseNativeAdsRule() {

    override val adaptiveLayoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(-1, -1)

    override val adChoicePlacement: Int = 1

    override fun getPrimaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6327), adView)

    override fun getSecondaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6327), adView)

    override fun getTertiaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6327), adView)

    /**
     * A ratio of at least 1, or exactly 0, picks the landscape layout and anything else picks
     * portrait. For example, 16:9 media (about 1.78) and the 1.0 default give landscape, while
     * 9:16 media (0.5625) gives portrait.
     */
    override fun getLayoutRes(ar: Float): Int {
        return if (ar >= 1f || ar == 0f) {
            R.layout.ads_native_layout_landscape
        } else {
            R.layout.ads_native_layout_portrait
        }
    }

    fun getRuleId(): Int = 306

    override val tag: String = FullscreenNativeAdsRule::class.java.simpleName
}
