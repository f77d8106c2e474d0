/*
 * Forwards reward video state checks, loads and shows to the RewardAdHandler registered under a
 * rule ID. Subclasses fill the SparseArray, and release clears each handler but keeps it
 * registered.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import callback.RewardCallback
import callback.TransportStatus
import handler.RewardAdHandler

/**
 * 奖励视频
 */
abstract class RewardAdManager : RewardAdApi {

    /**
     * 奖励处理者
     */
    protected val handlers = SparseArray<RewardAdHandler>()

    override fun release() {
        val count = handlers.size()
        for (index in 0 until count) {
            val handler = handlers.valueAt(index)
            handler.clear()
        }
    }

    /**
     * Every query answers false for an unregistered rule, the same answer a registered handler
     * gives when it says no.
     */
    override fun isCached(rule: Int) = handlers[rule]?.isCached() ?: false

    override fun isReady(rule: Int) = handlers[rule]?.isReady() ?: false

    override fun isLoaded(rule: Int) = handlers[rule]?.isLoaded() ?: false

    override fun canShow(context: Context, rule: Int) = handlers[rule]?.canShow(context) ?: false

    /**
     * Load and show do nothing for an unknown rule, and their callbacks are never called.
     */
    override fun load(context: Context, rule: Int, timeout: Int, callback: TransportStatus?) {
        handlers[rule]?.load(context, timeout, callback)
    }

    override fun show(activity: Activity, rule: Int, viewGroup: ViewGroup?, callback: RewardCallback?) {
        handlers[rule]?.show(activity, viewGroup, callback)
    }
}
