/*
 * Shared base for banner rules: it builds an AdView sized by the subclass, starts its request, and
 * places it into a host ViewGroup once it loads. load records the group in groupSet as waiting and
 * hands off to requestAd. The subclasses' tier methods get a key-bearing AdView from loadAdView.
 * loadAd fires the request and, on success, moves the group from groupSet into groupMap together
 * with an AdViewTask for the shown ad. release clears both records and empties the group, so a
 * load that finishes afterwards finds the group in neither and destroys its ad.
 */
package ads.banner

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.task.Task
import ads.task.AdViewTask
import ads.core.AdCallback
import java.lang.ref.WeakReference
import ads.rule.AdRuleBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

abstract class BaseBannerAdsRule: AdRuleBase() {

    /**
     * Picks params that match the parent's type so the ad sits centered: on both axes in
     * FrameLayout and LinearLayout, and only horizontally in RelativeLayout. Any other group type
     * returns null, and callers then call addView without params, which leaves placement to that
     * group's defaults.
     */
    private fun createLayoutParams(viewGroup: ViewGroup): ViewGroup.LayoutParams? {
        return when (viewGroup) {
            is FrameLayout -> {
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            is LinearLayout -> {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            is RelativeLayout -> {
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }
            else -> null
        }
    }

    /**
     * Hands the new task to the callback before attaching. A callback can veto attaching through
     * shouldAttach, which leaves the loaded ad tracked in groupMap but not shown. Without a
     * callback, the view is always attached.
     */
    private fun bindAd(
        group: ViewGroup,
        adView: View,
        adsBgColor: Int,
        layoutId: Int,
        pixOffset: Int,
        task: Task,
        callback: AdCallback?
    ) {
        if (callback != null) {
            callback.onTaskReady(task)
            if (callback.shouldAttach()) {
                attachView(group, adView, adsBgColor, layoutId, pixOffset, callback)
            }
        } else {
            attachView(group, adView, adsBgColor, layoutId, pixOffset)
        }
    }

    /**
     * Width defaults to Int.MIN_VALUE. Every call in this class relies on that default, and
     * subclasses decide whether the value matters.
     */
    abstract fun getAdSize(context: Context, width: Int = Int.MIN_VALUE): AdSize

    /**
     * Resolves the unit key for this source and type, and returns it paired with an AdView ready
     * to load. The key is empty when the application context is not an Application. An empty key
     * is never set, so the view keeps whatever unit id it had.
     */
    protected fun loadAdView(
        context: Context,
        adView: View,
        source: Int,
        type: Int
    ): Pair<String, View> {
        val application = context.applicationContext
        val key = if (application is Application) {
            resolveAdsKey(application, source, type)
        } else ""
        adView as AdView
        // An AdView that already carries a unit id is not reused. It is destroyed and replaced by
        // a new one with this rule's size and muted video, so the returned view may differ from
        // the one passed in.
        return if (!TextUtils.isEmpty(adView.getAdUnitId())) {
            // clean origin ads
            adView.destroy()
            val adView = AdView(context)
            // set size
            adView.setAdSize(getAdSize(context))
            adView.videoController.mute(true)
            if (!TextUtils.isEmpty(key)) {
                adView.setAdUnitId(key)
            }

            Pair(key, adView)
        } else {
            // With no prior unit id, the same view is returned, only given the key.
            if (!TextUtils.isEmpty(key)) {
                adView.setAdUnitId(key)
            }
            Pair(key, adView)
        }
    }

    /**
     * The pending mark is dropped first, so an ad that finishes loading later for this group is
     * destroyed instead of shown. If an ad is already shown, its task is run, the group is emptied
     * and the mapping removed. With no task, the group's views are left untouched.
     */
    override fun release(viewGroup: ViewGroup) {
        if (groupSet.contains(viewGroup)) {
            groupSet.remove(viewGroup)
        }
        groupMap[viewGroup]?.let { task ->
            task.execute()
            viewGroup.removeAllViews()
            groupMap.remove(viewGroup)
        }
    }

    /**
     * When ads are disabled for the application, this only reports a null task; that check is
     * skipped if the application context is not an Application. Otherwise the group is added to
     * groupSet before the request, which is what lets onAdLoaded tell a still-wanted group from a
     * released one.
     */
    override fun load(
        context: Context,
        ruleId: Int,
        viewGroup: ViewGroup,
        scenario: String,
        adsBgColor: Int,
        layoutId: Int,
        pixOffset: Int,
        callback: AdCallback?
    ) {
        val application = context.applicationContext
        if (application is Application && !isAdsEnabled(application)) {
            callback?.onTaskReady(null)
            return
        }
        val adView = AdView(context)
        adView.setAdSize(getAdSize(context))
        adView.videoController.mute(true)
        groupSet.add(viewGroup)
        requestAd(context, ruleId, viewGroup, adView, adsBgColor, layoutId, pixOffset, callback)
    }

    /**
     * Paints the group with adsBgColor and replaces its content with the ad. With a non-zero
     * wrapId, the ad goes inside the wrapper from wrapperRef. If that reference has already been
     * cleared, the ad is added to the group directly. A null group makes the whole call a no-op.
     */
    override fun attachView(
        group: ViewGroup?,
        adView: View,
        adsBgColor: Int,
        wrapId: Int,
        pixOffset: Int,
        callback: AdCallback?
    ) {
        group?.let {
            it.setBackgroundColor(adsBgColor)
            if (wrapId != 0) {
                val wrapper = wrapperRef(adView.context, wrapId, pixOffset, callback).get()
                // add view to wrapper
                if (wrapper != null) {
                    // The wrapper must be a LinearLayout or this cast throws. The ad is then
                    // detached from any earlier parent, because a view can have only one parent
                    // and addView would otherwise throw; this clears every child of that old
                    // parent, not just the ad.
                    val linearLayout = wrapper as LinearLayout
                    // remove last
                    (adView.parent as? ViewGroup)?.removeAllViews()
                    val layoutParam = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    linearLayout.addView(adView, layoutParam)

                    // add wrapper to viewGroup
                    it.removeAllViews()
                    // Emptying the group first keeps a single banner in it across reloads.
                    createLayoutParams(it)?.let { params ->
                        it.addView(wrapper, params)
                    } ?: it.addView(wrapper)
                } else {
                    it.removeAllViews()
                    // add view to group
                    createLayoutParams(it)?.let { params -> it.addView(adView, params) }
                        ?: it.addView(adView)
                }
            } else {
                it.removeAllViews()
                // add view to group
                createLayoutParams(it)?.let { params -> it.addView(adView, params) }
                    ?: it.addView(adView)
            }
        }
    }

    /**
     * Starts the request and then registers the listener; load errors reach failedBlock as the
     * error's string form. The group is held only through a WeakReference, so a pending ad does
     * not keep a discarded layout alive, and if the group has been collected by load time the ad
     * is destroyed.
     */
    override fun loadAd(
        viewGroup: ViewGroup,
        adView: View,
        adsBgColor: Int,
        layoutId: Int,
        pixOffset: Int,
        callback: AdCallback?,
        failedBlock: (error: String) -> Unit
    ) {
        if (adView is AdView)
            adView.run {
                loadAd(AdRequest.Builder().build())
                val ref = WeakReference(viewGroup)
                // set listener
                setAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        failedBlock(error.toString())
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        val group: ViewGroup? = ref.get()
                        if (group != null) {
                            // The group already shows an ad, so the new ad takes over its groupMap
                            // slot. The old task is run only when its result differs from the new
                            // task's, and then the new ad is bound.
                            if (groupMap.containsKey(group)) {
                                val oldTask = groupMap[group]
                                groupSet.remove(group)
                                val adTask = AdViewTask(adView)
                                groupMap[group] = adTask
                                if (oldTask?.result != adTask.result) {
                                    oldTask?.execute()
                                }
                                bindAd(
                                    group,
                                    adView,
                                    adsBgColor,
                                    layoutId,
                                    pixOffset,
                                    adTask,
                                    callback
                                )
                            } else {
                                // A group in neither groupMap nor groupSet was released while the
                                // ad loaded, so the ad is destroyed and never attached. A group
                                // still in groupSet is loading for the first time and moves from
                                // waiting to shown.
                                if (!groupSet.contains(group)) {
                                    adView.destroy()
                                    return
                                } else {
                                    groupSet.remove(group)
                                    val adTask = AdViewTask(adView)
                                    groupMap[group] = adTask
                                    bindAd(
                                        group,
                                        adView,
                                        adsBgColor,
                                        layoutId,
                                        pixOffset,
                                        adTask,
                                        callback
                                    )
                                }
                            }
                        } else {
                            adView.destroy()
                        }
                    }
                })
            }
    }

}
