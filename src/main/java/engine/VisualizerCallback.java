package engine;

/** The visualizer library's calls to the screen that hosts it (VisualizerManager.setHost). */
public interface VisualizerCallback {
    /** The library dropped the host's engine view. */
    void onVisualizerReleased();

    /** The capture stopped. */
    void onVisualizerStopped();

    /** The visualizer's settings (picture, colour) changed: the host builds it again. */
    void onVisualizerReload();
}
