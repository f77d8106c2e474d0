/*
 * Contract an ad provider implements to show or hide ads inside a container view.
 */
package app.theme

import android.app.Activity
import android.view.ViewGroup

abstract class AdLoader {

    // 获取广告
    abstract fun showAd(activity: Activity?, mContainerView: ViewGroup?)

    // 隐藏广告
    abstract fun hideAd(activity: Activity?, mContainerView: ViewGroup?)
}
