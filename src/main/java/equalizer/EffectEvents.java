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
    }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private EffectEvents() {
    }

    public static void register(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyLoudness(boolean enabled) {
        for (Listener listener : listeners) listener.onLoudnessChanged(enabled);
    }

    public static void setEnabled(boolean enabled) {
        for (Listener listener : listeners) listener.onEffectEnabled(enabled);
    }

    public static void setGain(int level) {
        for (Listener listener : listeners) listener.onGainChanged(level);
    }
}
