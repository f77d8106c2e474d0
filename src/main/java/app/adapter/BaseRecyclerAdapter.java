package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import app.albumart.CoverFinder;
import app.display.AdViewFactory;
import app.display.ArtworkLoader;
import app.display.DeviceUtils;
import app.display.ProgressUtils;
import app.res.dimens.BaseMusicApplication;
import model.Song2;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Base RecyclerView Adapter providing helper functions for image loading
 * and common adapter utilities.
 *
 * @param <T> the type of the view holder
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private final String tag = "BaseAdapter";
    BaseMusicApplication appSettings = BaseMusicApplication.getInstance();
    
    /**
     * Loads song artwork into an ImageView.
     * Tablets go through loadImageWithFallback(); otherwise the cover path, the album art
     * and finally the default image are tried in turn.
     */
    public static void loadSongArtwork(Context context, ImageView imageView, Song2 song, int defaultResId, boolean setBackground) {
        // A null song leaves the view untouched, so a recycled row keeps its previous image.
        if (song == null) return;
        
        // On tablets, setBackground is passed on as the blur flag, so true means a blurred cover.
        if (DeviceUtils.isTablet(context)) {
            String coverPath = ArtworkLoader.Companion.getMusicArtwork(context, song);
            loadImageWithFallback(context, imageView, defaultResId, coverPath, setBackground);
            return;
        }
        String coverPath = ArtworkLoader.Companion.getMusicArtwork(context, song);
        if (!TextUtils.isEmpty(coverPath)) {
            // Fallback order is cover path, then album art, then the default resource. Each step
            // runs only when the one before is null or empty.
            Glide.with(context).load(coverPath)
                    .error(defaultResId)
                    .centerCrop()
                    .placeholder(defaultResId)
                    .into(imageView);
            return;
        }
        String albumArtPath = CoverFinder.albumArtUri(context, song.getAlbumId());
        if (!TextUtils.isEmpty(albumArtPath)) {
            Glide.with(context).load(albumArtPath)
                    .error(defaultResId)
                    .centerCrop()
                    .placeholder(defaultResId)
                    .into(imageView);
            return;
        }
        // The last step loads into a CustomTarget that sets the drawable by hand. onLoadCleared is
        // empty, so clearing the request leaves the last drawable on the view.
        Glide.with(context).load(defaultResId)
                .error(defaultResId)
                .placeholder(defaultResId)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                        }
                    }
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (imageView != null) {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Same chain as the phone path above, with no tablet branch. The default step sets no error
     * drawable.
     */
    public static void loadArtworkWithFallback(Context context, ImageView imageView, Song2 song, int defaultResId) {
        if (song == null) return;

        String coverPath = ArtworkLoader.Companion.getMusicArtwork(context, song);
        if (!TextUtils.isEmpty(coverPath)) {
            Glide.with(context).load(coverPath)
                    .error(defaultResId)
                    .centerCrop()
                    .placeholder(defaultResId)
                    .into(imageView);
            return;
        }

        String albumArtPath = CoverFinder.albumArtUri(context, song.getAlbumId());
        if (!TextUtils.isEmpty(albumArtPath)) {
            Glide.with(context).load(albumArtPath)
                    .error(defaultResId)
                    .centerCrop()
                    .placeholder(defaultResId)
                    .into(imageView);
            return;
        }

        Glide.with(context).load(defaultResId)
                .placeholder(defaultResId)
                .into(imageView);
    }
    
    /**
     * Loads the artist image into an ImageView; tablets and large screens
     * go through loadImageWithFallback() with the transformation applied.
     */
    public static void loadAlbumArt(Context context, ImageView imageView, long albumId, String artistName, int defaultResId) {
        String artistImage = ArtworkLoader.getArtistImage(context, albumId);
        // Tablets and large screens both take the blurred path, even when artistImage is empty. In
        // that case loadImageWithFallback shows the default resource.
        boolean isLargeScreen = DeviceUtils.isTablet(context) || DeviceUtils.isLargeScreen(context);
        
        if (isLargeScreen) {
            loadImageWithFallback(context, imageView, defaultResId, artistImage, true);
        } else if (!TextUtils.isEmpty(artistImage)) {
            Glide.with(context)
                    .load(artistImage)
                    .placeholder(defaultResId)
                    .centerCrop()
                    .signature(new ObjectKey("artistName"))
                    .into(imageView);
        } else {
            // Set directly without Glide when there is no artist image.
            imageView.setImageResource(defaultResId);
        }
    }
    
    /**
     * Loads image with Glide, applying blur transformation if needed.
     */
    public static void loadImageWithFallback(Context context, ImageView view, int defaultResId, String imagePath, boolean applyBlur) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (applyBlur) {
                Glide.with(context).load(imagePath)
                        .error(defaultResId)
                        .placeholder(defaultResId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .transform(new BlurTransformation())
                        .into(view);
            } else {
                Glide.with(context).load(imagePath)
                        .error(defaultResId)
                        .placeholder(defaultResId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .into(view);
            }
        } else {
            Glide.with(context).clear(view);
            view.setImageResource(defaultResId);
        }
    }
    
    /**
     * Loads album art into an ImageView without transformation.
     */
    public static void loadAlbumImage(Context context, ImageView view, long albumId, int defaultResId) {
        String coverPath = ArtworkLoader.Companion.getAlbumArtwork(context, albumId);
        loadImageWithFallback(context, view, defaultResId, coverPath, false);
    }
    
    /**
     * Loads artist image into an ImageView using Application context.
     */
    public static void loadAppContextArtwork(Context context, ImageView view, long artistId, String artistName, int defaultResId) {
        // With the application context, Glide ties the request to the application rather than to
        // an Activity or Fragment lifecycle.
        Context appContext = context.getApplicationContext();
        String artistImage = ArtworkLoader.getArtistImage(appContext, artistId);
        loadImageWithFallback(appContext, view, defaultResId, artistImage, false);
    }
    
    /**
     * Loads song artwork into an ImageView through loadImageWithFallback(),
     * without transformation.
     */
    public static void loadTrackImage(Context context, ImageView view, Song2 song, int defaultResId) {
        if (song == null) return;
        String coverPath = ArtworkLoader.Companion.getMusicArtwork(context, song);
        loadImageWithFallback(context, view, defaultResId, coverPath, false);
    }
    
    /**
     * Loads song image into an ImageView, falling back to the album art and then the default image.
     */
    public void loadSongImage(Context context, ImageView view, long songId, String songPath, String artistName, int defaultResId) {
        // The cover path is looked up by songId through getAlbumCoverPath. The album-art fallback
        // below also uses songId.
        String coverPath = ArtworkLoader.Companion.getAlbumArtwork(context, songId);
        
        // Both branches try the cover path, then the album art, then defaultResId.
        if (appSettings.getQueueLimit() == 110) {
            if (!TextUtils.isEmpty(coverPath)) {
                Glide.with(context).load(coverPath)
                        .error(defaultResId)
                        .centerCrop()
                        .placeholder(defaultResId)
                        .into(view);
            } else {
                String albumArtPath = CoverFinder.albumArtUri(context, songId);
                if (!TextUtils.isEmpty(albumArtPath)) {
                    Glide.with(context).load(albumArtPath)
                            .error(defaultResId)
                            .centerCrop()
                            .placeholder(defaultResId)
                            .into(view);
                } else {
                    Glide.with(context).load(defaultResId)
                            .centerCrop()
                            .placeholder(defaultResId)
                            .into(view);
                }
            }
        } else if (!TextUtils.isEmpty(coverPath)) {
            Glide.with(context).load(coverPath)
                    .error(defaultResId)
                    .placeholder(defaultResId)
                    .centerCrop()
                    .into(view);
        } else {
            String albumArtPath = CoverFinder.albumArtUri(context, songId);
            if (!TextUtils.isEmpty(albumArtPath)) {
                Glide.with(context).load(albumArtPath)
                        .error(defaultResId)
                        .centerCrop()
                        .placeholder(defaultResId)
                        .into(view);
            } else {
                Glide.with(context).load(defaultResId)
                        .centerCrop()
                        .placeholder(defaultResId)
                        .into(view);
            }
        }
    }
    
    /**
     * Loads the fallback cover into an ImageView, or the default image when there is none.
     */
    public void loadPlaceholderImage(Context context, ImageView view, long songId, String songPath, int defaultResId, int position) {
        // songPath and position are not read here.
        String coverPath = ArtworkLoader.Companion.getSongArtwork(context, songId, 0);
        TextUtils.isEmpty(coverPath);
        
        if (!TextUtils.isEmpty(coverPath)) {
            Glide.with(context).load(coverPath)
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .centerCrop()
                    .into(view);
        } else {
            view.setImageResource(defaultResId);
        }
    }
    
    /**
     * Returns the number of columns for grid layout.
     * In compact mode, returns 1; otherwise returns 2.
     */
    protected static int getColumnCount() {
        // 1 column in compact mode, otherwise 2.
        if (AdViewFactory.Layout.isCompact()) {
            return 1;
        }
        return 2;
    }
    
    /**
     * Loads song thumbnail image into a target view (delegates to loadTrackImage).
     */
    public static void loadSongThumbnail(Context context, ImageView view, Song2 song, int defaultResId) {
        loadTrackImage(context, view, song, defaultResId);
    }
    
    /**
     * Loads the image at the given path without transformation.
     */
    public static void loadResourceImage(Context context, ImageView view, int resId, String tag) {
        // tag is used as the image path. A null or empty tag shows resId.
        loadImageWithFallback(context, view, resId, tag, false);
    }
    
    /**
     * Loads thumbnail image (delegates to loadTrackImage).
     */
    public static void loadListThumbnail(Context context, ImageView view, Song2 song, int defaultResId) {
        loadTrackImage(context, view, song, defaultResId);
    }
    
    /**
     * Loads thumbnail image (delegates to loadTrackImage).
     */
    public static void loadGridThumbnail(Context context, ImageView view, Song2 song, int defaultResId) {
        loadTrackImage(context, view, song, defaultResId);
    }

    /**
     * Maps a position through ProgressUtils.toBaseValue().
     *
     * @param position the position to map
     * @return the mapped position
     */
    protected int mapPosition(int position) {
        // Maps with toBaseValue, while the notify helpers below map with toDisplayValue. Callers
        // pick the method that matches the kind of position they hold.
        return ProgressUtils.toBaseValue(position);
    }

    /**
     * Notifies the RecyclerView that the item at the given position has changed.
     * The position is mapped through ProgressUtils.toDisplayValue() first.
     *
     * @param position the position of the changed item
     */
    public void notifyItemChangedAt(int position) {
        // The position is mapped before notifying, so pass the unmapped value.
        notifyItemChanged(ProgressUtils.toDisplayValue(position));
    }

    /**
     * Notifies the RecyclerView that the item at the given position has changed
     * with the provided payload. The position is mapped through ProgressUtils.toDisplayValue() first.
     *
     * @param position the position of the changed item
     * @param payload additional information about the change
     */
    public void notifyItemPayloadChanged(int position, Object payload) {
        notifyItemChanged(ProgressUtils.toDisplayValue(position), payload);
    }
}
