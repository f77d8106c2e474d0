/*
 * Stand-in for the app's ad loader over the Google Mobile Ads SDK, which can't be had here.
 * Every ad request is answered "no fill": the container stays empty and is hidden.
 */
package app.loader

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class AdLoader : app.theme.AdLoader() {
    override fun showAd(activity: Activity?, mContainerView: ViewGroup?) {
        mContainerView?.visibility = View.GONE
    }

    override fun hideAd(activity: Activity?, mContainerView: ViewGroup?) {
        mContainerView?.removeAllViews()
        mContainerView?.visibility = View.GONE
    }
}
