package app.ads

import android.content.Context
import android.view.ViewGroup
import callback.BannerCallback

/**
 * 横幅广告
 */
interface BannerAdApi : Releasable {

    /**
     * 展示广告
     * @param context 上下文
     * @param rule 规则ID
     * @param timeout 超时时间
     * @param viewGroup 布局容器
     * @param scenario 坑位标识
     * @param width 广告宽
     * @param height 广告高
     * @param cycle 轮询时间
     * @param callback 展示回调
     */
    fun show(
        context: Context, rule: Int, timeout: Int, viewGroup: ViewGroup, scenario: String,
        width: Int, height: Int, cycle: Int, callback: BannerCallback?
    )

    /**
     * 隐藏广告
     * @param rule 规则ID
     * @param viewGroup 布局容器
     */
    fun hide(rule: Int, viewGroup: ViewGroup)
}
