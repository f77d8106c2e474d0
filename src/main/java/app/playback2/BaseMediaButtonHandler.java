/*
 * Subclasses decide what each single hook press does.
 */
package app.playback2;

/** A media-button handler: the hook (headset) button's presses arrive here one by one. */
public abstract class BaseMediaButtonHandler {
    protected abstract void onHookPressed();
}
