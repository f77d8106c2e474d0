package com.fenvaro.visualizerlib.eq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import panel.DataHolder;
import panel.VisualizerRenderer;
import panel.WaveformData;

/**
 * A class that draws visualizations of data received from a
 * {@link Visualizer.OnDataCaptureListener#onWaveFormDataCapture } and
 * {@link Visualizer.OnDataCaptureListener#onFftDataCapture }
 */
public class VisualizerView extends View implements Visualizer.OnDataCaptureListener {
    private byte[] waveform;
    private byte[] fft;
    private Rect bounds = new Rect();

    // paints for drawing on the visualizer canvas
    private Paint flashPaint = new Paint();
    private Paint multiplyPaint = new Paint();

    // when set, the next frame is flashed once
    boolean flashPending = false;

    // Bitmap canvas
    Bitmap bitmap;
    Canvas canvas;

    private Visualizer visualizer;
    private Set<VisualizerRenderer> renderers;

    public VisualizerView(Context context) {
        this(context, null, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        Log.d("TAGF", "VisualizerView_init");
        waveform = null;
        fft = null;
        // Initialize paint / effect stuff
        flashPaint.setColor(Color.argb(122, 255, 255, 255));
        multiplyPaint.setColor(Color.argb(238, 255, 255, 255));
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        // Create a set for our renderers
        renderers = new HashSet<VisualizerRenderer>();
    }

    // Attaches a visualizer to the given audio session and starts capturing waveform and FFT data.
    public void startVisualizer(int mAudioSessionId) {
        release();
        visualizer = null;
        try {
            visualizer = new Visualizer(mAudioSessionId);
            // Capture size can only be changed while the visualizer is disabled, so it is switched
            // off before resizing and switched on again last.
            visualizer.setEnabled(false);
            try {
                // Index 1 of the range is the largest capture size. A failure here is caught on
                // its own, so capture still starts with the default size.
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The rate is in milliHertz, and half the maximum rate is used. Both flags are true,
            // so waveform and FFT callbacks are both delivered.
            visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
            visualizer.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Where the frames come from. Mode 0 follows the music: the view captures the music
     * service's audio session itself. Any other mode leaves it to setWaveform and setFft.
     */
    public void setMode(int mode) {
        if (mode == 0) {
            com.fenvaro.musiclib.service.MusicService service = com.fenvaro.musiclib.service.MusicService.getInstance();
            if (service != null) {
                startVisualizer(service.getAudioSessionIdFromEq());
            }
        } else {
            release();
            visualizer = null;
        }
    }

    /** Drops the frames drawn so far and the kept data, so the next skin starts on a clear view. */
    public void reset() {
        waveform = null;
        fft = null;
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
        }
    }

    public void pauseVisualizer() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
    }

    public void setWaveform(byte[] bytes) {
        waveform = bytes;
        invalidate();
    }

    public void setFft(byte[] ffts) {
        fft = ffts;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing bounds cover the whole view
        bounds.set(0, 0, getWidth(), getHeight());

        // The bitmap and its canvas are created once, from the first canvas with a non-zero size,
        // and are not resized afterwards.
        if (canvas.getWidth() > 0 && canvas.getHeight() > 0) {

            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Bitmap canvas
            if (this.canvas == null) {
                this.canvas = new Canvas(bitmap);
            }

            // The last waveform and FFT arrays are drawn again on every frame until a callback
            // replaces them. Either one may still be null.
            if (waveform != null) {
                WaveformData waveformData = new WaveformData(waveform);
                for (VisualizerRenderer renderer : renderers) {
                    renderer.drawWave(this.canvas, waveformData, bounds);
                }
            }
            if (fft != null) {
                DataHolder fftData = new DataHolder(fft);
                for (VisualizerRenderer renderer : renderers) {
                    renderer.drawFft(this.canvas, fftData, bounds);
                }
            }
            // fade out what was drawn in earlier frames
            this.canvas.drawPaint(multiplyPaint);
            // make whole screen flash if triggered.
            if (flashPending) {
                // The flag is cleared before drawing, so one request gives exactly one flash: a
                // white overlay of about 48% (alpha 122).
                flashPending = false;
                this.canvas.drawPaint(flashPaint);
            }
            // The identity matrix draws the bitmap unscaled at the top-left corner.
            canvas.drawBitmap(bitmap, new Matrix(), null);
        }
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {
        setFft(bytes);
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int i) {
        setWaveform(bytes);
    }

    /**
     * Add a renderer to the list of renderers
     *
     * @param renderer The new renderer to be added to the list
     */
    public void addRenderer(VisualizerRenderer renderer) {
        // Null renderers are ignored. The set also ignores a renderer that is already present.
        if (renderer != null) {
            renderers.add(renderer);
        }
    }

    /**
     * Clear the list of renderers
     */
    public void clearRenderers() {
        renderers.clear();
    }
}
