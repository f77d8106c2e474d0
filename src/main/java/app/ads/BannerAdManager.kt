/*
 * Routes banner show and hide calls to the BannerAdHandler registered under the rule ID in a
 * SparseArray that subclasses fill. Release clears each handler without removing it.
 */
package app.ads

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import callback.BannerCallback
import handler.BannerAdHandler

/**
 * 横幅广告
 */
abstract class BannerAdManager : BannerAdApi {

    /**
     * 横幅广告处理者
     */
    protected val handlers = SparseArray<BannerAdHandler>()

    override fun release() {
        val count = handlers.size()
        for (index in 0 until count) {
            val handler = handlers.valueAt(index)
            handler.clear()
        }
    }

    override fun show(
        context: Context, rule: Int, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, cycle: Int, callback: BannerCallback?
    ) {
        // An unregistered rule yields null, so nothing is shown and the callback is never called.
        val handler = handlers[rule]
        if (handler != null) {
            handler.show(context, timeout, viewGroup, scenario, width, height, cycle, callback)
        }
    }

    override fun hide(rule: Int, viewGroup: ViewGroup) {
        // Hide likewise does nothing for an unknown rule.
        val handler = handlers[rule]
        if (handler != null) {
            handler.hide(viewGroup)
        }
    }
}
