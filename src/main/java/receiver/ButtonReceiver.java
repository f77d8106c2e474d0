package receiver;

import androidx.media.session.MediaButtonReceiver;

/** The media-button receiver named to the session where the plain session cannot be made. */
public class ButtonReceiver extends MediaButtonReceiver {
}
