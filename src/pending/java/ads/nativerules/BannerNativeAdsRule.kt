package ads.nativerules

import android.content.Context
import ads.R

/**
 * Stripe-layout native rule registered under id 304; the three placement numbers pick organic,
 * backup and promo units.
 */
class BannerNativeAdsRule : BaseNativeAdsRule() {
    override fun getOrganicAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6325)

    override fun getBackupAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6326)

    override fun getPromoAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6324)

    override fun getLayoutRes(ar: Float): Int =
        R.layout.ads_native_layout_stripe

    fun getRuleId(): Int =
        304

    override fun getRuleName(): String = BannerNativeAdsRule::class.java.simpleName
}
