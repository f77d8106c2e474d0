package app.ads

import android.app.Activity
import android.content.Context
import callback.InterstitialCallback
import callback.LoadCallback

/**
 * 插屏广告
 */
interface InterstitialAdApi : Releasable {

    /**
     * 是否就绪
     * @param rule 规则ID
     */
    fun isReady(rule: Int): Boolean

    /**
     * 是否已加载
     * @param rule 规则ID
     */
    fun isLoaded(rule: Int): Boolean

    /**
     * 加载
     * @param context 上下文
     * @param rule 规则ID
     * @param timeout 超时时间
     * @param callback 加载回调
     */
    fun load(context: Context, rule: Int, timeout: Int, callback: LoadCallback<Unit>?)

    /**
     * 显示
     * @param activity 当前界面
     * @param rule 规则ID
     * @param scenario 坑位标识
     * @param callback  完成回调
     */
    fun show(activity: Activity, rule: Int, scenario: String, callback: InterstitialCallback?): Boolean
}
