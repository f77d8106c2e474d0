/*
 * Drives the real main and now-playing screens under Robolectric over three short WAV files. setUp
 * starts playback from the main screen and taps the play bar. It then takes the intent the bar
 * records and builds the player from it, so every test starts with the player showing and the
 * service playing the first song. After each action, host.settle() is called before anything is
 * read back from the player's views, the service singleton or the application singleton. The title
 * is only read through title(), which relays the session's metadata first.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.PlayControlBar;

import java.io.File;
import java.time.Duration;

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

import app.display.AudioRepository;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;

/** The now-playing screen, opened from the main screen's play bar while the first of three songs plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the WAV files and removes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppHost host;
    private PlayActivity player;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        // The names and their order are what the title assertions expect: Apple plays first, and
        // next moves to Banana.
        for (String title : new String[]{"Apple", "Banana", "Cherry"}) {
            host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 30000), "Ana", "One");
        }
        host.offerBoundServices();
        // The launch intent from the package manager makes MainActivity start the way the launcher
        // would start it.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        FragmentActivity main = mainScreen.get();
        host.settle();
        PlayControlBar bar = main.findViewById(R.id.play_control_bar);
        // Starts playback before the bar is tapped; the sleep-timer test relies on the service
        // already playing.
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        long now = SystemClock.uptimeMillis();
        // Calls the bar's touch handler directly with a down and, 50 ms later, an up one pixel
        // away. This short, nearly still touch must count as a tap for the assertion below to find
        // the player started.
        bar.onTouch(bar, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.onTouch(bar, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 11, 10, 0));
        host.settle();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and the player is built from it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), opened.getComponent().getClassName());
        // the main screen goes to the background as the player opens over it
        mainScreen.pause().stop();
        // Built from the recorded intent, so the player receives whatever extras the bar put in
        // it.
        player = Robolectric.buildActivity(PlayActivity.class, opened).setup().get();
        host.settle();
    }

    /**
     * Relays the service's current metadata into the controller held in the player's "helper"
     * field before reading the title view, since nothing else delivers it here.
     */
    private String title() throws ReflectiveOperationException {
        SessionRelay.relay(player, "helper");
        host.settle();
        return ((TextView) player.findViewById(R.id.play_title)).getText().toString();
    }

    @Test
    public void thePlayBarOpensTheScreenOnThePlayingSong() throws ReflectiveOperationException {
        assertEquals("Apple", title());
    }

    @Test
    public void nextOnTheScreenShowsTheNextSong() throws ReflectiveOperationException {
        player.findViewById(R.id.ic_next).performClick();
        host.settle();
        assertEquals("Banana", title());
    }

    @Test
    public void thePlayModeButtonCyclesTheServicesMode() {
        // The mode is read before the click because the expected value is derived from it.
        int mode = BaseMusicApplication.getInstance().playMode;
        player.findViewById(R.id.ic_play_mode).performClick();
        host.settle();
        // Modes run 1 to 4 and wrap: 1 becomes 2, and 4 becomes 4 % 4 + 1 = 1.
        assertEquals(mode % 4 + 1, BaseMusicApplication.getInstance().playMode);
    }

    @Test
    public void theQueuePageListsTheQueueAndItsSecondRowPlays() {
        // ViewPager2's adapter tags page fragments "f" plus the item id, so "f0" is the queue
        // page.
        RecyclerView queue = player.getSupportFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(ResourceIdsA.recycler_view);
        assertEquals(3, queue.getAdapter().getItemCount());
        // Child 1 is the second row, which is Banana when the queue follows file order.
        queue.getChildAt(1).performClick();
        host.settle();
        assertEquals("Banana", MusicService.getInstance().getCurrentMusic().getTitle());
        assertTrue(MusicService.getInstance().isPlaying());
    }

    @Test
    public void theHeartTogglesThePlayingSongsFavourite() {
        CheckBox heart = player.findViewById(R.id.ic_favorite);
        // The id is captured once, so both checks refer to the song playing before any click.
        long id = BaseMusicApplication.getInstance().getCurrentSong().getId();
        heart.performClick();
        host.settle();
        // Both the checkbox and the stored favourite must change, and the second click must clear
        // both.
        assertTrue(heart.isChecked() && AudioRepository.isFavorite(player, id));
        heart.performClick();
        host.settle();
        assertFalse(heart.isChecked() || AudioRepository.isFavorite(player, id));
    }

    @Test
    public void theSleepTimerPausesPlaybackWhenItRunsOut() {
        assertTrue(MusicService.getInstance().isPlaying());
        MusicService.getInstance().startSleepTimer(5000);
        // The timer is 5000 ms; idling the main looper for six seconds moves its clock past the
        // timer's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        host.settle();
        assertFalse(MusicService.getInstance().isPlaying());
    }
}
