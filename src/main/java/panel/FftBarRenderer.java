/*
 * Draws one vertical line per sampled byte pair, with its length set in decibels. The lines either
 * rise from the bottom or are mirrored about the middle, with a faint copy drawn below. Waveform
 * drawing does nothing here.
 */
package panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class FftBarRenderer extends VisualizerRenderer {

    private int step;
    private Paint linePaint;
    private Paint glowPaint;
    private boolean mirrored;

    public FftBarRenderer(int step, Paint linePaint, boolean mirrored) {
        this.step = step;
        this.linePaint = linePaint;
        this.mirrored = mirrored;

        // The copy below uses 3 px antialiased lines at alpha 28 of 255.
        glowPaint = new Paint();
        glowPaint.setStrokeWidth(3f);
        glowPaint.setAntiAlias(true);
        glowPaint.setColor(Color.argb(28, 0, 252, 255));
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData data, Rect bounds) {

    }

    @Override
    public void drawFftBars(Canvas canvas, DataHolder data, Rect bounds) {
        // Every step-th byte pair becomes one line, stored as four floats x0, y0, x1, y1, with
        // lines spaced 4 * step px apart.
        for (int i = 0; i < data.data.length / step; i++) {
            fftPoints[4 * i] = 4 * i * step;
            fftPoints[4 * i + 2] = 4 * i * step;
            glowPoints[4 * i] = 4 * i * step;
            glowPoints[4 * i + 2] = 4 * i * step;
            byte rfk = data.data[step * i];
            byte ifk = data.data[step * i + 1];
            // Power is the sum of squares, then 10 * log10 truncated; 3 and 4 give 25, about
            // 13.98, so 13, drawn 26 px long.
            float magnitude = (rfk * rfk + ifk * ifk);
            int dbValue = (int) (10 * Math.log10(magnitude));
            int mag = dbValue;
            if (mirrored) {
                // The main line runs up from 2 px above the centre and the copy runs down from 2
                // px below it, both the same length.
                fftPoints[4 * i + 1] = bounds.height() / 2 - 2;
                fftPoints[4 * i + 3] = bounds.height() / 2 - mag * 2 - 2;
                glowPoints[4 * i + 1] = bounds.height() / 2 + 2;
                glowPoints[4 * i + 3] = bounds.height() / 2 + 2 + mag * 2;
            } else {
                fftPoints[4 * i + 1] = bounds.height();
                fftPoints[4 * i + 3] = bounds.height() - mag * 2;
            }
        }
        canvas.drawLines(fftPoints, linePaint);
        canvas.drawLines(glowPoints, glowPaint);
    }
}
