/*
 * Draws frequency bars as radial lines around the centre of the bounds: each bar's position in the
 * data sets its angle and its decibel value sets its length. Each drawFftBars call advances phase
 * and rotation, so the ring pulses and spins from frame to frame. When animate is set, it also
 * cycles its colour.
 */
package panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class FftCircleRenderer extends VisualizerRenderer {

    private int step;
    private Paint linePaint;
    float phase = 0f;
    float radiusScale = 0.4f;
    float rotation = 0;
    float innerRatio = 0.4f;

    private boolean animate;

    private float hue = 0;

    public FftCircleRenderer(Paint linePaint, int step, boolean animate) {
        this.linePaint = linePaint;
        this.step = step;
        this.animate = animate;

    }

    /**
     * Red, green and blue follow sine waves 2 radians apart at alpha 128; hue grows by 0.03 per
     * call, so the colour drifts slowly.
     */
    private void cycleColor() {

        int red = (int) Math.floor(128 * (Math.sin(hue) + 1));
        int green = (int) Math.floor(128 * (Math.sin(hue + 2) + 1));
        int blue = (int) Math.floor(128 * (Math.sin(hue + 4) + 1));
        linePaint.setColor(Color.argb(128, red, green, blue));
        hue += 0.03;
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData data, Rect bounds) {
    }

    /**
     * point[0] from 0 to 1 becomes a full-turn angle and point[1] a radial value. Radius is a
     * fixed share of half the width plus innerRatio of half that value, so width 400 gives 120 +
     * 0.2 * value. Phase then scales it between 0.6 and 1.
     */
    private float[] polarPoint(float[] point, android.graphics.Rect boundsRect) {
        double angle = point[0] * 2 * Math.PI;
        float r = boundsRect.width() / 2 * (1 - innerRatio) + (innerRatio * point[1] / 2);
        double scaled = r * (1 - radiusScale + radiusScale * (Math.sin(phase) + 1d) / 2);
        return new float[]{(float) (boundsRect.width() / 2 + Math.sin(angle + rotation) * scaled), (float) (boundsRect.height() / 2 + Math.cos(angle + rotation) * scaled)};
    }

    @Override
    public void drawFftBars(Canvas canvas, DataHolder data, Rect bounds) {
        if (animate) {
            cycleColor();
        }
        for (int i = 0; i < data.data.length / step; i++) {
            byte rfk = data.data[step * i];
            byte ifk = data.data[step * i + 1];
            float magnitude = (rfk * rfk + ifk * ifk);
            // 75 * log10 of the summed squares, or zero when both bytes are zero; 3 and 4 give 25,
            // about 104.8.
            float dbValue = magnitude > 0 ? (float) Math.log10(magnitude) * 75 : 0f;
            float h = bounds.height() / 2;
            // Each bar runs from radial value h - dB / 4 out to h + dB, so it grows mostly
            // outward.
            float[] p = new float[]{step * i / (float) (data.data.length - 1), h - dbValue / 4};
            p = polarPoint(p, bounds);
            fftPoints[4 * i] = p[0];
            fftPoints[4 * i + 1] = p[1];
            p = new float[]{step * i / (float) (data.data.length - 1), h + dbValue};
            p = polarPoint(p, bounds);
            fftPoints[4 * i + 2] = p[0];
            fftPoints[4 * i + 3] = p[1];
        }
        canvas.drawLines(fftPoints, linePaint);
        // These advance only after drawing, so the next frame pulses and spins further.
        phase += 0.13;
        rotation += 0.28;
    }
}
