/*
 * Routes AdLoader's show and hide hooks to AdManager, which loads an ad into, or removes it from,
 * the given view group.
 */
package app.promotion

import android.app.Activity
import android.view.ViewGroup
import app.display.AdManager
import app.theme.AdLoader

class AdsViewHandler : AdLoader() {

    override fun hideAd(activity: Activity?, group: ViewGroup?) {
        AdManager.removeAd(group)
    }

    override fun showAd(activity: Activity?, group: ViewGroup?) {
        AdManager.loadInto(group)
    }
}
