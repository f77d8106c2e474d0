/*
 * Banner rule with a fixed full-width size 250 dp tall. Its tiers pass the same type codes as
 * ExitBannerAdsRule, so the two rules differ only in height.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize

class ExitLargeBannerAdsRule : BaseBannerAdsRule() {

    override val tag: String
        get() = ExitLargeBannerAdsRule::class.java.simpleName

    override fun getPrimaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4325)
    }

    override fun getSecondaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4326)
    }

    override fun getTertiaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4324)
    }

    /**
     * A width of -1 is the SDK's full-width value; the width argument is ignored, so every load
     * gets the same size.
     */
    override fun getAdSize(context: Context, width: Int): AdSize {
        return AdSize(-1, 250)
    }
}
