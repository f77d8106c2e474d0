// STAND-IN: the FPlay OpenGL visualizer engine (native GL renderer, libVisualizerJni), which
// can't be had here. A plain View that takes the engine calls, keeps the last frames it is fed
// and their count, and draws nothing.
package br.com.carlosrafaelgn.fplay.visualizer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import engine.VisualizerEngine;

public class OpenGLVisualizerJni extends View implements VisualizerEngine {
    public final int type;
    public boolean loaded, resumed, released;
    public int frames;
    public byte[] lastWaveform, lastFft;

    public OpenGLVisualizerJni(Context context, boolean landscape, Intent intent) {
        super(context);
        type = intent == null ? 0 : intent.getIntExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 0);
    }

    @Override public int requiredDataType() { return 2; }
    @Override public void load() { loaded = true; }
    @Override public void cancelLoading() { loaded = false; }
    @Override public void onActivityResume() { resumed = true; }
    @Override public void onActivityPause() { resumed = false; }

    @Override
    public void processFrame(byte[] waveform, byte[] fft) {
        if (waveform != null) lastWaveform = waveform;
        if (fft != null) lastFft = fft;
        frames++;
    }

    @Override public void releaseView() { released = true; }
    @Override public void release() { released = true; }
}
