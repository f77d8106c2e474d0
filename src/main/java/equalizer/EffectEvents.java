package equalizer;

import java.util.concurrent.CopyOnWriteArrayList;

/** In-process events of the sound effects; the playing service listens and applies them. */
public final class EffectEvents {
    public interface Listener {
        void onLoudnessChanged(boolean enabled);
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
}
