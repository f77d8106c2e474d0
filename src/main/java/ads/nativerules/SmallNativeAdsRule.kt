/*
 * Binds a loaded NativeAd to the small native ad layout and supplies the three ad-unit lookups the
 * base rule asks for. populateAdView first finds the layout's child views and registers them on
 * the NativeAdView, then fills each one's text, image and visibility from the ad's fields, and
 * only after that calls setNativeAd. When the ad carries media, a new MediaView fills the media
 * frame and the ads label floats over it. Without media, the frame is hidden and the label sits in
 * line before the headline.
 */
package ads.nativerules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import musicplayer.audio.R.dimen as Dimens
import musicplayer.audio.R.id as Ids
import musicplayer.audio.R.layout as Layouts

class SmallNativeAdsRule : BaseNativeAdsRule() {

    override val tag: String = SmallNativeAdsRule::class.java.simpleName

    /**
     * The aspect ratio is ignored, so every request gets the same small layout.
     */
    override fun getLayoutRes(aspectRatio: Float): Int = Layouts.small_native_ad

    /**
     * The primary, secondary and tertiary lookups differ only in the key passed to
     * resolveAdUnitId. Each returns that id paired with the same adView it was given.
     */
    override fun getPrimaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6319), adView)

    override fun getSecondaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6320), adView)

    override fun getTertiaryAd(context: Context, adView: View, source: Int) =
        Pair(resolveAdUnitId(context, source, 6318), adView)

    fun getRuleId(): Int = 307

    fun getMaxHeight(): Int = 300

    override fun populateAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // The media frame is optional. If the layout has none, no MediaView is created here and
        // the media block below may be skipped.
        val extraLayout = nativeAdView.findViewById<FrameLayout>(Ids.media_frame)
        extraLayout?.let {
            MediaView(nativeAdView.context).also { mv ->
                it.removeAllViews()
                // Old children are removed just above, so a reused frame never holds two
                // MediaViews. -1, -1 is MATCH_PARENT for width and height, so the MediaView fills
                // the frame.
                it.addView(mv, ViewGroup.LayoutParams(-1, -1))
                nativeAdView.mediaView = mv
            }
        }
        val nativeAdTitle = nativeAdView.findViewById<TextView>(Ids.headline)
        val nativeAdBody = nativeAdView.findViewById<TextView>(Ids.body)
        val nativeAdCall = nativeAdView.findViewById<View>(Ids.call_to_action)
        val nativeAdAdvertiser = nativeAdView.findViewById<TextView>(Ids.advertiser)
        val nativeAdIcon = nativeAdView.findViewById<ImageView>(Ids.icon)
        val nativeAdLabel: TextView = nativeAdView.findViewById(Ids.ads_text_view)

        // The asset views are registered before setNativeAd at the end, so the SDK knows which
        // view holds which asset.
        nativeAdView.headlineView = nativeAdTitle
        nativeAdView.bodyView = nativeAdBody
        nativeAdView.callToActionView = nativeAdCall
        nativeAdView.iconView = nativeAdIcon
        nativeAdView.advertiserView = nativeAdAdvertiser

        nativeAdView.headlineView?.apply {
            if (nativeAd.headline != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.headline
            } else {
                visibility = View.GONE
            }
        }

        // This whole branch, including the rearrangement of the label and headline, runs only when
        // a MediaView is attached.
        nativeAdView.mediaView?.apply {
            if (nativeAd.mediaContent != null) {
                extraLayout?.visibility = View.VISIBLE

                setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                setMediaContent(nativeAd.mediaContent!!)

                // With media present the ads label sits over the media frame
                (nativeAdLabel.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The label is anchored to the media frame's top and end. -1 is
                    // ConstraintLayout's UNSET, which clears any start-to-end link, such as the
                    // one the no-media branch sets on a reused view.
                    topToTop = Ids.media_frame
                    endToEnd = Ids.media_frame
                    startToEnd = -1

                    // The same pixel offset is applied on all four sides, which insets the label
                    // from the media corner.
                    val spacing = nativeAdLabel.resources.getDimensionPixelOffset(Dimens.ads_text_margin)
                    setMargins(spacing, spacing, spacing, spacing)
                    // Reassigning layoutParams requests a new layout, so the edited constraints
                    // take effect.
                    nativeAdLabel.layoutParams = this
                }

                (nativeAdTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // With the label floating over the media, the headline starts right after the
                    // frame.
                    startToEnd = Ids.media_frame
                    nativeAdTitle.layoutParams = this
                }

            } else {
                // GONE rather than INVISIBLE, so the frame takes no room in the row.
                extraLayout?.visibility = View.GONE

                (nativeAdLabel.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The label lines up with the headline's top and follows the collapsed frame.
                    // Its end link is cleared and its margins are zeroed, which undoes the media
                    // branch on a reused view.
                    topToTop = Ids.headline
                    startToEnd = Ids.media_frame
                    endToEnd = -1

                    setMargins(0, 0, 0, 0)
                    nativeAdLabel.layoutParams = this
                }

                (nativeAdTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The headline now follows the label, so the row reads label, then headline.
                    startToEnd = Ids.ads_text_view
                    nativeAdTitle.layoutParams = this
                }

            }
        }

        nativeAdView.bodyView?.apply {
            if (nativeAd.body != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.body
            } else {
                visibility = View.GONE
            }
        }

        nativeAdView.callToActionView?.apply {
            if (nativeAd.callToAction != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.callToAction
            } else {
                // The call to action and the advertiser use INVISIBLE rather than GONE, so their
                // space is kept and neighbours constrained to them do not shift.
                visibility = View.INVISIBLE
            }
        }

        nativeAdView.iconView?.apply {
            val icon = nativeAd.icon
            val drawable = icon?.drawable
            // An icon without a drawable is treated like a missing icon and is hidden.
            if (icon != null && drawable != null) {
                visibility = View.VISIBLE
                (this as ImageView).setImageDrawable(drawable)
            } else {
                visibility = View.GONE
            }
        }

        // This runs only if starRatingView was set on this view elsewhere. The SDK's Double rating
        // is converted to the Float that RatingBar takes.
        nativeAdView.starRatingView?.apply {
            if (nativeAd.starRating != null) {
                visibility = View.VISIBLE
                (this as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                visibility = View.GONE
            }
        }

        nativeAdView.advertiserView?.apply {
            if (nativeAd.advertiser != null) {
                visibility = View.VISIBLE
                (this as TextView).text = nativeAd.advertiser
            } else {
                visibility = View.INVISIBLE
            }
        }

        // This is called last, after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd)
    }
}
