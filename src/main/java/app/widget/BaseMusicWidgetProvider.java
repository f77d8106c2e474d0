/*
 * Adds music playback state to a home-screen widget provider. onUpdate copies the title, artist,
 * artwork, play mode, favorite flag, playing state and progress from the widget service manager
 * into fields, and only then lets the base class build the views. Subclasses draw these fields in
 * populateControls, and refreshWidget2 reapplies them to the views that refreshWidget last stored,
 * then pushes them. The helpers map each state to an icon resource and load artwork asynchronously
 * with Glide, optionally clipping it to rounded corners, then push the widget again when the image
 * arrives.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvaro.musicwidget.utils.WidgetServiceManager;
import com.fenvaro.musicwidget.utils.WidgetUtils;

import app.res.dimens.DrawableIds;
public abstract class BaseMusicWidgetProvider extends BaseWidgetProvider {
    protected String title;
    protected String artist;
    protected String imgUrl;
    protected int playMode;
    protected boolean favorite;
    protected boolean playing;
    protected int currentPosition;
    protected int duration;

    /**
     * The radius parameter is the side length in pixels of the square output, and cornerRadius is
     * the rounding. On any exception the unclipped source is returned.
     */
    public static Bitmap toRoundedBitmap(Bitmap source, int radius, int cornerRadius) {
        try {
            Bitmap result = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            Rect rectF = new Rect(0, 0, radius, radius);
            RectF rectF2 = new RectF(rectF);
            canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, paint);
            // The rounded mask must be drawn first. SRC_IN then keeps the pixels of the scaled
            // source only where the mask is opaque, which trims the corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(source, rect, rectF, paint);

            return result;
        } catch (Exception e) {
            return source;
        }
    }

    /**
     * Does nothing until refreshWidget has stored views. Unlike refreshWidget, it reuses those
     * views instead of building new ones, so settings already on them stay.
     */
    public void refreshWidget2(Context context) {
        if (context != null && views != null) {
            populateControls(context, views);
            pushUpdate(context, views);
        }
    }

    protected abstract void populateControls(Context context, RemoteViews views);

    public void setProgress(int currentPosition, int duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    public void setMusicInfo(String title, String artist, String imgUrl, int playMode, boolean favorite,
                             boolean playing) {
        this.title = title;
        this.artist = artist;
        this.imgUrl = imgUrl;
        this.playMode = playMode;
        this.favorite = favorite;
        this.playing = playing;
    }


    /**
     * sizeDp and radiusDp are converted to pixels. The image is requested at that size and
     * center-cropped, and it is rounded only when radiusDp > 0. The view is set and pushed from
     * Glide's callback, after this method has returned.
     */
    protected void loadImage(Context context, RemoteViews views, int rid, Object obj, int placeholderRes,
                             int sizeDp, int radiusDp) {
        if (context != null && views != null) {
            Glide.with(context).asBitmap().load(obj)
                    .error(placeholderRes)
                    .override(WidgetUtils.dp2px(context, sizeDp))
                    .centerCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            Bitmap bitmap = resource;
                            if (radiusDp > 0) {
                                bitmap = toRoundedBitmap(resource, WidgetUtils.dp2px(context, sizeDp),
                                        WidgetUtils.dp2px(context, radiusDp));
                            }
                            views.setImageViewBitmap(rid, bitmap);
                            // A push is needed because the image arrives after the widget's own
                            // update was already sent.
                            pushUpdate(context, views);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            BitmapDrawable drawable = (BitmapDrawable) errorDrawable;
                            // Without an error drawable, the view keeps its current image and
                            // nothing is pushed.
                            if (drawable != null) {
                                Bitmap bitmap = drawable.getBitmap();
                                if (radiusDp > 0) {
                                    bitmap = toRoundedBitmap(drawable.getBitmap(),
                                            WidgetUtils.dp2px(context, sizeDp),
                                            WidgetUtils.dp2px(context, radiusDp));
                                }
                                views.setImageViewBitmap(rid, bitmap);
                                pushUpdate(context, views);
                            }
                        }
                    });
        }
    }

    protected void setFavoriteIcon(RemoteViews views, int rid, boolean checked) {
        if (views != null) {
            views.setImageViewResource(rid, checked ? DrawableIds.ic_favorite_on : DrawableIds.ic_favorite_off);
        }
    }

    protected void setPlayModeIcon(RemoteViews views, int rid, int playMode) {
        if (views != null) {
            // Values 0 to 3 map to order, list loop, random and single loop. Any other value
            // leaves the image unchanged.
            switch (playMode) {
                case 0:
                    views.setImageViewResource(rid, DrawableIds.ic_mode_order);
                    break;
                case 1:
                    views.setImageViewResource(rid, DrawableIds.ic_mode_list_loop);
                    break;
                case 2:
                    views.setImageViewResource(rid, DrawableIds.ic_mode_random);
                    break;
                case 3:
                    views.setImageViewResource(rid, DrawableIds.ic_mode_single_loop);
                    break;
            }
        }
    }

    protected void setPlayIcon(RemoteViews views, int rid, boolean playing) {
        if (views != null) {
            views.setImageViewResource(rid, playing ? DrawableIds.ic_state_playing : DrawableIds.ic_state_paused);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The fields must be filled before super.onUpdate, which builds and populates the views
        // from them. With no service manager, the previous field values are drawn.
        WidgetServiceManager.IWidgetService manager = WidgetServiceManager.getInstance().getManager();
        if (manager != null) {
            String title = manager.getTitle();
            String artist = manager.getArtist();
            String imgUrl = manager.getImgUrl(context);
            int playMode = manager.getPlayMode();
            boolean favorite = manager.isFavorite(context);
            boolean playing = manager.isPlaying();
            setMusicInfo(title, artist, imgUrl, playMode, favorite, playing);
            int currentPosition = manager.getCurrentPosition();
            int duration = manager.getDuration();
            setProgress(currentPosition, duration);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
