/*
 * Reflection helper that feeds the music service session's metadata into a screen's controller.
 */
package musicplayer.audio;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.session.MediaControllerCompat;

import com.fenvaro.musiclib.service.MusicService;

import java.lang.reflect.Field;

import app.playback.MediaNotificationManager;

/**
 * The system's media-session service, which Robolectric leaves out: it hands what the music
 * service's session last published as its metadata to the controller a screen holds on it.
 */
final class SessionRelay {
    private SessionRelay() {
    }

    /** The screen's controller (its EqualizerSyncController's, in the field named) hears the session's metadata. */
    static void relay(Object screen, String helperField) throws ReflectiveOperationException {
        // Reads the service's private session field by reflection.
        MediaNotificationManager session = (MediaNotificationManager) field(MusicService.getInstance(), "mediaSessionController");
        // Unwraps the compat metadata to the framework object the shadow takes.
        MediaMetadata metadata = (MediaMetadata) session.getMetadata().getMediaMetadata();
        MediaControllerCompat compat = (MediaControllerCompat) field(field(screen, helperField), "controller");
        MediaController controller = (MediaController) compat.getMediaController();
        // The metadata is both stored and announced, so getters and registered callbacks both see
        // it.
        shadowOf(controller).setMetadata(metadata);
        shadowOf(controller).executeOnMetadataChanged(metadata);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the owner's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
