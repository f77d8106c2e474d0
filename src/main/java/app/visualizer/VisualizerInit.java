/*
 * Restores the saved visualizer index into the shared VisualizerManager, so a page opens on the
 * visualizer kept at the last shutdown. VisualizerManager.init must have run first, or nothing
 * changes.
 */
package app.visualizer;

import app.data.PrefsUtil;

/** Starts the visualizer library for a page: the visualizer kept last time becomes current. */
public final class VisualizerInit {
    /** The home page's visualizer, kept by VisualizerManager.shutdown(). */
    static final String KEY_INDEX = "visualizer_lib_home_visualizer_index";

    private VisualizerInit() {
    }

    public static void init() {
        VisualizerManager manager = VisualizerManager.getInstance();
        if (manager.getApplication() == null) return;
        int index = (Integer) PrefsUtil.getPreference(manager.getApplication(), KEY_INDEX, 0);
        // An index outside the type list falls back to 0; a saved 9 with eight types gives 0.
        manager.currentTypeIndex = index >= 0 && index < manager.visualizerTypes.length ? index : 0;
    }
}
