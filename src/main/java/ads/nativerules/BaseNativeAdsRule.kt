/*
 * Loads one AdMob native ad per request and shows it in a host ViewGroup, with subclasses
 * supplying the layout and ad unit ids. requestAd adds the host to groupSet before loading starts.
 * When the ad arrives, onNativeAdLoaded moves the host into groupMap with a NativeAdTask, and
 * bindAndShow inflates and fills the view. A host that is in neither collection when its ad
 * arrives has the ad destroyed, so any ad that arrives for a host after release is discarded.
 */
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
import ads.core.AdCallback
import ads.rule.AdRuleBase
import ads.task.NativeAdTask
import androidx.core.content.ContextCompat
import app.task.Task
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import musicplayer.audio.R

/**
 * Base for rules that load one native ad into a host ViewGroup, tracking hosts that are waiting in
 * groupSet and hosts showing an ad in groupMap.
 */
abstract class BaseNativeAdsRule : AdRuleBase() {

    /**
     * Issues a single loadAd. amount only comes back unchanged through onAdFailedToLoad, and
     * parent travels through forNativeAd to onNativeAdLoaded. adCallback.onLoaded fires from the
     * listener, independently of binding.
     */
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
            VideoOptions.Builder().build()
        // adSize goes straight to setMediaAspectRatio, and adChoicePlacement lets subclasses move
        // the AdChoices overlay.
        val options = NativeAdOptions.Builder().setMediaAspectRatio(adSize)
            .setAdChoicesPlacement(adChoicePlacement)
            .setVideoOptions(videoOptions).build()
        // Explicit rule reference handed to onNativeAdLoaded, which reads and updates groupSet and
        // groupMap through it.
        val rule = this@BaseNativeAdsRule
        val adLoader = AdLoader.Builder(context, adUnitId).withNativeAdOptions(options).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                onAdFailedToLoad.invoke(loadAdError.toString(), amount)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adCallback?.onLoaded()
            }
        }).forNativeAd { nativeAd ->
            onNativeAdLoaded(
                parent,
                rule,
                closeIconResId,
                adCallback,
                nativeAd
            )
        }.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * When the context is an Application with ads disabled, this answers onTaskReady(null) without
     * loading, and a non-Application context skips that check. The host must join groupSet before
     * the load, because onNativeAdLoaded destroys ads for hosts that are in neither collection.
     */
    override fun requestAd(
        context: Context, amount: Int, parent: ViewGroup, adType: String, adSize: Int,
        closeIconResId: Int, adCallback: AdCallback?
    ) {
        if (context.applicationContext is Application &&
            !isAdsEnabled(context.applicationContext as Application)
        ) {
            adCallback?.onTaskReady(null)
            return
        }
        groupSet.add(parent)
        // Always requests a count of 1, whatever amount says.
        requestAds(context, amount, parent, 1, adType, closeIconResId, adSize, adCallback)
    }

    /**
     * Dropping the host from groupSet makes an ad still in flight be destroyed on arrival. A
     * showing ad has its task executed before the host's views are cleared and its groupMap entry
     * removed.
     */
    override fun release(parent: ViewGroup) {
        if (groupSet.contains(parent)) {
            groupSet.remove(parent)
        }

        val task = groupMap[parent] as Task?
        if (task != null) {
            task.execute()
            parent.removeAllViews()
            val task2 = groupMap.remove(parent) as Task?
        }
    }

    /**
     * FullscreenNativeAdsRule overrides this with 1.
     */
    protected open val adChoicePlacement: Int = 2

    /**
     * MATCH_PARENT width and WRAP_CONTENT height, while FullscreenNativeAdsRule uses MATCH_PARENT
     * for both.
     */
    protected open val adaptiveLayoutParams: ViewGroup.LayoutParams
        get() = ViewGroup.LayoutParams(-1, -2)

    /**
     * Picks the layout for media aspect ratio ar, as computed in bindAndShow.
     */
    protected abstract fun getLayoutRes(ar: Float): Int

    /**
     * Uses resolveAdsKey when the application context is an Application and returns an empty
     * string otherwise. Subclasses call it from their tier getters.
     */
    protected fun resolveAdUnitId(context: Context, adRes: Int, placement: Int): String {
        return if (context.applicationContext is Application) {
            resolveAdsKey(context.applicationContext as Application, adRes, placement)
        } else {
            ""
        }
    }

    /**
     * Only forwards onClose to the callback and leaves the view and the groupMap entry untouched.
     */
    private fun onCloseClicked(callback: AdCallback?, view: View?) {
        callback?.onClose()
    }

    /**
     * If group already shows an ad, a new NativeAdTask replaces the old one in groupMap, and the
     * old task is executed unless its result is this same ad. If group is only waiting in
     * groupSet, it moves to groupMap and is bound. If it is in neither collection, the ad is
     * destroyed.
     */
    private fun onNativeAdLoaded(
        group: ViewGroup?,
        rule: BaseNativeAdsRule,
        closeIconResId: Int,
        callback: AdCallback?,
        nativeAd: NativeAd
    ) {
        if (group != null) {
            if (rule.groupMap.containsKey(group)) {
                val prevTask: Task? = rule.groupMap[group] as Task?
                rule.groupSet.remove(group)
                val task = NativeAdTask(nativeAd)
                rule.groupMap.put(group, task)
                if (prevTask != null && prevTask.result != nativeAd) {
                    prevTask.execute()
                }
                rule.bindAndShow(group, nativeAd, task, closeIconResId, callback)
            } else if (!rule.groupSet.contains(group)) {
                nativeAd.destroy()
            } else {
                rule.groupSet.remove(group)
                val task = NativeAdTask(nativeAd)
                rule.groupMap.put(group, task)
                rule.bindAndShow(group, nativeAd, task, closeIconResId, callback)
            }
        }
    }

    /**
     * With a callback, the view is attached only when shouldAttach is true, but onTaskReady(task)
     * is always sent. Without a callback, the view always replaces the host's children.
     */
    private fun bindAndShow(
        parent: ViewGroup,
        nativeAd: NativeAd,
        task: Task,
        closeIconResId: Int,
        adCallback: AdCallback?
    ) {
        val ar = 1.0f
        val mediaContent: MediaContent? = nativeAd.mediaContent
        // Falls back to 1.0 when the ad has no media content, before getLayoutRes chooses a
        // layout.
        val ar2 = mediaContent?.aspectRatio ?: ar

        val context = parent.context
        val adsView: NativeAdView = inflateAdView(context, closeIconResId, ar2, adCallback)
        populateAdView(nativeAd, adsView)
        if (adCallback != null) {
            if (adCallback.shouldAttach()) {
                parent.removeAllViews()
                parent.addView(adsView)
            }
            adCallback.onTaskReady(task)
        } else {
            parent.removeAllViews()
            parent.addView(adsView)
        }

    }

    /**
     * The subclass layout is inflated against adsView so it gets that parent's layout params, but
     * it is not attached there; it is added explicitly afterwards.
     */
    protected fun inflateAdView(
        context: Context,
        resId: Int,
        ar: Float,
        adsCallback: AdCallback?
    ): NativeAdView {
        val adsView = NativeAdView(context)
        with(adsView) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.ads_ui_colors))
            setLayoutParams(adaptiveLayoutParams)
            addView(LayoutInflater.from(context).inflate(getLayoutRes(ar), adsView, false))
            val closeButton: ImageView? = findViewById(R.id.ads_native_close)
            // A non-zero resId shows the close button with that image and wires its clicks to
            // onCloseClicked, while zero hides it. A layout without that id skips both.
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

    /**
     * Asset views missing from the layout are skipped. A missing headline, body, icon or rating
     * hides its view with GONE, while a missing call to action, advertiser or media keeps its
     * space with INVISIBLE.
     */
    protected open fun populateAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // A FrameLayout with this id is the media slot, and a fresh MediaView fills it. Layouts
        // without the slot leave mediaView unset.
        val adMediaView: FrameLayout? = nativeAdView.findViewById(R.id.ads_native_media_view_layout)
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
                if (nativeAd.headline == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.headline
                }
            }
        }

        if (nativeAdView.mediaView != null) {
            nativeAdView.mediaView?.let {
                if (nativeAd.mediaContent == null) {
                    if (adMediaView != null) {
                        adMediaView.visibility = View.INVISIBLE
                    }
                } else {
                    if (adMediaView != null) {
                        adMediaView.visibility = View.VISIBLE
                    }
                    it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    val mediaContent = nativeAd.mediaContent
                    it.setMediaContent(mediaContent)
                }
            }
        }

        if (nativeAdView.bodyView != null) {
            nativeAdView.bodyView?.let {
                if (nativeAd.body == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.body
                }
            }
        }

        if (nativeAdView.callToActionView != null) {
            nativeAdView.callToActionView?.let {
                if (nativeAd.callToAction == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    // The call to action view is typed as View but cast to TextView here, so the
                    // layout must give that id to a TextView or a subclass such as Button.
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.callToAction
                }
            }
        }

        if (nativeAdView.iconView != null) {
            nativeAdView.iconView?.let {
                // The icon is shown only when the ad has an icon image with a non-null drawable.
                val nativeAdImage: NativeAd.Image? = nativeAd.icon
                var icon: Drawable? = null
                if (nativeAdImage != null) {
                    icon = nativeAdImage.drawable
                }

                if (icon == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as ImageView).setImageDrawable(icon)
                }
            }
        }

        if (nativeAdView.starRatingView != null) {
            nativeAdView.starRatingView?.let {
                if (nativeAd.starRating == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as RatingBar).rating = nativeAd.starRating!!.toFloat()
                }
            }
        }

        if (nativeAdView.advertiserView != null) {
            nativeAdView.advertiserView?.let {
                if (nativeAd.advertiser == null) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = nativeAd.advertiser
                }
            }
        }
        // Called last, after every asset view is assigned and filled, so the ad registers against
        // the complete view.
        nativeAdView.setNativeAd(nativeAd)
    }

}
