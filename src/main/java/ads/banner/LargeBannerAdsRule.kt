/*
 * Banner rule with a fixed full-width size 250 dp tall. Its primary, secondary and tertiary tiers
 * each load through loadAdView with their own type code.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize

class LargeBannerAdsRule : BaseBannerAdsRule() {

    override val tag: String
        get() = LargeBannerAdsRule::class.java.simpleName

    override fun getPrimaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4322)
    }

    override fun getSecondaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4323)
    }

    override fun getTertiaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4321)
    }

    /**
     * The width argument is ignored; a width of -1 asks the SDK for full width, paired with a 250
     * dp height.
     */
    override fun getAdSize(context: Context, width: Int): AdSize {
        return AdSize(-1, 250)
    }
}
