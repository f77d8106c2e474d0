package ads.nativerules

import android.content.Context
import ads.R

/**
 * Exit-layout native rule registered under id 308; it shares placements 6318 to 6320 with the
 * medium rules.
 */
class ExitNativeAdsRule : BaseNativeAdsRule() {
    override fun getOrganicAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6319)

    override fun getBackupAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6320)

    override fun getPromoAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6318)

    override fun getLayoutRes(ar: Float): Int = R.layout.ads_native_layout_exit
    fun getRuleId(): Int = 308

    override fun getRuleName(): String = ExitNativeAdsRule::class.java.simpleName

}
