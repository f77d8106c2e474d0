package musicplayer.audio.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;

import androidx.core.content.ContextCompat;

import app.display.DpConverter;
import app.display.CommonUtils;

import logging.Logger;
import musicplayer.audio.R;

/**
 * A Custom Circular Seek Bar
 */
public class CircularSeekBar extends View {
    /**
     * Is currently tracking touch event.
     */
    private boolean tracking = false;
    /* Styling Variables & Defaults */
    private int strokeWidth; // Calculated from strokeWidthDp
    private int strokeWidthDp = 7;
    private float startAngleOffset = 10; // Angle offset of the seekbar from the horizontal

    /**
     * With the default offset of 10, the sweep is 180 - 20 = 160 degrees, leaving a 10 degree gap
     * at each horizontal end of the lower half circle.
     */
    private float sweepAngle = 180 - startAngleOffset * 2; // Degree angle which is the sweep angle of the ends of the seek bar

    private int progressColor, trackColor; // Loaded from color resources
    private Context context;
    /* Paint Variables */
    private Paint trackPaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint thumbRingPaint = new Paint();
    private Paint thumbCenterPaint = new Paint();
    private Paint trackEndPaint = new Paint();
    private Paint progressEndPaint = new Paint();
    /**
     * The angle relative to the progress
     */
    private float progressAngle = 0,
            lastAngle, /* The angle of the last touch point **/
            savedAngle = 0, /* The angle of the seek bar of the progress **/
            tempAngle = 0;

    /**
     * The maximum set value for the progress.
     * Has also a minimum value of 1
     */
    private int maxValue = 1;
    /**
     * Bounds of the seek bar arc and of the track end cap
     */
    private RectF arcBounds = new RectF(), thumbBounds = new RectF();
    /**
     * A listener that implement a custom text for seek bar
     */
    private SeekTextCallback textCallback;
    /**
     * A listener that implement a custom text for seek bar while tracking
     */
    private TrackingCallback trackingCallback;
    /**
     * The default seek bar change listener
     */
    private CircularSeekBarChangeListener defaultSeekListener = new CircularSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {
            tracking = true;
            Logger.trace("onStartTrackingTouch");
            if (trackingCallback != null) {
                trackingCallback.onTrackingStarted(CircularSeekBar.this);
            }
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
            Logger.trace("onStopTrackingTouch");
            // The seek is sent only when the finger lifts, so dragging alone never changes the
            // playback position.
            if (mediaController != null) {
                mediaController.getTransportControls().seekTo(getProgress());
            }
            // tracking is cleared after the seek call, so animator updates stay ignored until that
            // call has been made.
            tracking = false;
            if (trackingCallback != null) {
                trackingCallback.onTrackingStopped(CircularSeekBar.this);
            }
        }

        @Override
        public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
            if (trackingCallback != null) {
                trackingCallback.onTrackingTextChanged(CircularSeekBar.this, CommonUtils.formatDuration(progress));
            }
        }
    };
    /**
     * The listener that listen for changes made on this view
     */
    private CircularSeekBarChangeListener seekListener;
    private MediaControllerCompat mediaController;
    /**
     * Listen for media changes
     */
    private MediaCallback mediaCallback;
    /**
     * Used to animate the progress of the seek bar
     */
    private ValueAnimator progressAnimator;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Calculates the angle from centerX, centerY to some point (pointX, pointY)
     */
    private float computeAngle(float centerX, float centerY, float pointX, float pointY) {
        // The result is in degrees from 0 to 360, measured clockwise in screen coordinates with y
        // pointing down, so points below the center fall between 0 and 180.
        double tran_x = pointX - centerX;
        double tran_y = pointY - centerY;
        double angle = 0.0d;
        if (tran_x != 0) {
            float k = (float) Math.abs(tran_y / tran_x);
            if (tran_x > 0 && tran_y >= 0) {
                angle = Math.atan(k);
            } else if (tran_x > 0 && tran_y < 0) {
                angle = 2 * Math.PI - Math.atan(k);
            } else if (tran_x < 0 && tran_y >= 0) {
                angle = Math.PI - Math.atan(k);
            } else if (tran_x < 0 && tran_y < 0) {
                angle = Math.PI + Math.atan(k);
            }
        } else {
            // Straight above the center, and at the center itself, the result is -90 and not 270.
            // Either way it fails the 0 to 180 touch band check.
            angle = tran_y > 0 ? Math.PI / 2 : -Math.PI / 2;
        }

        return (float) (angle * 180 / Math.PI);
    }

    private void init(Context context) {
        this.context = context;
        progressColor = ContextCompat.getColor(context, R.color.fetter_rate_color);
        trackColor = ContextCompat.getColor(context, R.color.pb_bar_color);
        strokeWidth = DpConverter.dpToPx(context, strokeWidthDp);

        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);

        trackEndPaint.setColor(trackColor);
        trackEndPaint.setStyle(Paint.Style.FILL);
        trackEndPaint.setAntiAlias(true);

        progressEndPaint.setColor(progressColor);
        progressEndPaint.setStyle(Paint.Style.FILL);
        progressEndPaint.setAntiAlias(true);

        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        thumbRingPaint.setColor(progressColor);
        thumbRingPaint.setStyle(Paint.Style.STROKE);
        thumbRingPaint.setStrokeWidth(strokeWidth * 2);
        thumbRingPaint.setAntiAlias(true);

        thumbCenterPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        thumbCenterPaint.setStyle(Paint.Style.FILL);
        thumbCenterPaint.setAntiAlias(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event asks the parent not to intercept. This keeps a scrolling parent from taking
        // over the circular drag. ACTION_DOWN gives this back when the touch lands off the arc.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Releases the media controller if set up
     */
    public void releaseController() {
        if (mediaController != null) {
            if (mediaCallback != null) {
                mediaController.unregisterCallback(mediaCallback);
            }
            mediaCallback = null;
            mediaController = null;
            if (progressAnimator != null) {
                progressAnimator.cancel();
                progressAnimator = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The default listener is attached only while the view is on a window, and
        // onDetachedFromWindow removes it again.
        setOnSeekBarChangeListener(defaultSeekListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnSeekBarChangeListener(null);
        releaseController();
        if (textCallback != null) {
            // The displayed times are reset to zero on detach, after the controller and animator
            // have been released.
            textCallback.onDurationTextChanged(this, CommonUtils.formatDuration(0));
            textCallback.onProgressTextChanged(this, CommonUtils.formatDuration(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int centerX = getWidth() / 2;
        final int centerY = getHeight() / 2;
        final int radius = Math.min(centerX, centerY) - getPaddingStart();

        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;

        // The local value is the played share of the sweep, while the field holds the unplayed
        // share.
        final float progressAngle = sweepAngle - this.progressAngle;

        // Angles in Canvas run clockwise from the positive x axis, with y pointing down, so 170
        // degrees is the lower left end. A negative sweep draws back toward the lower right end.
        canvas.drawArc(arcBounds, sweepAngle + startAngleOffset, -sweepAngle, false, trackPaint);

        canvas.drawArc(arcBounds, sweepAngle + startAngleOffset, -progressAngle, false, progressPaint);

        // 180 minus the played angle and the offset puts the thumb at the leading end of the
        // progress arc.
        float thumbAngle = 180.0F - (progressAngle + startAngleOffset);

        final float thumbX = centerX + (float) Math.cos(Math.toRadians(thumbAngle)) * radius;
        final float thumbY = centerY + (float) Math.sin(Math.toRadians(thumbAngle)) * radius;

        final float trackThumbAngleX = centerX + (float) Math.cos(Math.toRadians(startAngleOffset)) * radius;
        final float trackThumbAngleY = centerY + (float) Math.sin(Math.toRadians(startAngleOffset)) * radius;

        final float progressThumbAngleX = centerX + (float) Math.cos(Math.toRadians(sweepAngle + startAngleOffset)) * radius;
        final float progressThumbAngleY = centerY + (float) Math.sin(Math.toRadians(sweepAngle + startAngleOffset)) * radius;

        // Offset the bounds from the starting point of the angle to the left to have the center of
        // the ovals there.
        final float halfStrokeWidth = strokeWidth / 2f;
        thumbBounds.left = trackThumbAngleX - halfStrokeWidth;
        thumbBounds.top = trackThumbAngleY - halfStrokeWidth;
        thumbBounds.right = trackThumbAngleX + halfStrokeWidth;
        thumbBounds.bottom = trackThumbAngleY + halfStrokeWidth;

        // Draw an arc half the size of the bounds to have a semi-circle.
        canvas.drawArc(thumbBounds, -(180 - startAngleOffset), 180, false, trackEndPaint);

        // This round cap covers the fixed start of the progress arc at sweepAngle +
        // startAngleOffset.
        canvas.drawCircle(progressThumbAngleX, progressThumbAngleY, strokeWidth / 2f, progressEndPaint);

        // Draw the ring and the center.
        canvas.drawCircle(thumbX, thumbY, strokeWidth, thumbRingPaint);
        // The white fill is drawn after the ring with the same radius. Only the outer half of the
        // ring stroke shows, because the fill covers the inner half.
        canvas.drawCircle(thumbX, thumbY, strokeWidth, thumbCenterPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();

                lastAngle = computeAngle(centerX, centerY, touchX, touchY);
                Logger.debug("current_degree=" + lastAngle);

                int radius = Math.min(centerX, centerY) - getPaddingStart();
                double diff = Math.sqrt(Math.pow(touchX - centerX, 2) + Math.pow(touchY - centerY, 2));

                // Touches are rejected when they fall outside the arc's angular range or more than
                // two stroke widths inside the radius. In that case the parent may intercept the
                // gesture again.
                if (lastAngle > 180 - startAngleOffset || lastAngle < startAngleOffset /* outside of bounds */
                        || diff < radius - strokeWidth * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Disable touch outside the scale
                    return false;
                } else {
                    if (seekListener != null) {
                        seekListener.onStartTrackingTouch(this);
                    }
                    // The bounds are strict, so a touch exactly on an edge angle starts tracking
                    // without moving the thumb.
                    if (lastAngle > startAngleOffset && lastAngle < 180 - startAngleOffset) {
                        // In this branch the touch angle is treated as the unplayed share. This is
                        // the same convention that setProgress uses.
                        progressAngle = lastAngle - startAngleOffset;
                    }
                }
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                float current_angle = computeAngle(centerX, centerY, event.getX(), event.getY());

                float diff_angle = current_angle - lastAngle;

                // Correct jumps across the 0°/360° boundary
                if (diff_angle < -270) {
                    diff_angle += 360;
                } else if (diff_angle > 270) {
                    diff_angle -= 360;
                }

                lastAngle = current_angle;
                // The progress is clamped to the sweep, so a drag past either end stops at 0 or
                // max.
                progressAngle += diff_angle;
                if (progressAngle > sweepAngle) {
                    progressAngle = sweepAngle;
                }
                if (progressAngle < 0) {
                    progressAngle = 0;
                }
                savedAngle = progressAngle;
                if (seekListener != null) {
                    seekListener.onProgressChanged(this, getProgress(), true);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }

    public void setMediaController(MediaControllerCompat controller) {
        if (controller != null) {
            mediaController = controller;

            // The max is set before the position. A duration that is not positive leaves the
            // previous max in place.
            MediaMetadataCompat metadata = controller.getMetadata();
            int duration = metadata == null ? 0 : (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            setMax(duration);
            PlaybackStateCompat state = controller.getPlaybackState();
            setProgress(isEnabled() && state != null ? (int) state.getPosition() : 0);

            if (textCallback != null) {
                textCallback.onDurationTextChanged(this, CommonUtils.formatDuration(duration));
                textCallback.onProgressTextChanged(this, CommonUtils.formatDuration(getProgress()));
            }

            // The callback applies the current state at once. If the controller is playing, this
            // starts the progress animator.
            mediaCallback = new MediaCallback(this, controller.getPlaybackState());
            mediaController.registerCallback(mediaCallback);
        } else {
            // When null is passed, the stored controller reference is kept, but its callback is
            // unregistered.
            if (mediaController != null && mediaCallback != null) {
                mediaController.unregisterCallback(mediaCallback);
                mediaCallback = null;
            }
        }
    }

    /**
     * Sets the progress of the seek bar.
     *
     * @param progress The progress to have this seek bar at.
     */
    public void setProgress(int progress) {
        // progressAngle holds the unplayed share of the sweep, so it is sweepAngle when progress
        // is 0 and 0 when progress equals max. With max 200, progress 50 and a sweep of 160, it is
        // 150 / 200 * 160 = 120.
        progressAngle = (maxValue - progress) * 1f / (maxValue * 1f) * sweepAngle;
        invalidate();
    }

    public void setProgressLightColor(int colorRes) {
        progressColor = colorRes;
        progressPaint.setColor(colorRes);

        progressEndPaint.setColor(progressColor);

        thumbRingPaint.setColor(progressColor);
        invalidate();
    }

    public int getMax() {
        return maxValue;
    }

    public int getProgress() {
        // This is the inverse of setProgress and truncates toward zero. With progressAngle 120, a
        // sweep of 160 and max 200, it returns (40 / 160) * 200 = 50.
        return (int) ((sweepAngle - progressAngle) / sweepAngle * maxValue);
    }

    public void setCallBack(SeekTextCallback callBack) {
        this.textCallback = callBack;
    }

    public void setCallBack2(TrackingCallback trackingCallback) {
        this.trackingCallback = trackingCallback;
    }

    /**
     * Sets the maximum value of this seek bar. Values that are not positive are ignored.
     * <p/>
     *
     * @param max The maximum value of this progress bar.
     */
    public void setMax(int max) {
        // Rejecting 0 keeps maxValue at 1 or more, which prevents a division by zero in
        // setProgress.
        if (max > 0) {
            this.maxValue = max;
        }
    }

    public void setOnSeekBarChangeListener(CircularSeekBarChangeListener l) {
        seekListener = l;
    }

    /**
     * A callback that notifies clients when the user touches this seek bar
     * and when the progress level is changed through a touch gesture.
     */
    public interface CircularSeekBarChangeListener {
        /**
         * Notification that the progress level has changed.
         * <p/>
         *
         * @param seekBar  The SeekBar whose progress has changed
         * @param progress The current progress level. this will be in the range 0..max where max
         *                 was set by {@link CircularSeekBar#setMax(int)}. (The default value for
         *                 max is 1
         * @param fromUser True if the progress change was initiated by the user.
         */
        void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

        /**
         * Notification that the user has started a touch gesture. Clients may want to use this
         * to disable advancing the seekbar.
         * <p/>
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStartTrackingTouch(CircularSeekBar seekBar);

        /**
         * Notification that the user has finished a touch gesture. Clients may want to use this
         * to re-enable advancing the seekbar.
         * <p/>
         *
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    public interface TrackingCallback {
        void onTrackingStarted(CircularSeekBar view);

        void onTrackingStopped(CircularSeekBar view);

        void onTrackingTextChanged(CircularSeekBar view, String textProgress);
    }

    public interface SeekTextCallback {
        void onDurationTextChanged(CircularSeekBar view, String textDuration);

        void onProgressTextChanged(CircularSeekBar view, String textProgrss);
    }

    private static class MediaCallback extends MediaControllerCompat.Callback implements ValueAnimator.AnimatorUpdateListener {
        /**
         * The controller holds this callback, and the weak reference lets it do so without keeping
         * the view alive.
         */
        private final WeakReference<CircularSeekBar> barRef;

        public MediaCallback(CircularSeekBar circularSeekBar, PlaybackStateCompat playbackStateCompat) {
            this.barRef = new WeakReference<>(circularSeekBar);
            onPlaybackStateChanged(playbackStateCompat);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            Logger.info("onMetadataChanged");

            CircularSeekBar bar = barRef.get();

            if (bar == null || !bar.isEnabled()) return;

            int max = 0;
            if (metadata != null) {
                max = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            }

            // The progress is reset while the old max is still set, so with the new max it maps to
            // 0 as well.
            bar.setProgress(0);

            Logger.verbose("max=" + max);

            bar.setMax(max);
            if (bar.textCallback != null) {
                bar.textCallback.onDurationTextChanged(bar, CommonUtils.formatDuration(max));
                bar.textCallback.onProgressTextChanged(bar, CommonUtils.formatDuration(bar.getProgress()));
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);

            CircularSeekBar bar = barRef.get();

            if (bar == null || !bar.isEnabled()) return;

            // Any running animation is dropped, so each state change starts again from the
            // reported position.
            if (bar.progressAnimator != null) {
                bar.progressAnimator.cancel();
                bar.progressAnimator = null;
            }
            int newPosition = 0;
            if (state != null) {
                newPosition = (int) state.getPosition();
            }
            bar.setProgress(bar.isEnabled() ? newPosition : 0);
            if (bar.textCallback != null) {
                bar.textCallback.onProgressTextChanged(bar, CommonUtils.formatDuration(bar.getProgress()));
            }

            if (state != null) {
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    // Estimate time remaining based on the state of playback.

                    int timeToEnd = (int) ((bar.getMax() - newPosition) / state.getPlaybackSpeed());
                    if (timeToEnd < 0) {
                        timeToEnd = 0;
                    }

                    // A linear animation from the position to max over the remaining time moves
                    // the thumb in step with playback between state updates.
                    bar.progressAnimator = ValueAnimator.ofInt(newPosition, bar.getMax());
                    bar.progressAnimator.setDuration(timeToEnd);
                    bar.progressAnimator.setInterpolator(new LinearInterpolator());
                    bar.progressAnimator.addUpdateListener(this);
                    bar.progressAnimator.start();
                }
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            Logger.trace("onSessionDestroyed");
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            CircularSeekBar bar = barRef.get();

            if (bar == null || !bar.isEnabled()) return;

            // While the user drags, the running animation is cancelled, so it cannot overwrite the
            // thumb. It restarts only on the next playback state change.
            if (bar.tracking) {
                animation.cancel();
            } else {
                int animatedValue = (Integer) animation.getAnimatedValue();
                bar.setProgress(bar.isEnabled() ? animatedValue : 0);
                if (bar.textCallback != null) {
                    bar.textCallback.onProgressTextChanged(bar, CommonUtils.formatDuration(bar.getProgress()));
                }
            }
        }
    }
}
