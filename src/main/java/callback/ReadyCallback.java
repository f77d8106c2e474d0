/*
 * A single no-argument callback for when setup has finished.
 */
package callback;

/** Called once the session metadata, cover included, is in place. */
public interface ReadyCallback {
    void onReady();
}
