/*
 * Routes native ad show and hide calls to the NativeAdHandler registered under the rule ID in a
 * SparseArray filled by subclasses. Release clears each handler but keeps it registered.
 */
package app.ads

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import callback.NativeCallback
import handler.NativeAdHandler

/**
 * 模板广告
 */
abstract class NativeAdManager : NativeAdApi {

    /**
     * 模板广告处理者
     */
    protected val handlers = SparseArray<NativeAdHandler>()

    override fun release() {
        val count = handlers.size()
        for (index in 0 until count) {
            val handler = handlers.valueAt(index)
            handler.clear()
        }
    }

    override fun show(
        context: Context, rule: Int, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, callback: NativeCallback?
    ) {
        // A rule with no handler makes the call a no-op, so the callback is never invoked.
        val handler = handlers[rule]
        if (handler != null) {
            handler.show(context, timeout, viewGroup, scenario, height, width, callback)
        }
    }

    override fun hide(rule: Int, viewGroup: ViewGroup) {
        // Unknown rules are ignored when hiding too.
        val handler = handlers[rule]
        if (handler != null) {
            handler.hide(viewGroup)
        }
    }
}
