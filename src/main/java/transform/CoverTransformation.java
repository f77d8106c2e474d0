/*
 * A Glide bitmap transformation that rounds corners by a radius read once, in the constructor,
 * from the application's coverRadius divided by ten. The disk cache key combines a fixed class id
 * with that radius, so covers rounded with different radii get different cache entries.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import app.res.dimens.BaseMusicApplication;

/** Rounds a cover's corners by the app's cover radius. */
public class CoverTransformation extends BitmapTransformation {
    private static final byte[] ID = "transform.CoverTransformation".getBytes();
    private final int radius;

    public CoverTransformation(Context context) {
        // Integer division: a coverRadius of 25 gives a radius of 2.
        radius = BaseMusicApplication.getInstance().coverRadius / 10;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update((byte) radius);
    }
}
