/*
 * Draws one stroked curve through a point per band, centred in equal columns across the width,
 * with height proportional to each band's progress; the owner sets the band count with setNum and
 * moves points with setLevel, and each change redraws.
 */
package com.fenvaro.musiceffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.musiceffect.utils.EffectConfig;

import java.util.Arrays;

/**
 * The equalizer curve behind the band sliders: a smooth (cubic Bezier) line through one point per
 * band, each at its slider's height (progress 0 to 3000, 1500 in the middle).
 */
public class BezierView extends View {
    private static final int MAX = 3000;
    private int[] levels = new int[0];
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** The number of bands; every band starts in the middle. */
    public void setNum(int num) {
        levels = new int[num];
        Arrays.fill(levels, MAX / 2);
        invalidate();
    }

    public void setLevel(int band, int progress) {
        // Bands outside the range, including any before setNum, are ignored.
        if (band < 0 || band >= levels.length) return;
        levels[band] = progress;
        invalidate();
    }

    public int getLevel(int band) {
        return levels[band];
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private float yOf(int band) {
        // Progress 3000 is the top edge and 0 the bottom; with height 300, 1500 maps to y 150.
        return getHeight() * (1f - levels[band] / (float) MAX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = levels.length;
        if (n == 0) return;
        float step = getWidth() / (float) n;
        path.reset();
        path.moveTo(step / 2, yOf(0));
        for (int i = 1; i < n; i++) {
            float x0 = step * (i - 0.5f);
            float x1 = step * (i + 0.5f);
            float mid = (x0 + x1) / 2;
            // Both control points sit at the middle x, at the old and new heights, so the curve is
            // flat at every band point; with width 500 and five bands, the second segment runs
            // from x 150 to 250 with controls at x 200.
            path.cubicTo(mid, yOf(i - 1), mid, yOf(i), x1, yOf(i));
        }
        line.setColor(isEnabled() ? EffectConfig.getInstance().accentColor : 0xFF8A8D99);
        canvas.drawPath(path, line);
    }
}
