/*
 * Defines the contract an ad provider implements; AdManager holds a single instance and forwards
 * each of its calls to the matching method here.
 */
package app.display

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class AdLoader {
    abstract fun loadInto(group: ViewGroup?)

    abstract fun getAdHeight(): Int

    abstract fun isLoaded(): Boolean

    abstract fun init(context: Context?)

    abstract fun attachAd(activity: Activity?, rootView: View?, loaded: Boolean)

    abstract fun showAd(activity: Activity?, parent: ViewGroup?)

    abstract fun removeAd(parent: ViewGroup?)

    abstract fun onDestroy(activity: Activity?)
}
