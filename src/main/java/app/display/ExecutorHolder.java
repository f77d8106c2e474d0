/*
 * Holds one single-thread executor, created when the class loads. The field is final, so after
 * shutdown it takes no new tasks for the rest of the process.
 */
package app.display;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor of the player; shut down when the music service ends. */
public final class ExecutorHolder {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ExecutorHolder() {
    }

    public static synchronized void shutdown() {
        executor.shutdown();
    }
}
