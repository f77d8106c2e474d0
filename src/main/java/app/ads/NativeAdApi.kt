package app.ads

import android.content.Context
import android.view.ViewGroup
import callback.NativeCallback

/**
 * 模板广告
 */
interface NativeAdApi : Releasable {

    /**
     * 展示广告
     * @param context 上下文
     * @param rule 规则ID
     * @param timeout 超时间隔
     * @param viewGroup 布局容器
     * @param scenario 坑位标识
     * @param width 广告宽
     * @param height 广告高
     * @param callback 展示回调
     */
    fun show(
        context: Context, rule: Int, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, callback: NativeCallback?
    )

    /**
     * 隐藏广告
     * @param rule 规则ID
     * @param viewGroup 布局容器
     */
    fun hide(rule: Int, viewGroup: ViewGroup)
}
