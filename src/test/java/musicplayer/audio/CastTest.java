/*
 * Drives CastLauncher.castVideo end to end under Robolectric. The host's launcher opens
 * SearchDeviceActivity, the user picks one of two registered renderers, the OK result makes the
 * host start MediaControllerActivity, and the controller gives the renderer an HTTP URI and drives
 * play, pause and seek on it. Discovery and polling run on real threads, so the waits mix
 * Thread.sleep with idling the main looper. A second test checks that an empty path only shows a
 * toast.
 */
package musicplayer.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.ui.cast.ui.activity.controller.MediaControllerActivity;
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import activityresult.ActivityLauncher;
import app.cast.CastLauncher;
import app.media2.MediaRepository;
import castcore.CastCoreSDK;
import mediatype.MediaType2;
import upnp.RendererDevice;
import upnp.UpnpServiceManager;

/** Casting a video (CastLauncher.castVideo) to the in-process renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The launcher is built in onCreate, and setTheme comes before super.onCreate because
     * AppCompatActivity needs an AppCompat theme when it sets up its window.
     */
    public static class Host extends AppCompatActivity {
        ActivityLauncher<Intent, ActivityResult> launcher;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            launcher = new ActivityLauncher<>(this, new ActivityResultContracts.StartActivityForResult());
        }
    }

    /**
     * Polls up to 100 times, 50 ms of real time apart, idling the main looper after each sleep so
     * posted callbacks run; the final assertTrue fails the test once about five seconds pass
     * without the condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void castsAVideoToTheChosenRendererAndControlsIt() throws Exception {
        // This renderer has no duration and serves only as a second entry in the device list.
        UpnpServiceManager.Companion.getInstance().register(new RendererDevice("Living room TV", "uuid:renderer-1").getDevice());
        RendererDevice renderer = new RendererDevice("Bedroom TV", "uuid:renderer-2");
        // 60000 ms is the track length that later becomes the controller seek bar's maximum.
        renderer.setTrackDurationMs(60000);
        UpnpServiceManager.Companion.getInstance().register(renderer.getDevice());
        File video = folder.newFile("Clip.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3, 4, 5});
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        CastLauncher.INSTANCE.castVideo(host, host.launcher, video.getPath(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SearchDeviceActivity.class.getName(), search.getComponent().getClassName());

        SearchDeviceActivity searchScreen = Robolectric.buildActivity(SearchDeviceActivity.class, search).setup().get();
        ListView list = searchScreen.findViewById(R.id.lv_cast_devices);
        // Both renderers are found before the main thread runs again, and each is listed.
        Thread.sleep(3000);
        await(() -> list.getAdapter().getCount() == 2);
        // The adapter's order is not fixed, so the bedroom row's index is read from the list
        // before it is tapped.
        int bedroom = "Bedroom TV".equals(list.getAdapter().getItem(0)) ? 0 : 1;
        assertEquals("Bedroom TV", list.getAdapter().getItem(bedroom));
        list.performItemClick(null, bedroom, bedroom);
        // Waits at most 40 rounds for the search screen to finish with its result.
        for (int i = 0; i < 40 && !searchScreen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(searchScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(searchScreen).getResultCode());

        // receiveResult hands the search screen's RESULT_OK back to the host, which then starts
        // the controller.
        shadowOf(host).receiveResult(search, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent controller = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaControllerActivity.class.getName(), controller.getComponent().getClassName());
        MediaControllerActivity screen = Robolectric.buildActivity(MediaControllerActivity.class, controller).setup().get();
        await(() -> renderer.getUri() != null);
        // The renderer is given the file over HTTP, which it can fetch from another machine.
        assertTrue(renderer.getUri().startsWith("http://"));
        // Fetching the URI over a real connection checks that the served body is the file's exact
        // five bytes.
        try (InputStream in = new URL(renderer.getUri()).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }

        screen.findViewById(R.id.btn_cast_play).performClick();
        await(() -> renderer.getTransportState().equals("PLAYING"));
        // Three seconds of looper time in PLAYING are expected to move the renderer to 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3000, renderer.position());
        // The controller learns that the renderer plays from its transport poll, then pauses it.
        android.widget.Button play = screen.findViewById(R.id.btn_cast_play);
        await(() -> play.getText().toString().equals("Pause"));
        play.performClick();
        await(() -> renderer.getTransportState().equals("PAUSED_PLAYBACK"));

        SeekBar bar = screen.findViewById(R.id.sb_cast_progress);
        await(() -> bar.getMax() == 60000);
        // Setting the progress alone does not seek; the listener's onStopTrackingTouch is what the
        // controller acts on, and the renderer must stay paused afterwards.
        bar.setProgress(42000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await(() -> renderer.position() == 42000);
        assertEquals("PAUSED_PLAYBACK", renderer.getTransportState());
    }

    @Test
    public void anEmptyPathShowsTheToastAndChangesNothing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Object current = MediaRepository.INSTANCE.getCurrent();
        MediaType2 type = CastCoreSDK.INSTANCE.getMediaType();
        // An empty path must stop before touching MediaRepository or the media type, and must
        // start no activity.
        CastLauncher.INSTANCE.castVideo(host, host.launcher, "", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cast: The selected media file path is empty!", ShadowToast.getTextOfLatestToast());
        assertEquals(current, MediaRepository.INSTANCE.getCurrent());
        assertEquals(type, CastCoreSDK.INSTANCE.getMediaType());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
