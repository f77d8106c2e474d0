package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import callback.RewardCallback
import callback.TransportStatus

/**
 * 激励视频
 */
interface RewardAdApi : Releasable {

    /**
     * 是否已缓存
     * @param rule 规则ID
     */
    fun isCached(rule: Int): Boolean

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
     * 是否可显示
     */
    fun canShow(context: Context, rule: Int): Boolean

    /**
     * 加载
     * @param context 上下文
     * @param rule 规则ID
     * @param timeout 超时时间
     * @param callback 加载回调
     */
    fun load(context: Context, rule: Int, timeout: Int, callback: TransportStatus?)

    /**
     * 显示
     * @param activity 当前界面
     * @param rule 规则ID
     * @param viewGroup 布局容器
     * @param callback  完成回调
     */
    fun show(activity: Activity, rule: Int, viewGroup: ViewGroup?, callback: RewardCallback?)
}
