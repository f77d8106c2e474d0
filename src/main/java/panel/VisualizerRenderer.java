/*
 * Template base for canvas visualizer renderers. The final drawWave and drawFft make sure the
 * shared point buffers can hold the frame, then call the subclass's abstract method, which fills
 * and draws them. Buffers live across frames and are reallocated only when a frame needs more
 * room.
 */
package panel;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Base of the canvas renderers that VisualizerView draws with. The entry points size the point
 * arrays (4 floats per line segment) for the data before the renderer's own drawing fills them.
 */
public abstract class VisualizerRenderer {
    protected float[] fftPoints;
    protected float[] glowPoints;
    protected float[] wavePoints;

    public abstract void drawWaveform(Canvas canvas, WaveformData data, Rect bounds);

    public abstract void drawFftBars(Canvas canvas, DataHolder data, Rect bounds);

    /** Draws one waveform frame. */
    public final void drawWave(Canvas canvas, WaveformData data, Rect bounds) {
        // Four floats per sample make one x0,y0,x1,y1 segment, so 256 samples need 1024. A later
        // 128-sample frame keeps the 1024-float array, so subclasses should bound loops by the
        // data length, not the array's.
        if (wavePoints == null || wavePoints.length < data.samples.length * 4) {
            wavePoints = new float[data.samples.length * 4];
        }
        drawWaveform(canvas, data, bounds);
    }

    /** Draws one FFT frame. */
    public final void drawFft(Canvas canvas, DataHolder data, Rect bounds) {
        if (fftPoints == null || fftPoints.length < data.data.length * 4) {
            fftPoints = new float[data.data.length * 4];
            // glowPoints is reallocated only alongside fftPoints, so here both get the same
            // length.
            glowPoints = new float[data.data.length * 4];
        }
        drawFftBars(canvas, data, bounds);
    }
}
