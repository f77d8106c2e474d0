/*
 * Draws the waveform as a ring of line segments around the centre of the bounds: the sample index
 * gives the angle and the amplitude gives the radius. Each drawWaveform call makes the ring grow
 * and shrink through rotation. When animate is set, it also cycles its colour. Bar drawing does
 * nothing here.
 */
package panel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WaveLineRenderer extends VisualizerRenderer {

    private Paint paint;
    float rotation = 0;
    float innerRatio = 0.33f;
    private boolean animate;

    private float hue = 0;

    public WaveLineRenderer(Paint paint, boolean animate) {
        this.paint = paint;
        this.animate = animate;
    }

    private void cycleColor() {

        int red = (int) Math.floor(128 * (Math.sin(hue) + 1));
        int green = (int) Math.floor(128 * (Math.sin(hue + 2) + 1));
        int blue = (int) Math.floor(128 * (Math.sin(hue + 4) + 1));
        paint.setColor(Color.argb(128, red, green, blue));
        hue += 0.03;
    }

    private float[] polarPoint(float[] point, Rect boundsRect) {
        double angle = point[0] * 2 * Math.PI;
        float r = boundsRect.width() / 2 * (1 - innerRatio) + (innerRatio * point[1] / 2);
        // The size factor (1.2 + sin(rotation)) / 2.2 swings between about 0.09 and 1; rotation
        // here does not turn the angle.
        double scaled = r * (1.2 + Math.sin(rotation)) / 2.2;
        return new float[]{(float) (boundsRect.width() / 2 + Math.sin(angle) * scaled), (float) (boundsRect.height() / 2 + Math.cos(angle) * scaled)};
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData data, Rect bounds) {

        if (animate) {
            cycleColor();
        }

        // Each segment joins sample i to sample i + 1, so n samples fill n - 1 lines and the last
        // angle meets the first.
        for (int i = 0; i < data.samples.length - 1; i++) {
            // Casting sample + 128 back to byte flips its top bit, so -128 becomes 0 and 0 becomes
            // -128; with height 400 these give radial values 200 and 0.
            float[] p = new float[]{i / (float) (data.samples.length - 1), bounds.height() / 2 + (byte) (data.samples[i] + 128) * (bounds.height() / 2) / 128};
            p = polarPoint(p, bounds);
            wavePoints[4 * i] = p[0];
            wavePoints[4 * i + 1] = p[1];
            p = new float[]{(i + 1) / (float) (data.samples.length - 1), bounds.height() / 2 + (byte) (data.samples[i + 1] + 128) * (bounds.height() / 2) / 128};
            p = polarPoint(p, bounds);
            wavePoints[4 * i + 2] = p[0];
            wavePoints[4 * i + 3] = p[1];
        }
        canvas.drawLines(wavePoints, paint);
        rotation += 0.04;

    }

    @Override
    public void drawFftBars(Canvas canvas, DataHolder data, Rect bounds) {

    }
}
