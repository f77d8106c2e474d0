/*
 * Builds the effects on the player's session when one exists, applies the settings kept in
 * EffectPrefs and EffectConfig, and changes them as EffectEvents arrive on this listener,
 * registered in onCreate. Subclasses supply the session id, attach the reverb to the player, and
 * send the equalizer broadcast. initEffect builds the equalizer, bass boost and virtualizer once,
 * and initLoudness and onReverbPreset build their effects on first use. releaseEffects frees all
 * of them and clears the fields so they can be built again. The methods that touch effect fields
 * are synchronized on the service.
 */
package com.fenvaro.musiceffect.service;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import android.content.Intent;

import androidx.media.MediaBrowserServiceCompat;

import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;

import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;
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
        // Unregistered before the release: onReverbPreset and initLoudness create their effect
        // when the field is null, so a late event could otherwise rebuild one after release.
        EffectEvents.unregister(this);
        releaseEffects();
        super.onDestroy();
    }

    /** Lite mode, for slower devices, leaves out the virtualizer. */
    protected synchronized void initEffect(boolean reset, boolean lite) {
        // Without reset, an existing equalizer makes this a no-op, so settings are pushed only
        // when the effects are first built.
        if (reset) releaseEffects();
        int session = effect_getSessionId();
        // Session 0 means there is no player, so nothing is built or applied.
        if (session == 0 || equalizer != null) return;
        boolean enabled = isEffectOn();
        try {
            // Priority 0 on the player's session. If a constructor throws, the effects built
            // before it are kept and the rest stay null, which every setter checks.
            equalizer = new Equalizer(0, session);
            equalizer.setEnabled(enabled);
            bassBoost = new BassBoost(0, session);
            // Bass and virtualizer stay on while their own switch in EffectConfig is on, even if
            // the chain is off.
            bassBoost.setEnabled(enabled || EffectConfig.getInstance().bassEnabled);
            if (!lite) {
                virtualizer = new Virtualizer(0, session);
                virtualizer.setEnabled(enabled || EffectConfig.getInstance().virtualizerEnabled);
            }
        } catch (RuntimeException e) {
            Logger.warn("audio effects unavailable: " + e);
        }
        // Runs even after a failure above; the setters skip any effect that was not built.
        applySavedEffect();
        // In system mode applySavedEffect sets only the preset bands, so this is where bass and
        // virtualizer get their kept strength when their own switch is on.
        if (EffectConfig.getInstance().bassEnabled) onBassChanged(EffectPrefs.loadBass(this));
        if (EffectConfig.getInstance().virtualizerEnabled) onVirtualChanged(EffectPrefs.loadVirtual(this));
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
        // A reset also releases the loudness enhancer and the reverb, so both are rebuilt after
        // the equalizer chain.
        initEffect(true, false);
        initLoudness();
        resetReverb();
    }

    /** Re-attaches the reverb to the player after a track change, with the kept preset. */
    protected synchronized void resetReverb() {
        onReverbPreset((short) EffectPrefs.getPreset(this));
    }

    /** The reverb (an auxiliary effect of the output mix) attached to the player's session. */
    @Override
    public synchronized void onReverbPreset(short preset) {
        try {
            // Built once and reused across tracks; every call attaches it again by id through the
            // subclass.
            if (reverb == null) reverb = new PresetReverb(0, 0);
            reverb.setPreset(preset);
            // PRESET_NONE disables the reverb, but it is still attached.
            reverb.setEnabled(preset != PresetReverb.PRESET_NONE);
            effect_attachAuxEffect(reverb.getId());
        } catch (RuntimeException e) {
            Logger.warn("reverb unavailable: " + e);
        }
    }

    @Override
    public void onLoudnessChanged(boolean enabled) {
        initLoudness();
    }

    /** The adjustable chain's switch: on puts its kept values back on the effects. */
    @Override
    public synchronized void onEffectEnabled(boolean enabled) {
        // The kept values go on before the switch, so the effects are turned on with them rather
        // than with older levels.
        if (enabled) applyAdjustValues();
        setEffectsEnabled(enabled);
        // Broadcast only within this package, with the new state in the "enable" extra.
        sendBroadcast(new Intent(EqualizerBroadcaster.getEnableAction(this)).setPackage(getPackageName())
                .putExtra("enable", enabled));
    }

    private synchronized void setEffectsEnabled(boolean enabled) {
        try {
            if (equalizer != null) equalizer.setEnabled(enabled);
            if (bassBoost != null) bassBoost.setEnabled(enabled || EffectConfig.getInstance().bassEnabled);
            if (virtualizer != null) virtualizer.setEnabled(enabled || EffectConfig.getInstance().virtualizerEnabled);
        } catch (RuntimeException e) {
            Logger.warn("audio effects unavailable: " + e);
        }
    }

    /** The chain that plays (EffectConfig.systemMode) decides whether the effects are on. */
    private boolean isEffectOn() {
        EffectConfig config = EffectConfig.getInstance();
        // In system mode a preset must also be chosen: systemEnabled with selectedPreset -1 counts
        // as off.
        return config.systemMode ? config.systemEnabled && config.selectedPreset >= 0 : config.enabled;
    }

    /**
     * Puts the kept values on the effects: in system mode the chosen preset's bands, else the
     * adjustable chain's bands, bass, virtualizer and volume option (EffectPrefs).
     */
    private synchronized void applySavedEffect() {
        EffectConfig config = EffectConfig.getInstance();
        if (config.systemMode) {
            int[] preset = EqualizerBroadcaster.getPresetBands(config.selectedPreset);
            // A preset with no bands leaves the equalizer as it was.
            if (preset != null) onBandsApplied(preset);
        } else {
            applyAdjustValues();
        }
    }

    private synchronized void applyAdjustValues() {
        onBandsApplied(EffectPrefs.loadBandLevels(this));
        onBassChanged(EffectPrefs.loadBass(this));
        onVirtualChanged(EffectPrefs.loadVirtual(this));
        onVolumeChanged(EffectPrefs.loadVolume(this));
    }

    @Override
    public synchronized void onBandsApplied(int[] levels) {
        // Band i gets levels[i]; onBandChanged ignores entries beyond the equalizer's bands.
        for (int band = 0; band < levels.length; band++) onBandChanged(band, levels[band]);
    }

    /** A level step is 1 dB (100 mB), kept inside the equalizer's range. */
    @Override
    public synchronized void onBandChanged(int band, int level) {
        if (equalizer == null) return;
        try {
            // Out-of-range bands are skipped rather than thrown on.
            if (band < 0 || band >= equalizer.getNumberOfBands()) return;
            short[] range = equalizer.getBandLevelRange();
            // Example: level 5 is 500 mB; if the range were -1500..1500, level 20 (2000 mB) would
            // be clamped to 1500. The clamp also keeps the cast to short in range.
            int millibels = Math.max(range[0], Math.min(range[1], level * 100));
            equalizer.setBandLevel((short) band, (short) millibels);
        } catch (RuntimeException e) {
            Logger.warn("equalizer unavailable: " + e);
        }
    }

    @Override
    public synchronized void onBassChanged(int strength) {
        try {
            // Strength is kept in 0..1000 before the cast, so 1500 becomes 1000 and -5 becomes 0.
            if (bassBoost != null) bassBoost.setStrength((short) Math.max(0, Math.min(1000, strength)));
        } catch (RuntimeException e) {
            Logger.warn("bass boost unavailable: " + e);
        }
    }

    /** The home sound page's bass switch: on puts the kept strength back. */
    @Override
    public synchronized void onBassEnabled(boolean enabled) {
        try {
            // Turning the switch off still leaves bass on while the chain is on.
            if (bassBoost != null) bassBoost.setEnabled(enabled || isEffectOn());
        } catch (RuntimeException e) {
            Logger.warn("bass boost unavailable: " + e);
        }
        if (enabled) onBassChanged(EffectPrefs.loadBass(this));
    }

    @Override
    public synchronized void onVirtualizerEnabled(boolean enabled) {
        try {
            if (virtualizer != null) virtualizer.setEnabled(enabled || isEffectOn());
        } catch (RuntimeException e) {
            Logger.warn("virtualizer unavailable: " + e);
        }
        if (enabled) onVirtualChanged(EffectPrefs.loadVirtual(this));
    }

    @Override
    public synchronized void onVirtualChanged(int strength) {
        try {
            // Uses the same 0..1000 clamp as the bass.
            if (virtualizer != null) virtualizer.setStrength((short) Math.max(0, Math.min(1000, strength)));
        } catch (RuntimeException e) {
            Logger.warn("virtualizer unavailable: " + e);
        }
    }

    /**
     * Option 0 leaves the loudness to its own setting; each further option raises the gain by
     * VOLUME_STEP_MB on the loudness enhancer.
     */
    @Override
    public synchronized void onVolumeChanged(int option) {
        // Option 0 or below puts the loudness level and switch back as initLoudness sets them.
        if (option <= 0) {
            initLoudness();
            return;
        }
        int session = effect_getSessionId();
        if (session == 0) return;
        try {
            if (loudnessEnhancer == null) loudnessEnhancer = new LoudnessEnhancer(session);
            // Example: option 2 gives 600 mB, and the enhancer is switched on whatever
            // loudnessEnabled says.
            loudnessEnhancer.setTargetGain(option * VOLUME_STEP_MB);
            loudnessEnhancer.setEnabled(true);
        } catch (RuntimeException e) {
            Logger.warn("loudness unavailable: " + e);
        }
    }

    private static final int VOLUME_STEP_MB = 300;

    /** System mode: the chosen preset's bands go on the equalizer while its switch is on. */
    @Override
    public synchronized void onSystemEffectSelected() {
        EffectConfig config = EffectConfig.getInstance();
        boolean on = config.systemEnabled && config.selectedPreset >= 0;
        if (on) {
            int[] preset = EqualizerBroadcaster.getPresetBands(config.selectedPreset);
            if (preset != null) onBandsApplied(preset);
        }
        // Turning off keeps the current band levels on the equalizer; only the effects are
        // disabled.
        setEffectsEnabled(on);
    }

    @Override
    public synchronized void onGainChanged(int level) {
        // Changes only an enhancer that already exists; before initLoudness has built one, this
        // does nothing.
        try {
            // level 0..100 maps to a gain of 0..1000 mB, as in initLoudness
            if (loudnessEnhancer != null) loudnessEnhancer.setTargetGain(level * 10);
        } catch (RuntimeException e) {
            Logger.warn("loudness unavailable: " + e);
        }
    }

    private synchronized void releaseEffects() {
        // Each effect is released, then all fields are nulled, so initEffect's equalizer check
        // lets them be built again.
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
