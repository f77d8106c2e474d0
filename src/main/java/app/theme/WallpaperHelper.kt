/*
 * Builds image URLs sized to the display, resolves the accent color, loads the bundled list of
 * music skins and paints wallpaper bitmaps into ImageViews. Background loading flows from
 * blurBackground or blurView into loadBackground, which picks a source from SkinPrefs and asks
 * Glide for a screen-sized bitmap. BlurredBitmapTarget then either sets that bitmap directly or
 * starts a second Glide request that blurs it before BitmapViewsTarget sets it on every non-null
 * view. Alpha is applied separately, from the stored preference.
 */
package app.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView

import app.ids2.DrawableIds
import app.ids2.StringIds
import app.palette.ColorPalette

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvaro.picturedownload.json.JsonPics
import com.google.gson.Gson
import com.google.gson.stream.JsonReader

import jp.wasabeef.glide.transformations.BlurTransformation

import java.io.InputStream
import java.io.InputStreamReader

class WallpaperHelper {
    companion object WallpaperLoader {
        @JvmStatic
        fun withWidthParam(context: Context?, url: String): String {
            // The width is a third of the display width, e.g. 1080 px gives "?w=360"; a null
            // context returns the URL unchanged.
            return context?.let { "$url?w=${it.resources.displayMetrics.widthPixels / 3}" } ?: url
        }

        @JvmStatic
        fun withSizeParams(context: Context?, url: String): String {
            // Requests the full display size, e.g. "?w=1080&h=2340" on a 1080 x 2340 display.
            return context?.let {
                "$url?w=${it.resources.displayMetrics.widthPixels}&h=${it.resources.displayMetrics.heightPixels}"
            } ?: url
        }

        @JvmStatic
        fun getAccentColor(context: Context?): Int {
            return context?.let { ctx ->
                val position = SkinPrefs.getAccentPosition(ctx)
                // A stored position inside the palette picks that palette color; anything else,
                // e.g. -1 or a value past the last index, falls back to the custom color.
                if (position in ColorPalette.colors.indices) {
                    ContextCompat.getColor(ctx, ColorPalette.colors[position])
                } else {
                    SkinPrefs.getCustomAccentColor(ctx)
                }
            } ?: Color.parseColor("#fac314")
        }

        @JvmStatic
        fun loadMusicSkins(context: Context): ArrayList<String> {
            val skins = ArrayList<String>()
            var reader: JsonReader? = null
            var inputStream: InputStream? = null
            try {
                // The raw resource is parsed as one JsonPics object, and its music_skin entries
                // are copied into the returned list.
                inputStream = context.resources.openRawResource(StringIds.stringResource)
                reader = JsonReader(InputStreamReader(inputStream))
                val jsonPics: JsonPics = Gson().fromJson(reader, JsonPics::class.java)
                reader.close()
                skins.addAll(jsonPics.music_skin)
            } catch (e: Exception) {
                // Any read or parse failure is rethrown wrapped, so callers get either the parsed
                // list or an exception, never a partially read file.
                throw IllegalStateException(e)
            } finally {
                // Closing errors are swallowed so they cannot replace the exception thrown from
                // the try block.
                try {
                    reader?.close()
                } catch (_: Exception) {
                }
                try {
                    inputStream?.close()
                } catch (_: Exception) {
                }
            }

            return skins
        }

        @JvmStatic
        fun blurBackground(context: Context?, views: Array<out ImageView?>) {
            context?.let {
                val blurValue = SkinPrefs.getBlurValue(it)
                loadBackground(it, blurValue, views)
            }
        }

        @JvmStatic
        fun applyAlpha(context: Context?, view: ImageView?) {
            applyAlphaToAll(context, arrayOf(view))
        }

        @JvmStatic
        fun applyAlphaToAll(context: Context?, views: Array<out ImageView?>) {
            context?.let {
                val alpha = SkinPrefs.getAlphaValue(it)
                views.forEach { view -> view?.imageAlpha = alpha }
            }
        }

        @JvmStatic
        fun blurView(context: Context?, view: ImageView?) {
            // Uses a fixed radius of 25 and ignores the stored blur preference.
            loadBackground(context, 25, arrayOf(view))
        }

        // Picks the background source from the selected skin position, falling back to the default drawable
        private fun loadBackground(
            context: Context?,
            blur: Int,
            views: Array<out ImageView?>
        ) {
            if (context == null) return

            val path = when (SkinPrefs.getSkipSelectPosition(context)) {
                1 -> DrawableIds.iconOne
                2 -> DrawableIds.iconTwo
                0 -> SkinPrefs.getCustomSkinPath(context)
                    .takeIf { it.isNotEmpty() }
                    ?: DrawableIds.iconOne

                else -> SkinPrefs.getSkipUrl(context)
                    .takeIf { it.isNotEmpty() }
                    ?: DrawableIds.iconOne
            }

            // The bitmap is decoded at the size ScreenSize reports and cached on disk in both
            // source and transformed form. It goes to BlurredBitmapTarget rather than to a view so
            // the blur decision can follow the load.
            Glide.with(context)
                .asBitmap()
                .load(path)
                .priority(Priority.IMMEDIATE)
                .override(ScreenSize.getScreenWidth(context), ScreenSize.getScreenHeight(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(BlurredBitmapTarget(blur, views, context))
        }

        /**
         * 针对 Bitmap 的目标类。
         */
        class BlurredBitmapTarget(
            private val blur: Int,
            private val views: Array<out ImageView?>,
            private val context: Context,
        ) :
            CustomTarget<Bitmap?>() {

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap?>?,
            ) {
                // A blur of 0 skips the second request and shows the decoded bitmap as is.
                if (blur == 0) {
                    views.forEach { it?.setImageBitmap(resource) }
                } else {
                    // BlurTransformation takes the radius and a sampling factor; a factor of 4
                    // shrinks each side of the bitmap to a quarter before blurring, which keeps
                    // the blur cheap.
                    val requestOptions =
                        RequestOptions.bitmapTransform(BlurTransformation(blur, 4))
                    Glide.with(context)
                        .asBitmap()
                        .load(resource)
                        .priority(Priority.IMMEDIATE)
                        .apply(requestOptions)
                        .into(BitmapViewsTarget(views))
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}


            class BitmapViewsTarget(private val views: Array<out ImageView?>) :
                CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?,
                ) {
                    // One decoded bitmap is shared by every view, and null entries are skipped.
                    views.forEach { view: ImageView? ->
                        view?.setImageBitmap(resource)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
        }
    }
}
