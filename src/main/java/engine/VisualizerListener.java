/*
 * Callbacks for stepping through visualizers or jumping to one by index.
 */
package engine;

/** A host's choice of visualizer: the next, the previous or a given one. */
public interface VisualizerListener {
    void onNextRequested();

    void onPreviousRequested();

    void onPresetSelected(int index);
}
