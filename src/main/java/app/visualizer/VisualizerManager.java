/*
 * Keeps one lazily created instance that holds the application, the current index into
 * visualizerTypes and an optional host page. init must run before getImageChanger or
 * VisualizerInit.init can do anything, since both need the application. shutdown saves the index
 * for a hosting page, tells the host, and drops the instance so every field starts over.
 */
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
    /**
     * Index into visualizerTypes; VisualizerInit keeps it in range when it restores a saved value.
     */
    public int currentTypeIndex;
    public boolean toggleStyleEnabled;
    public boolean toggleStyleOn;

    private VisualizerManager() {
    }

    public static VisualizerManager getInstance() {
        // Builds the instance on the first call and again on the first call after each shutdown.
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

    /** The page that hosts the library (the home visualizer page); null for the panel. */
    private engine.VisualizerCallback host;
    private ImageChanger imageChanger;
    /** The home page's menu button steps to the next visualizer while set. */
    public boolean imageEnabled = true;

    public void setHost(engine.VisualizerCallback host) {
        this.host = host;
        // The cached ImageChanger was built with the previous host, so it is dropped and rebuilt
        // for the new host on the next request.
        imageChanger = null;
    }

    public boolean isAvailable() {
        return application != null;
    }

    public ImageChanger getImageChanger() {
        // Returns null until init has supplied an application; otherwise one changer is built per
        // host.
        if (imageChanger == null && application != null) imageChanger = new ImageChanger(application, host);
        return imageChanger;
    }

    /**
     * Drops the manager; the next getInstance() starts afresh. A hosting page's visualizer is kept
     * (VisualizerInit puts it back) and the page is told its view is dropped.
     */
    public static void shutdown() {
        // The index is saved only when both a host page and an application are set, so the panel,
        // which has no host, leaves the stored value alone.
        if (instance != null && instance.host != null && instance.application != null) {
            app.data.PrefsUtil.putPreference(instance.application, VisualizerInit.KEY_INDEX, instance.currentTypeIndex);
            instance.host.onVisualizerReleased();
        }
        instance = null;
    }
}
