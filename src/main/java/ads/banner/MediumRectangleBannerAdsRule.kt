/*
 * Banner rule that always requests the SDK's medium rectangle size. Its tiers share type codes
 * with LargeBannerAdsRule, so the two rules differ only in the size they request.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize

class MediumRectangleBannerAdsRule : BaseBannerAdsRule() {

    override val tag: String
        get() = MediumRectangleBannerAdsRule::class.java.simpleName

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
     * The size is fixed, so the width argument, including the Int.MIN_VALUE default, has no effect
     * on the result.
     */
    override fun getAdSize(context: Context, width: Int): AdSize {
        return AdSize.MEDIUM_RECTANGLE
    }
}
