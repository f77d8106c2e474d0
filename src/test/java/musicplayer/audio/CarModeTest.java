/*
 * Checks car mode against real playback under Robolectric. setUp adds two tracks, starts the first
 * one from the main screen's play toggle, pauses choreographer frames and then builds the car mode
 * screen. Both tests use that playback state through MusicService's singleton and call
 * host.settle() after each action, so queued work finishes before any assertion runs. After a
 * skip, relay copies the service session's current metadata into the screen's own platform
 * MediaController by reflection, so the title the screen shows can be checked.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.library.CarModeView;
import com.fenvaro.musiclib.service.MusicService;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import app.playback.MediaNotificationManager;
import app.playback2.EqualizerSyncController;
import app.res.dimens.ResourceIdsA;
import carmode.CarModeActivity;
import musicplayer.audio.activity.MainActivity;

/** Car mode, which no screen opens in this version, through a subclass as a host would give. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CarModeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The empty override makes the start hook do nothing. Tests build this subclass rather than
     * CarModeActivity itself.
     */
    public static class CarMode extends CarModeActivity {
        @Override
        public void onCarModeStart() {
        }
    }

    /** What SessionRelay does for the screens: the session's metadata reaches the screen's controller. */
    private static void relay(CarModeActivity screen) throws ReflectiveOperationException {
        // Reads a private field of the running service. If the name does not match,
        // getDeclaredField throws NoSuchFieldException, and relay passes that on to the test.
        Field session = MusicService.class.getDeclaredField("mediaSessionController");
        session.setAccessible(true);
        MediaMetadata metadata = (MediaMetadata) ((MediaNotificationManager) session.get(MusicService.getInstance()))
                .getMetadata().getMediaMetadata();
        // Unwraps two private layers: the screen's favoriteController, then that object's compat
        // controller. The result is the platform MediaController that Robolectric shadows.
        Field helper = CarModeActivity.class.getDeclaredField("favoriteController");
        helper.setAccessible(true);
        Field controller = EqualizerSyncController.class.getDeclaredField("controller");
        controller.setAccessible(true);
        MediaController platform = (MediaController) ((MediaControllerCompat) controller.get(helper.get(screen))).getMediaController();
        // setMetadata makes later getMetadata calls return the new track. executeOnMetadataChanged
        // fires the registered callbacks. Idling the main looper then runs anything those
        // callbacks posted.
        shadowOf(platform).setMetadata(metadata);
        shadowOf(platform).executeOnMetadataChanged(metadata);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private AppHost host;
    private ActivityController<CarMode> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        // The files are added in this order. Both tests expect A Song to be current after the play
        // toggle and B Song after one skip.
        for (String title : new String[]{"A Song", "B Song"}) {
            host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 60000), "Ana", "One");
        }
        // Called before any activity is built, so that service bindings made during setup can be
        // answered.
        host.offerBoundServices();
        android.app.Activity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        // Starts playback of the first track. settle lets the service finish switching to it
        // before car mode opens.
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        // frames run as the clock moves, not all at once, so the screen's progress animator doesn't run the song to its end
        ShadowChoreographer.setPaused(true);
        // setup takes the screen through create, start and resume. The controller is kept so the
        // second test can pause and resume this same instance.
        controller = Robolectric.buildActivity(CarMode.class).setup();
        host.settle();
    }

    @Test
    public void carModeShowsThePlayingSongAndItsNextButtonSkips() throws Exception {
        CarMode carMode = controller.get();
        CarModeView view = carMode.findViewById(ResourceIdsA.car_mode_view);
        assertEquals("A Song", MusicService.getInstance().getCurrentMusic().getTitle());
        ((ViewGroup) view.getChildAt(4)).getChildAt(3).performClick();
        host.settle();
        assertEquals("B Song", MusicService.getInstance().getCurrentMusic().getTitle());
        // The service has already moved to B Song. The screen's label is checked only after relay
        // has delivered the new metadata.
        relay(carMode);
        assertEquals("B Song", ((TextView) view.getChildAt(1)).getText().toString());
    }

    @Test
    public void theNextKeyStillSkipsAfterTheScreenPausesAndResumes() {
        // Runs the screen through a full pause and resume before the key is sent. The test then
        // checks that media key handling survives that cycle.
        CarMode carMode = controller.pause().resume().get();
        // dispatchKeyEvent returns true only when some handler consumed the key. Only ACTION_DOWN
        // is sent.
        assertTrue(carMode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        host.settle();
        assertEquals("B Song", MusicService.getInstance().getCurrentMusic().getTitle());
    }
}
