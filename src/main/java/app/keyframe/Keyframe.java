/*
 * Describes one segment of an animated value: start and end values, the frames that bound it, and
 * either one interpolator or an x and y pair. The progress getters turn those frames into
 * fractions of the composition's duration and cache them, and containsProgress tests a progress
 * against both. The typed value getters unbox the values once and cache the primitive. Without a
 * composition a keyframe is static and spans progress 0 to 1.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    /**
     * Null only for static keyframes; the progress getters check it to skip the frame arithmetic.
     */
    private final LottieComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Null makes getEndProgress return 1. endFrame and endValue stay writable, but getEndProgress
     * caches its first result, so endFrame must be settled before that call.
     */
    public Float endFrame;
    /**
     * Float.MIN_VALUE marks progress not yet computed; a real progress equal to it is simply
     * recomputed on each call.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    /**
     * These markers mean the unboxed value is not cached yet; a value equal to its marker is
     * unboxed again on every call.
     */
    private float cachedStartFloat = -3987645.8f;
    private float cachedEndFloat = -3987645.8f;
    private int cachedStartInt = 784923401;
    private int cachedEndInt = 784923401;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame,
                     Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator,
                     Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    // Static keyframe: the same value from the first to the last frame.
    public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    protected Keyframe(
            LottieComposition composition,
            T startValue,
            T endValue,
            Interpolator interpolator,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                this.endProgress = 1f;
            } else {
                // Adds the keyframe's share of the duration to its start progress. In a 100-frame
                // composition starting at frame 0, startFrame 25 and endFrame 50 give start 0.25
                // and end 0.25 + 25 / 100 = 0.5.
                float startProgress = getStartProgress();
                float frameDelta = endFrame - startFrame;
                float progressDelta = frameDelta / this.composition.getDurationFrames();
                this.endProgress = startProgress + progressDelta;
            }
        }
        return this.endProgress;
    }

    /**
     * The cast throws ClassCastException when endValue is not a Float, and unboxing a null throws
     * NullPointerException; the other value getters behave alike.
     */
    public float getEndValueFloat() {
        if (cachedEndFloat == -3987645.8f) {
            cachedEndFloat = (Float) this.endValue;
        }
        return cachedEndFloat;
    }

    public int getEndValueInt() {
        if (cachedEndInt == 784923401) {
            cachedEndInt = (Integer) this.endValue;
        }
        return cachedEndInt;
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        } else if (this.startProgress == Float.MIN_VALUE) {
            // Measured from the composition's start frame, so startFrame 25 in a composition
            // starting at frame 10 with 60 frames gives (25 - 10) / 60 = 0.25.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition
                    .getDurationFrames();
        }
        return this.startProgress;
    }

    public float getStartValueFloat() {
        if (cachedStartFloat == -3987645.8f) {
            cachedStartFloat = (Float) this.startValue;
        }
        return cachedStartFloat;
    }

    public int getStartValueInt() {
        if (cachedStartInt == 784923401) {
            cachedStartInt = (Integer) this.startValue;
        }
        return cachedStartInt;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open: for startFrame 25 and endFrame 50 in a 100-frame composition
        // starting at 0, progress 0.25 is contained and 0.5 is not.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator +
                '}';
    }
}
