package ads.nativerules

import android.content.Context
import ads.R

/**
 * Details-layout native rule registered under id 303; placements 6321 to 6323 select its ad units.
 */
class DetailsNativeAdsRule : BaseNativeAdsRule() {
    override fun getOrganicAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6322)

    override fun getBackupAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6323)

    override fun getPromoAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6321)

    override fun getLayoutRes(ar: Float): Int = R.layout.ads_native_layout_details
    fun getRuleId(): Int = 303

    override fun getRuleName(): String = DetailsNativeAdsRule::class.java.simpleName

}
