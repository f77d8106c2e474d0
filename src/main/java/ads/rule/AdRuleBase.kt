package ads.rule

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.core.AdCallback
import app.task.Task
import callback.BannerCallback
import handler.BannerAdHandler
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.lang.ref.WeakReference

/**
 * A banner rule: it asks for its primary ad unit, then the secondary, then the tertiary, and hides
 * the container when the last one fails too. groupSet holds containers waiting for an ad, groupMap
 * the task of the ad each container shows.
 */
abstract class AdRuleBase : BannerAdHandler {

    abstract val tag: String

    protected val groupSet = HashSet<ViewGroup>()

    protected val groupMap = HashMap<ViewGroup, Task>()

    abstract fun getPrimaryAd(context: Context, adView: View, source: Int): Pair<String, View>

    abstract fun getSecondaryAd(context: Context, adView: View, source: Int): Pair<String, View>

    abstract fun getTertiaryAd(context: Context, adView: View, source: Int): Pair<String, View>

    abstract fun load(
        context: Context, ruleId: Int, viewGroup: ViewGroup, scenario: String, adsBgColor: Int,
        layoutId: Int, pixOffset: Int, callback: AdCallback?
    )

    abstract fun release(viewGroup: ViewGroup)

    abstract fun attachView(
        group: ViewGroup?, adView: View, adsBgColor: Int, wrapId: Int, pixOffset: Int,
        callback: AdCallback? = null
    )

    abstract fun loadAd(
        viewGroup: ViewGroup, adView: View, adsBgColor: Int, layoutId: Int, pixOffset: Int,
        callback: AdCallback?, failedBlock: (error: String) -> Unit
    )

    /** Ads are on unless the application's framework switch says otherwise. */
    protected fun isAdsEnabled(application: Application): Boolean =
        (application as? AbstractApplication)?.a() ?: true

    /**
     * The banner goes straight into the container (no wrapper layout), on a clear background. The
     * manager does not pass its rule id, so the ad unit keys are asked for source 0.
     */
    override fun show(
        context: Context, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, cycle: Int, callback: BannerCallback?
    ) {
        load(context, 0, viewGroup, scenario, Color.TRANSPARENT, 0, 0, callback)
    }

    override fun hide(viewGroup: ViewGroup) {
        release(viewGroup)
    }

    override fun clear() {
        groupSet.clear()
        groupMap.keys.toList().forEach { release(it) }
    }

    protected fun requestAd(
        context: Context, ruleId: Int, viewGroup: ViewGroup, adView: View, adsBgColor: Int,
        layoutId: Int, pixOffset: Int, callback: AdCallback?, step: Int = 0
    ) {
        val (_, view) = when (step) {
            0 -> getPrimaryAd(context, adView, ruleId)
            1 -> getSecondaryAd(context, adView, ruleId)
            else -> getTertiaryAd(context, adView, ruleId)
        }
        loadAd(viewGroup, view, adsBgColor, layoutId, pixOffset, callback) { error ->
            Log.w(tag, "ad unit ${step + 1} failed: $error")
            if (!groupSet.contains(viewGroup)) return@loadAd
            if (step < 2) {
                requestAd(context, ruleId, viewGroup, view, adsBgColor, layoutId, pixOffset, callback, step + 1)
            } else {
                groupSet.remove(viewGroup)
                // A container that still shows an earlier ad keeps it.
                if (!groupMap.containsKey(viewGroup)) viewGroup.visibility = View.GONE
            }
        }
    }

    /** The wrapper layout that holds the banner, padded by pixOffset. */
    protected fun wrapperRef(context: Context, wrapId: Int, pixOffset: Int, callback: AdCallback?): WeakReference<View> =
        WeakReference(LayoutInflater.from(context).inflate(wrapId, null).apply {
            setPadding(pixOffset, pixOffset, pixOffset, pixOffset)
        })
}
