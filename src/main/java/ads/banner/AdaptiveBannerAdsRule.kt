/*
 * Banner rule that sizes each ad as an anchored adaptive banner for the current orientation, so
 * the height follows the chosen width. Each of its three ad tiers gets its view through
 * loadAdView, with its own type code.
 */
package ads.banner

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import com.google.android.gms.ads.AdSize

class AdaptiveBannerAdsRule : BaseBannerAdsRule() {

    override val tag: String
        get() = AdaptiveBannerAdsRule::class.java.simpleName

    override fun getAdSize(context: Context, width: Int): AdSize {
        // Int.MIN_VALUE means no width was given, so the screen width is converted to dp. For
        // example, 1080 px at density 2.625 gives 411.43, which toInt truncates to 411.
        val adsWidth = if (width == Int.MIN_VALUE) {
            //获取屏幕宽度
            val outMetrics: DisplayMetrics = context.resources.displayMetrics
            val widthPixels = outMetrics.widthPixels
            val density = outMetrics.density
            (widthPixels / density).toInt()
        } else width
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adsWidth)
        return adSize
    }

    override fun getPrimaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4319)
    }

    override fun getSecondaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4320)
    }

    override fun getTertiaryAd(
        context: Context,
        adView: View,
        source: Int
    ): Pair<String, View> {
        return loadAdView(context, adView, source, 4318)
    }
}
