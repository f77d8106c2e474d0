/*
 * A vertical slider view that turns a touch's y position into progress and draws a track with an
 * accent thumb. Every touch position, from press to release, goes through progressAt to
 * setProgress, which clamps to 0..max, skips unchanged values and calls the listener; setProgress
 * and setMax from code use the same path with fromUser false, so the listener hears those too.
 */
package com.fenvaro.musiceffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.musiceffect.utils.EffectConfig;

/**
 * A vertical slider for one equalizer band: progress 0 at the bottom to max at the top (max 3000,
 * so 1500 is the middle, 0 dB). Dragging reports each change with fromUser true and the end of
 * the drag; a touch while disabled is reported as such.
 */
public class EffectVerticalSeekbar extends View {
    public interface OnSeekBarChangeListener {
        void onProgressChanged(EffectVerticalSeekbar seekBar, int progress, boolean fromUser);

        void onStopTrackingTouch(EffectVerticalSeekbar seekBar);

        void onDisabledTouched(EffectVerticalSeekbar seekBar);
    }

    private int max = 3000;
    private int progress = 1500;
    private OnSeekBarChangeListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EffectVerticalSeekbar(Context context) {
        this(context, null);
    }

    public EffectVerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0x55FFFFFF);
        track.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        track.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        // Re-clamps the current value, so a smaller max pulls progress down and reports it.
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(max, value));
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }

    private int progressAt(float y) {
        // The track is inset by the top padding plus the thumb radius at both ends, so the thumb's
        // centre stays inside the view.
        float pad = getPaddingTop() + thumbRadius();
        // Kept at least 1 so a view too short for the thumb does not divide by zero.
        float usable = Math.max(1f, getHeight() - pad * 2);
        float fraction = 1f - (y - pad) / usable;
        // For example, height 200 px at density 1 with no padding gives pad 8 and usable 184; a
        // touch at y 100 gives 1 - 92/184 = 0.5, so 1500 of 3000, and touches beyond the ends
        // clamp to 0 or max.
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * max);
    }

    private float thumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled slider consumes every event but reports only the first press.
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) listener.onDisabledTouched(this);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(progressAt(event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getY()), true);
                if (listener != null) listener.onStopTrackingTouch(this);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps the last value and only reports the end.
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float pad = getPaddingTop() + thumbRadius();
        float usable = getHeight() - pad * 2;
        canvas.drawLine(x, pad, x, pad + usable, track);
        thumb.setColor(isEnabled() ? EffectConfig.getInstance().accentColor : 0xFF8A8D99);
        // Same mapping as progressAt in reverse: max puts the thumb at the top inset, 0 at the
        // bottom.
        canvas.drawCircle(x, pad + usable * (1f - progress / (float) max), thumbRadius(), thumb);
    }
}
