/*
 * Routes ad calls from anywhere in the app to one AdLoader registered through setLoader. Every
 * method is a null-safe pass-through, so before a loader is set the calls do nothing, isLoaded
 * reports false and getAdHeight falls back to LayoutIds.defaultAdHeight.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.res.dimens.LayoutIds
object AdManager {
    private var loader: AdLoader? = null

    @JvmStatic
    fun init(context: Context?){
        loader?.init(context)
    }

    @JvmStatic
    fun loadInto(group: ViewGroup?) {
        loader?.loadInto(group)
    }

    @JvmStatic
    fun getAdHeight(): Int {
        // The ad row's layout id, as the lists inflate it; without a loader the default layout
        // reserves the default height.
        return loader?.getAdHeight() ?: LayoutIds.defaultAdHeight
    }

    /**
     * Replaces any earlier loader, and later calls go to the new one; the previous loader gets no
     * onDestroy call here.
     */
    @JvmStatic
    fun setLoader(adLoader: AdLoader) {
        this.loader = adLoader
    }

    @JvmStatic
    fun isLoaded(): Boolean {
        return loader?.isLoaded() ?: false
    }

    @JvmStatic
    fun attachAd(activity: Activity?, rootView: View?, loaded: Boolean) {
        loader?.attachAd(activity, rootView, loaded)
    }

    @JvmStatic
    fun showAd(activity: Activity?, parent: ViewGroup?) {
        loader?.showAd(activity, parent)
    }

    @JvmStatic
    fun removeAd(parent: ViewGroup?) {
        loader?.removeAd(parent)
    }

    @JvmStatic
    fun destroy(activity: Activity?) {
        loader?.onDestroy(activity)
    }
}
