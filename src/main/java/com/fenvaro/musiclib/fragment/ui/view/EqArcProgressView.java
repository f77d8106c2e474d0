/*
 * Draws the ring around the knob. A faint track covers the knob's whole MAX_DEGREE span from
 * START_DEGREE, then the turned part is drawn over it for degree degrees. setDegree clamps the
 * value the same way the knob does and redraws.
 */
package com.fenvaro.musiclib.fragment.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.musiceffect.utils.EffectConfig;

/** The arc around a knob (EQRotateView): the track, and the turned part in the accent colour. */
public class EqArcProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float degree;

    public EqArcProgressView(Context context) {
        this(context, null);
    }

    public EqArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setDegree(float degree) {
        this.degree = Math.max(0f, Math.min(EQRotateView.MAX_DEGREE, degree));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the smaller side. The oval is inset by half a stroke so the
        // thick line stays inside the view. For a 120 px square, the stroke is 10 and the oval
        // spans 5..115.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        if (stroke <= 0) return;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, EQRotateView.START_DEGREE, EQRotateView.MAX_DEGREE, false, paint);
        // The accent colour is read from the EffectConfig singleton on every draw, so a changed
        // accent shows on the next redraw.
        paint.setColor(isEnabled() ? EffectConfig.getInstance().accentColor : 0xFF8A8D99);
        canvas.drawArc(oval, EQRotateView.START_DEGREE, degree, false, paint);
    }
}
