/*
 * Lets a hosting screen pass its pause and destroy on to the visualizer it holds.
 */
package engine;

/** The screen part that hosts a visualizer engine and its session. */
public interface VisualizerHost {
    void onHostPause();

    void onHostDestroy();
}
