/*
 * A round knob view that maps a touch's angle round the centre to a value from 0 to max and draws
 * a grey full arc with the accent-coloured part up to the value. Touches go through valueAt to
 * setProgress, which clamps, skips unchanged values and tells the listener; setValue uses the same
 * path from code with fromUser false. The listener also hears when a drag ends or is cancelled and
 * when the disabled knob is pressed.
 */
package com.fenvaro.musiceffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.musiceffect.utils.EffectConfig;

/**
 * A knob: a 270-degree arc from the lower left (0) round to the lower right (max, 1000). Dragging
 * round it sets the value; the end of the drag is reported, and a touch while disabled too.
 */
public class EffectArcSeekbar extends View {
    public interface ProgressListener {
        void onStopTrackingTouch(EffectArcSeekbar seekBar);

        void onProgressChanged(int progress, boolean fromUser);

        void onDisabledTouched();
    }

    /**
     * Android measures arc angles clockwise from three o'clock, so 135 degrees is the lower left
     * and the 270-degree sweep ends at the lower right.
     */
    private static final float START = 135f;
    private static final float SWEEP = 270f;
    private int max = 1000;
    private int progress;
    private ProgressListener listener;
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public EffectArcSeekbar(Context context) {
        this(context, null);
    }

    public EffectArcSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    /** Sets the knob; with silent true the listener does not hear it. */
    public void setValue(int value, boolean silent) {
        setProgress(value, false, silent);
    }

    private void setProgress(int value, boolean fromUser, boolean silent) {
        value = Math.max(0, Math.min(max, value));
        // An equal value neither redraws nor reaches the listener.
        if (value == progress) return;
        progress = value;
        invalidate();
        if (!silent && listener != null) listener.onProgressChanged(progress, fromUser);
    }

    /** The value at a touch point, from its angle round the centre; null in the gap at the bottom. */
    private Integer valueAt(float x, float y) {
        // With y growing downward, atan2 gives clockwise angles from -180 to 180; a touch straight
        // right of centre is 0 degrees, giving (0 - 135 + 720) % 360 = 225 and a value of 833, and
        // a touch straight above gives 500.
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        double fromStart = (angle - START + 720) % 360;
        // Straight below is 315, inside the 90-degree gap, so the touch changes nothing.
        if (fromStart > SWEEP) return null;
        return (int) Math.round(fromStart / SWEEP * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled knob takes every event so nothing behind it reacts, but reports only the
            // first press.
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) listener.onDisabledTouched();
            return true;
        }
        Integer value = valueAt(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (value != null) setProgress(value, true, false);
                return true;
            case MotionEvent.ACTION_UP:
                // A release in the gap still ends the drag.
                if (value != null) setProgress(value, true, false);
                if (listener != null) listener.onStopTrackingTouch(this);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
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
        float inset = arc.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        arc.setColor(0x55FFFFFF);
        canvas.drawArc(bounds, START, SWEEP, false, arc);
        arc.setColor(isEnabled() ? EffectConfig.getInstance().accentColor : 0xFF8A8D99);
        canvas.drawArc(bounds, START, SWEEP * progress / max, false, arc);
    }
}
