/*
 * Banner rule with a fixed full-width size 100 dp tall. Each of its three ad tiers loads through
 * loadAdView with a separate type code.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize

class ExitBannerAdsRule : BaseBannerAdsRule() {

    override val tag: String
        get() = ExitBannerAdsRule::class.java.simpleName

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
        return AdSize(-1, 100)
    }
}
