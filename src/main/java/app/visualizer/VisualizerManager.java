package app.visualizer;

/**
 * The visualizer library's state: the OpenGL visualizer types, which one is current, and the
 * toggle style that the style lists offer first.
 */
public final class VisualizerManager {
    private static VisualizerManager instance;

    /** The OpenGL visualizer types, in the order the panel and the style lists step through. */
    public final String[] visualizerTypes = {"NORMAL", "SPECTRUM2", "LIQUID", "LIQUIE_POWER_SAVER",
            "SPIN", "PARTICLE", "PARTICE_IMMERSIVE", "COLOR_WAVES"};
    public int currentTypeIndex;
    public boolean toggleStyleEnabled;
    public boolean toggleStyleOn;

    private VisualizerManager() {
    }

    public static VisualizerManager getInstance() {
        if (instance == null) {
            instance = new VisualizerManager();
        }
        return instance;
    }

    private android.app.Application application;

    /** Binds the manager to the app; the style choice starts from the first type. */
    public void init(android.app.Application application) {
        this.application = application;
    }

    public android.app.Application getApplication() {
        return application;
    }

    /** Drops the manager; the next getInstance() starts afresh. */
    public static void shutdown() {
        instance = null;
    }
}
