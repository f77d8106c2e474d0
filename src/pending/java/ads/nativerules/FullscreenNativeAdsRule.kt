package ads.nativerules

import android.content.Context
import android.view.ViewGroup
import ads.R

class FullscreenNativeAdsRule : BaseNativeAdsRule() {

    /**
     * Fills the parent in both directions, unlike the base wrap-content height.
     */
    override val adaptiveLayoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(-1, -1)

    /**
     * Uses the same placement number 6327 for organic, backup and promo.
     */
    override val adChoicePlacement: Int = 1

    override fun getOrganicAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6327)

    override fun getBackupAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6327)

    override fun getPromoAdUnitId(context: Context, adRes: Int): String =
        resolveAdUnitId(context, adRes, 6327)

    override fun getLayoutRes(ar: Float): Int {
        // A ratio of 0 is treated as landscape. Example: 16:9 gives about 1.78, landscape; 9:16
        // gives about 0.56, portrait.
        return if (ar >= 1f || ar == 0f) {
            R.layout.ads_native_layout_landscape
        } else {
            R.layout.ads_native_layout_portrait
        }
    }

    fun getRuleId(): Int = 306

    override fun getRuleName(): String = FullscreenNativeAdsRule::class.java.simpleName
}
