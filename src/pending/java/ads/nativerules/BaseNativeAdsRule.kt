package ads.nativerules

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import ads.R
import ads.callback.AdCallback
import ads.rules.AdRuleBase
import ads.tasks.NativeAdTask
import androidx.core.content.ContextCompat
import app.task.Task
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import fc.b_2
import qb.c_2
import qb.e_2
import qb.f_2
import qb.m_2
import qb.n_2
import qb.y_2

/**
 * Base for rules that load one native ad into a host ViewGroup, tracking hosts that are waiting in
 * pendingGroups() and hosts showing an ad in loadedAds().
 */
abstract class BaseNativeAdsRule : AdRuleBase() {

    override fun loadAd(
        context: Context,
        parent: ViewGroup?,
        adUnitId: String,
        amount: Int,
        adType: String,
        adSize: Int,
        closeIconResId: Int,
        adCallback: AdCallback?,
        onAdFailedToLoad: (String?, Int) -> Unit
    ) {
        val videoOptions =
            y_2.a_2().a()
        val options = b_2.a_2().c(adSize)
            .d(adChoicePlacement)
            .h(videoOptions).a()
        // Captured so the loader callbacks, which run inside anonymous objects, reach this rule's
        // maps.
        val rule = this@BaseNativeAdsRule
        val adLoader = e_2.a_2(context, adUnitId).f(options).e(object : c_2() {
            override fun g(loadAdError: m_2) {
                super.g(loadAdError)
                // Reports the failure with the original amount so the caller can decide on
                // retrying.
                onAdFailedToLoad.invoke(loadAdError.toString(), amount)
            }

            override fun o() {
                super.o()
                adCallback?.onLoaded()
            }
        }).c { nativeAd ->
            onNativeAdLoaded(
                parent,
                rule,
                closeIconResId,
                adCallback,
                nativeAd
            )
        }.a()
        // A single request is sent here, whatever amount is.
        adLoader.b(f_2.a_2().c())
    }

    override fun requestAd(
        context: Context, amount: Int, parent: ViewGroup, adType: String, adSize: Int,
        closeIconResId: Int, adCallback: AdCallback?
    ) {
        // When ads are disabled the callback gets a null result and the host is never registered,
        // so a late load cannot bind to it.
        if (context.applicationContext is Application &&
            !isAdEnabled(context.applicationContext as Application)
        ) {
            adCallback?.onResult(null)
            return
        }
        // Registering before loading lets onNativeAdLoaded tell a still-wanted host from one
        // already destroyed.
        pendingGroups().add(parent)
        requestAds(context, amount, parent, 1, adType, closeIconResId, adSize, adCallback)
    }

    override fun destroyAd(parent: ViewGroup) {
        if (pendingGroups().contains(parent)) {
            pendingGroups().remove(parent)
        }

        // The stored Task is executed before the views are cleared, then the entry is dropped so a
        // later load for this host is disposed instead of bound.
        val task = loadedAds()[parent] as Task?
        if (task != null) {
            task.execute()
            parent.removeAllViews()
            val task2 = loadedAds().remove(parent) as Task?
        }
    }

    /**
     * Passed to the ad options as the ad-choices placement; subclasses may override it.
     */
    protected open val adChoicePlacement: Int = 2

    /**
     * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
     */
    protected open val adaptiveLayoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(-1, -2)

    protected abstract fun getLayoutRes(ar: Float): Int

    /**
     * Without an Application context the unit id is an empty string.
     */
    protected fun resolveAdUnitId(context: Context, adRes: Int, placement: Int): String {
        return if (context.applicationContext is Application) {
            getAdUnitId(context.applicationContext as Application, adRes, placement)
        } else {
            ""
        }
    }

    private fun onCloseClicked(callback: AdCallback?, view: View?) {
        callback?.onClose()
    }

    private fun onNativeAdLoaded(
        group: ViewGroup?,
        rule: BaseNativeAdsRule,
        closeIconResId: Int,
        callback: AdCallback?,
        nativeAd: NativeAd
    ) {
        // Loads without a host are ignored.
        if (group != null) {
            if (rule.loadedAds().containsKey(group)) {
                val prevTask: Task? = rule.loadedAds()[group] as Task?
                rule.pendingGroups().remove(group)
                val task = NativeAdTask(nativeAd)
                rule.loadedAds().put(group, task)
                // The previous ad's task is executed only when it wraps a different ad, so
                // reloading the same ad keeps it alive.
                if (prevTask != null && prevTask.result != nativeAd) {
                    prevTask.execute()
                }
                rule.bindAndShow(group, nativeAd, task, closeIconResId, callback)
            } else if (!rule.pendingGroups().contains(group)) {
                nativeAd.a()
            } else {
                rule.pendingGroups().remove(group)
                val task = NativeAdTask(nativeAd)
                rule.loadedAds().put(group, task)
                rule.bindAndShow(group, nativeAd, task, closeIconResId, callback)
            }
        }
    }

    private fun bindAndShow(
        parent: ViewGroup,
        nativeAd: NativeAd,
        task: Task,
        closeIconResId: Int,
        adCallback: AdCallback?
    ) {
        // Fallback aspect ratio when the ad has no media content.
        val ar = 1.0f
        val mediaContent: n_2? = nativeAd.g()
        val ar2 = mediaContent?.getAspectRatio() ?: ar

        val context = parent.context
        val adsView: NativeAdView = inflateAdView(context, closeIconResId, ar2, adCallback)
        populateAdView(nativeAd, adsView)
        // With a callback, views are swapped only when it asks; the task is always handed back.
        if (adCallback != null) {
            if (adCallback.shouldReplaceViews()) {
                parent.removeAllViews()
                parent.addView(adsView)
            }
            adCallback.onResult(task)
        } else {
            parent.removeAllViews()
            parent.addView(adsView)
        }

    }

    protected fun inflateAdView(
        context: Context,
        resId: Int,
        ar: Float,
        adsCallback: AdCallback?
    ): NativeAdView {
        val adsView = NativeAdView(context)
        with(adsView) {
            setBackgroundColor(ContextCompat.c(context, R.color.ads_ui_colors))
            setLayoutParams(adaptiveLayoutParams)
            // Inflated with attachToRoot false so the layout params from the layout are kept while
            // adding it manually.
            addView(LayoutInflater.from(context).inflate(getLayoutRes(ar), adsView, false))
            val closeButton: ImageView? = findViewById(R.id.ads_native_close)
            // A resource id of 0 means no close button, so it is hidden.
            if (resId != 0) {
                closeButton?.visibility = View.VISIBLE
                closeButton?.setImageResource(resId)
                closeButton?.setOnClickListener { view: View? ->
                    onCloseClicked(adsCallback, view)
                }
            } else {
                closeButton?.visibility = View.GONE
            }
        }
        return adsView!!
    }

    protected open fun populateAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        val adMediaView: FrameLayout? = nativeAdView.findViewById(R.id.ads_native_media_view_layout)
        // Layouts without the media slot skip media registration; a fresh MediaView replaces
        // anything left in the slot.
        if (adMediaView != null) {
            val adMedia = MediaView(nativeAdView.context)
            adMediaView?.removeAllViews()
            adMediaView?.addView(adMedia, ViewGroup.LayoutParams(-1, -1))
            // Register the media view with AdMob
            nativeAdView.setMediaView(adMedia)
        }

        val headlineView: TextView? = nativeAdView.findViewById(R.id.ads_native_headline)
        val bodyView: TextView? = nativeAdView.findViewById(R.id.ads_native_body)
        val ctaView: View? = nativeAdView.findViewById(R.id.ads_native_call_to_action)
        val advertiserView: TextView? = nativeAdView.findViewById(R.id.ads_native_advertiser)
        val iconView: ImageView? = nativeAdView.findViewById(R.id.ads_native_app_icon)

        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.callToActionView = ctaView
        nativeAdView.iconView = iconView
        nativeAdView.advertiserView = advertiserView
        if (nativeAdView.headlineView != null) {
            nativeAdView.headlineView?.let {
                if (nativeAd.e() == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.e()
                }
            }
        }

        if (nativeAdView.mediaView != null) {
            nativeAdView.mediaView?.let {
                // INVISIBLE rather than GONE keeps the media area's space reserved.
                if (nativeAd.g() == null) {
                    if (adMediaView != null) {
                        adMediaView.visibility = View.INVISIBLE
                    }
                } else {
                    if (adMediaView != null) {
                        adMediaView.visibility = View.VISIBLE
                    }
                    it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    val mediaContent = nativeAd.g()
                    it.setMediaContent(mediaContent)
                }
            }
        }

        if (nativeAdView.bodyView != null) {
            nativeAdView.bodyView?.let {
                if (nativeAd.c() == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.c()
                }
            }
        }

        if (nativeAdView.callToActionView != null) {
            nativeAdView.callToActionView?.let {
                if (nativeAd.d() == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.d()
                }
            }
        }

        if (nativeAdView.iconView != null) {
            nativeAdView.iconView?.let {
                val nativeAdImage: NativeAd.Image? = nativeAd.f()
                var icon: Drawable? = null
                if (nativeAdImage != null) {
                    icon = nativeAdImage.a()
                }

                if (icon == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as ImageView).setImageDrawable(icon)
                }
            }
        }

        // No star rating view is assigned above, so this runs only if the layout or a subclass set
        // one.
        if (nativeAdView.starRatingView != null) {
            nativeAdView.starRatingView?.let {
                if (nativeAd.i() == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as RatingBar).rating = nativeAd.i()!!.toFloat()
                }
            }
        }

        if (nativeAdView.advertiserView != null) {
            nativeAdView.advertiserView?.let {
                if (nativeAd.b() == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.b()
                }
            }
        }
        // Must come after all asset views are assigned so the ad binds to the finished view.
        nativeAdView.setNativeAd(nativeAd)
    }

}
