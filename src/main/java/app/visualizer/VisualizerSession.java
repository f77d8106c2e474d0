/*
 * Connects the music service's audio session to a VisualizerEngine. The constructor opens and
 * configures an Android Visualizer on that session and then loads the engine. The capture
 * callbacks forward each frame while active is true. pause stops capture and tells the host;
 * dispose releases the Visualizer for good.
 */
package app.visualizer;

import android.media.audiofx.Visualizer;

import com.fenvaro.musiclib.service.MusicService;

import engine.VisualizerEngine;
import engine.VisualizerHost;

/**
 * Captures the playing audio for an engine: an android.media.audiofx.Visualizer on MusicService's
 * audio session, whose waveform and FFT frames go to the engine while the session is active.
 */
public class VisualizerSession implements Visualizer.OnDataCaptureListener {
    private final VisualizerEngine engine;
    private final VisualizerHost host;
    private Visualizer visualizer;
    /**
     * True from the start, so frames reach the engine as soon as capture begins.
     */
    private boolean active = true;

    public VisualizerSession(VisualizerEngine engine, VisualizerHost host) {
        this.engine = engine;
        this.host = host;
        MusicService service = MusicService.getInstance();
        // Without a running service no Visualizer is made and the engine is not loaded; pause and
        // dispose then skip the capture calls.
        if (service == null) {
            return;
        }
        try {
            visualizer = new Visualizer(service.getAudioSessionIdFromEq());
            // Android's Visualizer accepts a new capture size only while disabled, so it is
            // disabled before setCaptureSize and enabled again once the listener is set.
            visualizer.setEnabled(false);
            try {
                // Asks for the largest capture size in the allowed range; a failure here is only
                // logged and the default size stays.
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Captures at half the maximum rate; waveform frames are always requested, FFT frames
            // unless the engine's requiredDataType is 1.
            visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2,
                    true, engine.requiredDataType() != 1);
            visualizer.setEnabled(true);
            engine.load();
        } catch (Exception e) {
            // Any exception in this block leaves visualizer null, so later calls treat the session
            // as having no capture.
            e.printStackTrace();
            visualizer = null;
        }
    }

    /** Stops or resumes handing frames to the engine; the capture goes on. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Stops the capture until the session is built again. */
    public void pause() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
        if (host != null) {
            host.onHostPause();
        }
    }

    /** Ends the capture and lets the Visualizer go. */
    public void dispose() {
        // active is cleared first, so a frame delivered while releasing is not forwarded.
        active = false;
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }

    public Visualizer getVisualizer() {
        return visualizer;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
        if (active) {
            // Waveform and FFT frames arrive in separate calls, so each call passes null for the
            // other array.
            engine.processFrame(waveform, null);
        }
    }

    @Override
    public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
        if (active) {
            engine.processFrame(null, fft);
        }
    }
}
