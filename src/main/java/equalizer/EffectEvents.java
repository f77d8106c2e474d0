/*
 * A static, in-process event bus for effect changes. Screens call the static senders, and each
 * sender synchronously calls the matching method on every registered Listener, on the sender's
 * thread. Listeners are kept in one copy-on-write list shared by the whole process, so they stay
 * registered until unregister is called.
 */
package equalizer;

import java.util.concurrent.CopyOnWriteArrayList;

/** In-process events of the sound effects; the playing service listens and applies them. */
public final class EffectEvents {
    public interface Listener {
        void onLoudnessChanged(boolean enabled);

        /** The effects' master switch was turned on or off. */
        void onEffectEnabled(boolean enabled);

        /** The loudness gain slider moved: level 0 to 100. */
        void onGainChanged(int level);

        /** A whole set of band levels (a preset), in steps of 1 dB, one per band. */
        void onBandsApplied(int[] levels);

        /** One band moved to the given level, in steps of 1 dB. */
        void onBandChanged(int band, int level);

        /** Bass boost strength, 0 to 1000. */
        void onBassChanged(int strength);

        /** Virtualizer strength, 0 to 1000. */
        void onVirtualChanged(int strength);

        /** The volume option (0 is normal volume). */
        void onVolumeChanged(int option);

        /** The preset screen's system mode: its switch or preset changed (see EffectConfig). */
        void onSystemEffectSelected();

        /** The home sound page's bass switch. */
        void onBassEnabled(boolean enabled);

        /** The home sound page's virtualizer switch. */
        void onVirtualizerEnabled(boolean enabled);

        /** The reverb preset (PresetReverb.PRESET_NONE to PRESET_PLATE). */
        void onReverbPreset(short preset);
    }

    /**
     * Copy-on-write: each loop walks a snapshot, so a listener that registers or unregisters
     * during a dispatch causes no ConcurrentModificationException and only affects later events.
     */
    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private EffectEvents() {
    }

    public static void register(Listener listener) {
        // addIfAbsent compares with equals, so registering the same listener twice still yields
        // one call per event.
        listeners.addIfAbsent(listener);
    }

    public static void unregister(Listener listener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener);
    }

    public static void notifyLoudness(boolean enabled) {
        // With no listeners registered, every sender simply does nothing.
        for (Listener listener : listeners) listener.onLoudnessChanged(enabled);
    }

    public static void setEnabled(boolean enabled) {
        for (Listener listener : listeners) listener.onEffectEnabled(enabled);
    }

    public static void setGain(int level) {
        for (Listener listener : listeners) listener.onGainChanged(level);
    }

    public static void onBandsApplied(int[] levels) {
        // Each listener gets its own copy of levels, so edits by one listener reach neither the
        // caller nor the next listener.
        for (Listener listener : listeners) listener.onBandsApplied(levels.clone());
    }

    public static void onBandChanged(int band, int level) {
        // The band index and level go out as plain values, with no range check here.
        for (Listener listener : listeners) listener.onBandChanged(band, level);
    }

    public static void onBassChanged(int strength) {
        for (Listener listener : listeners) listener.onBassChanged(strength);
    }

    public static void onVirtualChanged(int strength) {
        for (Listener listener : listeners) listener.onVirtualChanged(strength);
    }

    public static void onVolumeChanged(int option) {
        for (Listener listener : listeners) listener.onVolumeChanged(option);
    }

    public static void onSystemEffectSelected() {
        for (Listener listener : listeners) listener.onSystemEffectSelected();
    }

    public static void sendBassEnabled(boolean enabled) {
        for (Listener listener : listeners) listener.onBassEnabled(enabled);
    }

    public static void sendVirtualizerEnabled(boolean enabled) {
        for (Listener listener : listeners) listener.onVirtualizerEnabled(enabled);
    }

    public static void sendPreset(short preset) {
        // Preset values are forwarded as given; nothing here limits them to the reverb range named
        // on the listener.
        for (Listener listener : listeners) listener.onReverbPreset(preset);
    }
}
