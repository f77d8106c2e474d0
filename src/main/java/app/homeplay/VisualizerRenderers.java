/*
 * Puts one of three drawing renderers on a VisualizerView in the chosen colours. applyRenderer
 * clears the existing renderers and then adds a bar, circle or wave renderer by type number. Each
 * builder gets its stroke from the shared paint helper, which also sets the view's background
 * colour and scales the stroke width by screen density.
 */
package app.homeplay;

import android.content.Context;
import android.graphics.Paint;

import com.fenvaro.visualizerlib.eq.VisualizerView;

import panel.FftBarRenderer;
import panel.FftCircleRenderer;
import panel.WaveLineRenderer;

public class VisualizerRenderers {
    /**
     * Used only to read the display density for stroke widths.
     */
    private Context context;

    public VisualizerRenderers(Context context) {
        this.context = context;
    }

    /** A stroke paint in the fore colour; the back colour goes under the view's drawing. */
    private Paint paint(VisualizerView visualizerView, int foreColor, int backColor, float width) {
        visualizerView.setBackgroundColor(backColor);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The width is given in dp and turned into pixels: 4f at density 2.0 gives an 8 px stroke.
        paint.setStrokeWidth(width * context.getResources().getDisplayMetrics().density);
        paint.setColor(foreColor);
        return paint;
    }

    public void applyWaveRenderer(VisualizerView visualizerView, int foreColor, int backColor) {
        WaveLineRenderer renderer = new WaveLineRenderer(paint(visualizerView, foreColor, backColor, 1.5f), false);
        visualizerView.addRenderer(renderer);
    }

    public void applyBarRenderer(VisualizerView visualizerView, int foreColor, int backColor) {
        FftBarRenderer renderer = new FftBarRenderer(4, paint(visualizerView, foreColor, backColor, 4f), false);
        visualizerView.addRenderer(renderer);
    }

    public void applyCircleRenderer(VisualizerView visualizerView, int foreColor, int backColor) {
        // The circle takes the drawing bounds of each frame, so it follows the view's size.
        FftCircleRenderer renderer = new FftCircleRenderer(paint(visualizerView, foreColor, backColor, 2f), 8, false);
        visualizerView.addRenderer(renderer);
    }

    public void applyRenderer(VisualizerView visualizerView, int type, int foreColor, int backColor) {
        // A null view is ignored.
        if (visualizerView == null) {
            return;
        }
        // Clearing first keeps a single renderer on the view. A type other than 0, 1 or 2 leaves
        // it with none.
        visualizerView.clearRenderers();
        switch (type) {
            case 0:
                applyBarRenderer(visualizerView, foreColor, backColor);
                break;
            case 1:
                applyCircleRenderer(visualizerView, foreColor, backColor);
                break;
            case 2:
                applyWaveRenderer(visualizerView, foreColor, backColor);
                break;
        }
    }
}
