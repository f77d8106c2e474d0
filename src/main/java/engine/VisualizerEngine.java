/*
 * Contract an engine view fulfils for its host: it loads, follows the host's lifecycle through the
 * activity calls, draws each captured frame handed to processFrame, and is released through
 * separate view and engine calls.
 */
package engine;

/**
 * A visualizer engine the panel hosts as a view: it loads, follows the host's resume and pause,
 * and draws the audio frames its VisualizerSession hands it.
 */
public interface VisualizerEngine {
    /** 0: needs no captured audio (load() starts it); otherwise it is fed by a VisualizerSession. */
    int requiredDataType();

    void load();

    void cancelLoading();

    void onActivityResume();

    void onActivityPause();

    /** One captured frame (either array may be null when only the other was captured). */
    void processFrame(byte[] waveform, byte[] fft);

    void releaseView();

    void release();
}
