/*
 * Stand-in for the ad helper of the maker's promotion library (com.fenvaro.promotion), which can't
 * be had. initialize() starts the app's ads initializer and gives app.display.AdManager a loader
 * that asks the app's banner rules (ads.banner.BannerRuleRegistry, adaptive banner, rule 200) for
 * each container's banner. With the Google Mobile Ads stand-in every request ends in no fill.
 */
package com.fenvaro.promotion.ads.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.banner.BannerRuleRegistry
import ads.initialize
import app.ads.BannerAdManager
import app.display.AdLoader
import app.display.AdManager
import app.res.dimens.LayoutIds
import app.task.Task
import callback.BannerCallback

class AdsHelper private constructor(private val application: Application) : AdLoader(), BannerCallback {
    private val banners = BannerRuleRegistry.newFactory().createRegistry() as BannerAdManager
    private var initialized = false
    private var loaded = false

    fun initialize() {
        init(application)
        AdManager.setLoader(this)
    }

    override fun init(context: Context?) {
        if (!initialized) {
            initialized = true
            application.initialize()
        }
    }

    override fun loadInto(group: ViewGroup?) {
        group ?: return
        banners.show(group.context, BANNER_RULE, 0, group, "", Int.MIN_VALUE, 0, 0, this)
    }

    /** The ad row's layout, which the lists inflate for their ad row. */
    override fun getAdHeight(): Int = LayoutIds.defaultAdHeight

    /** Whether a banner has been shown. */
    override fun isLoaded(): Boolean = loaded

    override fun attachAd(activity: Activity?, rootView: View?, loaded: Boolean) {
        loadInto(rootView as? ViewGroup)
    }

    override fun showAd(activity: Activity?, parent: ViewGroup?) {
        loadInto(parent)
    }

    override fun removeAd(parent: ViewGroup?) {
        parent?.let { banners.hide(BANNER_RULE, it) }
    }

    override fun onDestroy(activity: Activity?) {
        banners.release()
    }

    override fun onTaskReady(task: Task?) {
        if (task != null) loaded = true
    }

    override fun shouldAttach(): Boolean = true

    companion object {
        private const val BANNER_RULE = 200
        private var instance: AdsHelper? = null

        @JvmStatic
        fun getInstance(application: Application): AdsHelper =
            instance?.takeIf { it.application === application } ?: AdsHelper(application).also { instance = it }
    }
}
