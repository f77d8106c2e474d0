/*
 * Declares a single callback, onEvent, taking one MediaEvent.
 */
package app.events;

import media.MediaEvent;

public interface EventListener {
    void onEvent(MediaEvent event);
}
