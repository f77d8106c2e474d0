/*
 * Holds one AdLoader set at runtime and forwards show and hide calls to it; until setAdLoader
 * runs, both calls do nothing.
 */
package app.theme

import android.app.Activity
import android.view.ViewGroup

object AdManager {

    private var adLoader: AdLoader? = null

    fun setAdLoader(adLoader: AdLoader) {
        this.adLoader = adLoader
    }

    fun showAd(activity: Activity?, containerView: ViewGroup?) {
        adLoader?.showAd(activity, containerView)
    }

    fun hideAd(activity: Activity?, containerView: ViewGroup?) {
        adLoader?.hideAd(activity, containerView)
    }
}
