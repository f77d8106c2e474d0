package ads.nativerules

import android.content.Context
import ads.R

class Medium1NativeAdsRule : BaseNativeAdsRule() {

    override fun getOrganicAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6319)

    override fun getBackupAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6320)

    override fun getPromoAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6318)

    override fun getLayoutRes(ar: Float): Int = R.layout.ads_native_layout_medium_1
    fun getRuleId(): Int = 301

    override fun getRuleName(): String = Medium1NativeAdsRule::class.java.simpleName
}
