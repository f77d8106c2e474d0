/*
 * Static presets that each replace a VisualizerView's renderers with one canvas renderer, drawn
 * with a Paint from the shared recipe; applying a preset discards whatever skin was set before.
 */
package panel;

import android.graphics.Color;
import android.graphics.Paint;

import com.fenvaro.visualizerlib.eq.VisualizerView;

/** The four canvas skins of VisualizerView that the panel offers after the OpenGL types. */
public final class VisualizerSkins {
    private VisualizerSkins() {
    }

    /**
     * All skin strokes are anti-aliased; color is a packed ARGB int.
     */
    private static Paint paint(float width, int color) {
        Paint p = new Paint();
        p.setStrokeWidth(width);
        p.setAntiAlias(true);
        p.setColor(color);
        return p;
    }

    /** Mirrored FFT bars with their glow. */
    public static void applyFirst(VisualizerView view) {
        // Clearing before adding makes the new renderer replace the current set instead of joining
        // it.
        view.clearRenderers();
        // Alpha 200 of 255 leaves this blue about 78 percent opaque.
        view.addRenderer(new FftBarRenderer(2, paint(8f, Color.argb(200, 56, 138, 252)), true));
    }

    /** FFT lines on a pulsing, turning circle, changing colour. */
    public static void applySecond(VisualizerView view) {
        view.clearRenderers();
        // Fully opaque; the third skin reuses this same colour and width.
        view.addRenderer(new FftCircleRenderer(paint(3f, Color.argb(255, 222, 92, 143)), 32, true));
    }

    /** The waveform as a pulsing ring, changing colour. */
    public static void applyThird(VisualizerView view) {
        view.clearRenderers();
        view.addRenderer(new WaveLineRenderer(paint(3f, Color.argb(255, 222, 92, 143)), true));
    }

    /** FFT bars standing on the bottom edge. */
    public static void applyFourth(VisualizerView view) {
        view.clearRenderers();
        view.addRenderer(new FftBarRenderer(4, paint(12f, Color.argb(255, 0, 252, 255)), false));
    }
}
