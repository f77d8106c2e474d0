/*
 * Animates three bars by redrawing itself. start records the start time and invalidates. While
 * running, each onDraw works out bar heights from the elapsed time and schedules the next frame 50
 * ms later. stop clears the flag, so the chain ends after the next draw and leaves every bar at
 * 30% height.
 */
package com.fenvaro.musiclib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The "now playing" mark of a list row: three bars that bounce while started. */
public class EffectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5722);
    }

    public void start() {
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        long t = System.currentTimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            // Heights swing between 30% and 100% of the view, repeating about every 942 ms. Adding
            // i shifts each bar's phase, so the bars move out of step.
            float level = running ? 0.3f + 0.7f * (float) Math.abs(Math.sin((t / 300.0) + i)) : 0.3f;
            // The bars sit at fifths 0, 2 and 4 of the width, with a bar-wide gap between them.
            float left = barWidth * (2 * i);
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (running) postInvalidateDelayed(50);
    }
}
