/*
 * Turns a horizontal seek bar upright. It swaps width and height when measuring and sizing, and
 * rotates the canvas before the base class draws. Touches skip the base handling: onTouchEvent
 * maps the finger's y position to progress, with the top at max, and makes the change listener's
 * start and stop calls itself. That is why setOnSeekBarChangeListener keeps its own copy.
 * animateProgress moves the thumb smoothly between values set from code.
 */
package com.fenvaro.musiclib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar standing upright (its maximum at the top), as one band of the home equalizer page.
 * A touch while it is disabled goes to its {@link OnDisabledTouchListener}.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    public interface OnDisabledTouchListener {
        void onDisabledTouch();
    }

    private OnDisabledTouchListener disabledTouchListener;
    private OnSeekBarChangeListener changeListener;
    private ValueAnimator animator;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnListener(OnDisabledTouchListener listener) {
        disabledTouchListener = listener;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
        // The stored copy lets onTouchEvent call onStartTrackingTouch and onStopTrackingTouch.
        super.setOnSeekBarChangeListener(listener);
    }

    /** Moves the thumb from one progress to another over 300 ms. */
    public void animateProgress(int from, int to) {
        // Cancelling the previous animator stops two animators from fighting over the progress.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        // Each frame calls setProgress, which the change listener sees with fromUser false.
        animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so the bar's length comes
        // from the height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes swapped sizes to the base class, so it sizes the track along the height to match
        // the rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and then shifting by the height sends a point x along the bar to screen
        // y = height - x, so progress 0 sits at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && disabledTouchListener != null) {
                disabledTouchListener.onDisabledTouch();
            }
            // Returning false lets the disabled touch go to views underneath.
            return false;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With max 100, a padded height of 200, top padding 0 and y of 50, progress is 100 - 25 =
        // 75. A finger above or below the track gives values out of range, which
        // setProgressFromUser clamps. A track with no height keeps the current progress.
        int progress = height <= 0 ? getProgress()
                : getMax() - (int) (getMax() * (event.getY() - getPaddingTop()) / height);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) changeListener.onStartTrackingTouch(this);
                setPressed(true);
                setProgressFromUser(progress);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressFromUser(progress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressFromUser(progress);
                setPressed(false);
                if (changeListener != null) changeListener.onStopTrackingTouch(this);
                return true;
            default:
                return true;
        }
    }

    private void setProgressFromUser(int progress) {
        setProgress(Math.max(0, Math.min(getMax(), progress)));
        // Runs the size handling again with the current size after each change, so the base class
        // positions the thumb along the upright axis.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
