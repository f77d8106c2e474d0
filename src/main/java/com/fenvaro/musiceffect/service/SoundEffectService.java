package com.fenvaro.musiceffect.service;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import androidx.media.MediaBrowserServiceCompat;

import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;

import equalizer.EffectEvents;
import logging.Logger;

/**
 * Media service base that owns the audio effects of the player's session: equalizer, bass boost,
 * virtualizer, loudness and reverb. Effects a device does not support are left out.
 */
public abstract class SoundEffectService extends MediaBrowserServiceCompat implements EffectEvents.Listener {
    private Equalizer equalizer;
    private BassBoost bassBoost;
    private Virtualizer virtualizer;
    private LoudnessEnhancer loudnessEnhancer;
    private PresetReverb reverb;

    /** The audio session the effects attach to; 0 while there is no player. */
    public abstract int effect_getSessionId();

    public abstract void effect_attachAuxEffect(int effectId);

    public abstract void sendEqBroadcast();

    @Override
    public void onCreate() {
        super.onCreate();
        EffectEvents.register(this);
    }

    @Override
    public void onDestroy() {
        EffectEvents.unregister(this);
        releaseEffects();
        super.onDestroy();
    }

    /** Lite mode, for slower devices, leaves out the virtualizer. */
    protected synchronized void initEffect(boolean reset, boolean lite) {
        if (reset) releaseEffects();
        int session = effect_getSessionId();
        if (session == 0 || equalizer != null) return;
        boolean enabled = EffectConfig.getInstance().enabled;
        try {
            equalizer = new Equalizer(0, session);
            equalizer.setEnabled(enabled);
            bassBoost = new BassBoost(0, session);
            bassBoost.setEnabled(enabled);
            if (!lite) {
                virtualizer = new Virtualizer(0, session);
                virtualizer.setEnabled(enabled);
            }
        } catch (RuntimeException e) {
            Logger.warn("audio effects unavailable: " + e);
        }
        sendEqBroadcast();
    }

    protected synchronized void initLoudness() {
        int session = effect_getSessionId();
        if (session == 0) return;
        try {
            if (loudnessEnhancer == null) loudnessEnhancer = new LoudnessEnhancer(session);
            // level 0..100 maps to a gain of 0..1000 mB
            loudnessEnhancer.setTargetGain(EffectPrefs.getLoudnessLevel(this) * 10);
            loudnessEnhancer.setEnabled(EffectConfig.getInstance().loudnessEnabled);
        } catch (RuntimeException e) {
            Logger.warn("loudness unavailable: " + e);
        }
    }

    /** Builds the effects again, for a new output device. */
    protected void restartAudioEffect() {
        initEffect(true, false);
        initLoudness();
    }

    /** Re-attaches the reverb to the player after a track change, with no preset. */
    protected synchronized void resetReverb() {
        try {
            if (reverb == null) reverb = new PresetReverb(0, 0);
            reverb.setPreset(PresetReverb.PRESET_NONE);
            effect_attachAuxEffect(reverb.getId());
        } catch (RuntimeException e) {
            Logger.warn("reverb unavailable: " + e);
        }
    }

    @Override
    public void onLoudnessChanged(boolean enabled) {
        initLoudness();
    }

    @Override
    public synchronized void onEffectEnabled(boolean enabled) {
        try {
            if (equalizer != null) equalizer.setEnabled(enabled);
            if (bassBoost != null) bassBoost.setEnabled(enabled);
            if (virtualizer != null) virtualizer.setEnabled(enabled);
        } catch (RuntimeException e) {
            Logger.warn("audio effects unavailable: " + e);
        }
    }

    @Override
    public synchronized void onGainChanged(int level) {
        try {
            // level 0..100 maps to a gain of 0..1000 mB, as in initLoudness
            if (loudnessEnhancer != null) loudnessEnhancer.setTargetGain(level * 10);
        } catch (RuntimeException e) {
            Logger.warn("loudness unavailable: " + e);
        }
    }

    private synchronized void releaseEffects() {
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        if (loudnessEnhancer != null) loudnessEnhancer.release();
        if (reverb != null) reverb.release();
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
        loudnessEnhancer = null;
        reverb = null;
    }
}
