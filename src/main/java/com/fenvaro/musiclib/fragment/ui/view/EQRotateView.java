/*
 * A rotary knob view that turns a touch position into an angle. onTouchEvent measures the finger's
 * angle about the view centre and shifts it so the knob's zero sits at START_DEGREE. It moves
 * angles that fall in the bottom gap to the nearer end, then passes the result through setDegree,
 * which clamps it and redraws. The listener hears each new angle with its fraction of MAX_DEGREE.
 * onDraw paints a filled disc and a pointer line at START_DEGREE + degree, both dimmed while the
 * view is disabled.
 */
package com.fenvaro.musiclib.fragment.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A rotary knob: dragging around its centre turns it through MAX_DEGREE, from the lower left. */
public class EQRotateView extends View {
    public interface OnChangeListener {
        /** angle: 0 to MAX_DEGREE; percent: the same as 0 to 1. */
        void onDegreeChanged(float angle, float percent);

        /** The knob was touched while disabled. */
        void onDisabledTouch();
    }

    /**
     * The knob's full travel. EqArcProgressView reuses it and START_DEGREE, so its arc lines up
     * with the pointer. With 285 the gap is 75 degrees, and START_DEGREE works out to 90 + 37.5 =
     * 127.5.
     */
    static final float MAX_DEGREE = 285f;
    /** The knob's zero in canvas degrees (clockwise from three o'clock): the gap is centred at the bottom. */
    static final float START_DEGREE = 90f + (360f - MAX_DEGREE) / 2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float degree;
    private OnChangeListener listener;

    public EQRotateView(Context context) {
        this(context, null);
    }

    public EQRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        // Clamps to 0..MAX_DEGREE, so neither callers nor touches can push the pointer past either
        // end.
        this.degree = Math.max(0f, Math.min(MAX_DEGREE, degree));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // While disabled, the touch is still consumed so it does not pass through, and only the
        // first finger down is reported.
        if (!isEnabled()) {
            if (action == MotionEvent.ACTION_DOWN && listener != null) listener.onDisabledTouch();
            return true;
        }
        // Up and cancel are consumed but change nothing, so the knob keeps the last angle it was
        // dragged to.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        // Stops a scrolling parent from taking over the gesture once the knob is being turned.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        // atan2 in screen coordinates gives -180..180 degrees measured clockwise from three
        // o'clock, the same frame the canvas uses for angles.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // The double modulo keeps the result in 0..360 even when the difference is negative. For a
        // finger straight above the centre, angle is -90, so (-90 - 127.5) % 360 = -217.5, and
        // adding 360 gives 142.5.
        float turned = ((angle - START_DEGREE) % 360f + 360f) % 360f;
        // in the gap at the bottom: the nearer end
        if (turned > MAX_DEGREE) turned = turned - MAX_DEGREE < 360f - turned ? MAX_DEGREE : 0f;
        // For a finger straight below the centre, angle is 90 and turned is 322.5. That is 37.5
        // past the end and 37.5 short of zero, and the tie goes to 0.
        setDegree(turned);
        // Reports the clamped field with its fraction of the travel. 142.5 gives 0.5.
        if (listener != null) listener.onDegreeChanged(degree, degree / MAX_DEGREE);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre and radius come from the padded area, so the disc stays inside the padding. An
        // empty area skips drawing.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isEnabled() ? 0xFF3A3D4A : 0xFF2A2C35);
        canvas.drawCircle(cx, cy, radius, paint);
        // Uses the same canvas-degree frame as the touch angle, so the pointer sits under the
        // finger.
        double a = Math.toRadians(START_DEGREE + degree);
        paint.setColor(isEnabled() ? 0xFFFFFFFF : 0xFF8A8D99);
        paint.setStrokeWidth(radius / 8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The pointer runs from 45% to 85% of the radius and is one eighth of the radius thick,
        // with rounded ends.
        canvas.drawLine(cx + (float) Math.cos(a) * radius * 0.45f, cy + (float) Math.sin(a) * radius * 0.45f,
                cx + (float) Math.cos(a) * radius * 0.85f, cy + (float) Math.sin(a) * radius * 0.85f, paint);
    }
}
