package app.homeplay;

import android.content.Context;

import com.fenvaro.musiclib.renderer.VisualizerView;

import app.renderer.BarRenderer;
import app.renderer.CircleRenderer;
import app.renderer.WaveRenderer;

/**
 * Swaps the renderer on a VisualizerView according to a numeric type.
 */
public class VisualizerRenderers {
    private Context context;

    public VisualizerRenderers(Context context) {
        this.context = context;
    }

    public void applyWaveRenderer(VisualizerView visualizerView, int foreColor, int backColor) {
        WaveRenderer renderer = new WaveRenderer(context, foreColor, backColor);
        visualizerView.addRenderer(renderer);
    }

    public void applyBarRenderer(VisualizerView visualizerView, int foreColor, int backColor) {
        BarRenderer renderer = new BarRenderer(
               context,
               foreColor, backColor
       );
        visualizerView.addRenderer(renderer);
    }

    public void applyCircleRenderer(VisualizerView visualizerView, int foreColor, int backColor) {
        CircleRenderer renderer = new CircleRenderer(context, 0.0f,foreColor, backColor);
        // Uses the view's current size, which is 0 before the view has been laid out.
        renderer.setSize(visualizerView.getWidth(), visualizerView.getHeight());
        visualizerView.addRenderer(renderer);
    }

    /**
     * Type 0 is bars, 1 is circle and 2 is wave; any other type clears the renderers and adds
     * none.
     */
    public void applyRenderer(VisualizerView visualizerView, int type, int foreColor, int backColor) {
        if (visualizerView == null) {
            return;
        }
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
