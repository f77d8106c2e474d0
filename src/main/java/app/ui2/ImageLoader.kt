/*
 * Loads a bitmap from a URL into an ImageView with Glide, cross-fading it in, center-cropping it
 * and rounding its corners by 5 dp, with defaultRes as the error image. A null URL skips Glide and
 * sets defaultRes directly. loadImage also sets the view's scale, 1.1 for that fallback and 1 for
 * a URL. Any exception is printed rather than thrown.
 */
package app.ui2

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenvaro.musiceffect.utils.ViewUtils

fun ImageView.loadImageSimple(cover: String?, url: String?, defaultRes: Int) {
    try {
        val glide = Glide.with(this)
            .asBitmap()
        if (url == null) {
            setImageResource(defaultRes)
            return
        }
        // RoundedCorners takes pixels, so 5 dp is converted with the view's context first.
        glide.load(url)
            .error(defaultRes)
            .transition(BitmapTransitionOptions.withCrossFade())
            .transform(
                CenterCrop(),
                RoundedCorners(ViewUtils.dpToPx(this.context, 5f))
            )
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


fun ImageView.loadImage(cover: String?, url: String?, defaultRes: Int) {
    try {
        val glide = Glide.with(this)
            .asBitmap()

        if (url == null) {
            setImageResource(defaultRes)
            // The fallback image is enlarged by 10%; the else branch restores 1 so a view that
            // showed the fallback before is not left enlarged.
            this.scaleX = 1.1f
            this.scaleY = 1.1f
            return
        }else{
            this.scaleX = 1f
            this.scaleY = 1f
        }
        glide.load(url)
            .error(defaultRes)
            .transition(BitmapTransitionOptions.withCrossFade())
            .transform(
                CenterCrop(),
                RoundedCorners(ViewUtils.dpToPx(this.context, 5f))
            )
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
