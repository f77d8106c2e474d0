/*
 * Forwards interstitial readiness checks, loads and shows to the InterstitialAdHandler registered
 * under each rule ID. Subclasses fill the SparseArray, and release clears handlers without
 * removing them.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import callback.InterstitialCallback
import callback.LoadCallback
import handler.InterstitialAdHandler

/**
 * 插屏广告
 */
abstract class InterstitialAdManager : InterstitialAdApi {

    /**
     * 插屏广告处理者
     */
    protected val handlers = SparseArray<InterstitialAdHandler>()

    override fun release() {
        val count = handlers.size()
        for (index in 0 until count) {
            val handler = handlers.valueAt(index)
            handler.clear()
        }
    }

    /**
     * An unregistered rule answers false here and in isLoaded and show. For such a rule, load does
     * nothing and never calls its callback.
     */
    override fun isReady(rule: Int) = handlers[rule]?.isReady() ?: false

    override fun load(context: Context, rule: Int, timeout: Int, callback: LoadCallback<Unit>?) {
        handlers[rule]?.load(context, timeout, callback)
    }

    override fun show(activity: Activity, rule: Int, scenario: String, callback: InterstitialCallback?) =
        handlers[rule]?.show(activity, scenario, callback) ?: false

    override fun isLoaded(rule: Int) = handlers[rule]?.isLoaded() ?: false

}
