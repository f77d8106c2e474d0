/*
 * Tests MusicService through each outside route that controls it: the main screen's play bar,
 * broadcast actions built by IntentUtils, the floating window, the queue dialog, the foreground
 * notification, the home-screen widget, audio focus and headset events, and the media session's
 * button callback. Each test writes its WAV files before calling launch, which offers the bound
 * services and builds MainActivity from the launcher intent. playFirst taps the play bar and
 * returns the service singleton. Nearly every action is followed by host.settle(). Tests that
 * depend on song length also advance the main looper's clock explicitly.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.widget.MusicWidget4x2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import app.data.PrefsUtil;
import app.data.RecentPlayStore;
import app.norlalio.FloatingIcon;
import app.norlalio.FloatingPlayer;
import app.playback.MediaNotificationManager;
import app.display.ActionNames;
import app.display.IntentUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import model.Song2;
import musicplayer.audio.activity.MainActivity;

/** The music service as the main screen and the system reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackTest {
    /**
     * A fresh folder for each test holds the generated song files and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own AppHost; songs are added per test, before launch.
        host = new AppHost(app);
    }

    private void launch() {
        // Every test calls this only after adding its songs, so the files are registered when
        // MainActivity starts.
        host.offerBoundServices();
        activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
    }

    private void addSongs(String... titles) throws Exception {
        // Each song gets the same Ana and One strings and the same 30000 argument; titles follow
        // the file names, as the title assertions show.
        for (String title : titles) host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 30000), "Ana", "One");
    }

    private void send(String action) {
        // The app's own action intent is broadcast, the route the player's other controls share,
        // and settling lets the service react before the caller asserts.
        app.sendBroadcast(IntentUtils.createActionIntent(app, action));
        host.settle();
    }

    private MusicService playFirst() {
        // The play toggle on the main screen starts the first song of the list. The service
        // singleton is read only after settling.
        activity.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        return MusicService.getInstance();
    }

    @Test
    public void floatingPlayersNextAndPreviousButtonsPlayTheNextAndThePreviousSong() throws Exception {
        addSongs("Alpha", "Bravo", "Charlie");
        // The open_floating preference and the overlay permission are both set before launch, so
        // the service can add the floating icon to the window manager.
        PrefsUtil.putPreference(app, "open_floating", true);
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        MusicService service = playFirst();
        // Alpha starts and one next action moves to Bravo, so the panel's next must give Charlie
        // and its prev Bravo again.
        send(ActionNames.getOrCreate(app).getNextAction());
        // The floating views live in the window manager, not in the activity, so they are found
        // among the shadow's views by type.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View icon = windows.getViews().stream().filter(v -> v instanceof FloatingIcon).findFirst().get();
        icon.performClick();
        host.settle();
        View panel = windows.getViews().stream().filter(v -> v instanceof FloatingPlayer).findFirst().get();
        panel.findViewById(ResourceIdsA.next).performClick();
        host.settle();
        assertEquals("Charlie", service.getCurrentMusic().getTitle());
        panel.findViewById(ResourceIdsA.prev).performClick();
        host.settle();
        assertEquals("Bravo", service.getCurrentMusic().getTitle());

        // closed and shown again, the panel still follows the player
        panel.findViewById(ResourceIdsA.close).performClick();
        host.settle();
        // Close removes the panel from the window manager. Tapping the icon shows the same panel
        // object again, and its title must still follow a next action from Bravo to Charlie.
        assertFalse(windows.getViews().contains(panel));
        icon.performClick();
        host.settle();
        send(ActionNames.getOrCreate(app).getNextAction());
        assertEquals("Charlie", ((TextView) panel.findViewById(ResourceIdsA.title)).getText().toString());
    }

    @Test
    public void playBarPlaysTheFirstSongAndNextMovesToTheSecond() throws Exception {
        addSongs("A Song", "B Song");
        launch();
        MusicService service = playFirst();
        assertTrue(service.isPlaying());
        assertEquals("A Song", service.getCurrentMusic().getTitle());
        // The started song must head the recent plays store.
        assertEquals(service.getCurrentMusic().getId(), new RecentPlayStore(app).getRecentPlays()[0]);

        send(ActionNames.getOrCreate(app).getNextAction());
        assertEquals("B Song", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());

        send(ActionNames.getOrCreate(app).getTogglePlayAction());
        assertFalse("the play action pauses the song that plays", service.isPlaying());
        // Previous moves from B Song to A Song even while playback is paused.
        send(ActionNames.getOrCreate(app).getPreviousAction());
        assertEquals("A Song", service.getCurrentMusic().getTitle());
    }

    @Test
    public void aFinishedSongPlaysTheNextAndTheLastOneStopsTheQueueInMode1() throws Exception {
        // Both files get 3000, and each 3-second clock advance ends one song. After the first,
        // mode 1 moves on to B Short. After the second, B Short was the last song, so playback
        // stops with it still current.
        host.addFile(Wav.write(new File(folder.getRoot(), "A Short.wav"), 3000), "Ana", "One");
        host.addFile(Wav.write(new File(folder.getRoot(), "B Short.wav"), 3000), "Ana", "One");
        launch();
        MusicService service = playFirst();
        // Mode 1 is expected on a fresh start, before any mode is chosen.
        assertEquals(1, BaseMusicApplication.getInstance().playMode);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        host.settle();
        assertEquals("B Short", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        host.settle();
        assertEquals("B Short", service.getCurrentMusic().getTitle());
        assertFalse(service.isPlaying());
    }

    @Test
    public void theModeThatReplaysASongIsCalledRepeatOneAndTheOneThatWrapsRepeatAll() throws Exception {
        host.addFile(Wav.write(new File(folder.getRoot(), "A Short.wav"), 3000), "Ana", "One");
        host.addFile(Wav.write(new File(folder.getRoot(), "B Short.wav"), 3000), "Ana", "One");
        launch();
        MusicService service = playFirst();
        // setPlayMode shows a toast naming the mode. In mode 3 the finished A Short starts again,
        // so it is still current after 3 seconds.
        BaseMusicApplication.getInstance().setPlayMode(3);
        assertEquals("Repeat one", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        host.settle();
        assertEquals("A Short", service.getCurrentMusic().getTitle());

        BaseMusicApplication.getInstance().setPlayMode(2);
        assertEquals("Repeat all", ShadowToast.getTextOfLatestToast());
        // Each song's start waits on the service's own threads, so the clock runs on in small
        // steps until the next song is current, for at most a song and a half.
        for (String next : new String[]{"B Short", "A Short"}) {
            // Each step advances the clock 100 ms and sleeps 20 ms of real time for the service's
            // threads. The loop ends early once the expected title is current, first B Short and
            // then the wrap back to A Short.
            for (int i = 0; i < 45 && !next.equals(service.getCurrentMusic().getTitle()); i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertEquals(next, service.getCurrentMusic().getTitle());
        }
        assertTrue(service.isPlaying());
    }

    @Test
    public void playModesWrapFromShuffleToTheFirstAndShuffleUsesItsOwnOrder() throws Exception {
        addSongs("A", "B", "C", "D", "E", "F");
        launch();
        BaseMusicApplication player = BaseMusicApplication.getInstance();
        // From mode 3, nextPlayMode gives 4. shuffledList then holds all six queued songs while
        // musicList keeps its order.
        player.setPlayMode(3);
        player.nextPlayMode();
        assertEquals(4, player.playMode);
        // A copy, so the later comparisons see the order before any mode change.
        List<Song2> queue = new ArrayList<>(player.musicList);
        assertEquals(6, player.shuffledList.size());
        assertTrue(player.shuffledList.containsAll(queue));
        assertEquals("the queue keeps its order", queue, player.musicList);

        player.nextPlayMode();
        // Another step wraps from 4 to 1, and shuffledList equals the queue again. setPlayMode(7),
        // beyond the modes used here, also lands on 1.
        assertEquals(1, player.playMode);
        assertEquals("mode 1 restores the queue order", queue, player.shuffledList);
        player.setPlayMode(7);
        assertEquals(1, player.playMode);
    }

    @Test
    public void clearingTheQueueStopsThePlayback() throws Exception {
        addSongs("A Song", "B Song");
        launch();
        MusicService service = playFirst();
        // The queue button opens PlaylistFragmentDialog. Its clear icon asks for confirmation in a
        // dialog, and confirming must both empty musicList and stop playback.
        activity.findViewById(ResourceIdsA.playlist_button).performClick();
        host.settle();
        DialogFragment queue = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PlaylistFragmentDialog");
        queue.requireView().findViewById(ResourceIdsA.iv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.btnConfirm).performClick();
        host.settle();
        assertTrue(BaseMusicApplication.getInstance().musicList.isEmpty());
        assertFalse(service.isPlaying());
    }

    @Test
    public void notificationShowsThePlayingSongAndItsNextActionWorks() throws Exception {
        addSongs("First Light", "Second Wind");
        launch();
        MusicService service = playFirst();
        // The service's last foreground notification carries the playing title in EXTRA_TITLE.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("First Light", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        PendingIntent next = null;
        for (NotificationCompat.Action action : actions(notification)) {
            // Actions are matched on the nextTitle string resource, looked up by name. If none
            // matches, next stays null and the test fails at next.send().
            if (action.getTitle().toString().equals(app.getString(app.getResources().getIdentifier("nextTitle", "string", app.getPackageName())))) {
                next = action.getActionIntent();
            }
        }
        next.send();
        host.settle();
        assertEquals("Second Wind", service.getCurrentMusic().getTitle());
        // The notification is read again, because moving to the next song must post a new one with
        // the new title.
        notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Second Wind", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    private static List<NotificationCompat.Action> actions(Notification notification) {
        // Collects the actions in index order through NotificationCompat; a notification with no
        // actions gives an empty list.
        List<NotificationCompat.Action> list = new ArrayList<>();
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) list.add(NotificationCompat.getAction(notification, i));
        return list;
    }

    @Test
    public void aSongWhoseFileCannotBePreparedIsSkipped() throws Exception {
        File broken = new File(folder.getRoot(), "A Broken.wav");
        Wav.write(broken, 30000);
        // The broken file is written but registered straight through MediaStoreStandIn.addFile
        // rather than host.addFile. The test expects the player to skip it, so B Good, the only
        // other song, is current and playing.
        mediastore.MediaStoreStandIn.addFile(app, broken, "Ana", "One");
        addSongs("B Good");
        launch();
        MusicService service = playFirst();
        assertEquals("B Good", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());
    }

    @Test
    public void losingAudioFocusAndUnpluggingTheHeadsetPause() throws Exception {
        addSongs("A Song", "B Song");
        launch();
        MusicService service = playFirst();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        // The listener from the service's last focus request is called with AUDIOFOCUS_LOSS, as
        // the system would call it, and playback must pause.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        host.settle();
        assertFalse(service.isPlaying());

        send(ActionNames.getOrCreate(app).getTogglePlayAction());
        assertTrue(service.isPlaying());
        // A plug broadcast with state 1 and then an unplug with state 0 follow the toggle that
        // resumed playback, so the unplug must pause it again.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        host.settle();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        host.settle();
        assertFalse(service.isPlaying());
    }

    @Test
    public void widgetShowsThePlayingSongAndItsNextButtonReachesTheService() throws Exception {
        addSongs("A Song", "B Song");
        launch();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The widget is created before playback starts, so its view must be updated with the
        // playing song's title.
        int id = shadowOf(widgets).createWidget(MusicWidget4x2.class, LayoutIds.widget4x2);
        MusicService service = playFirst();
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("A Song", ((TextView) widget.findViewById(ResourceIdsA.tvTitle)).getText().toString());

        widget.findViewById(ResourceIdsA.btnNext).performClick();
        // The widget's next button starts WidgetOnePixelActivity. Building that activity from the
        // started intent is what moves the service to B Song and refreshes the widget view.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetOnePixelActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(WidgetOnePixelActivity.class, started).setup();
        host.settle();
        assertEquals("B Song", service.getCurrentMusic().getTitle());
        assertEquals("B Song", ((TextView) shadowOf(widgets).getViewFor(id).findViewById(ResourceIdsA.tvTitle)).getText().toString());
    }

    @Test
    public void headsetButtonDoubleClickSkipsAndTripleClickGoesBack() throws Exception {
        addSongs("A Song", "B Song", "C Song");
        launch();
        MusicService service = playFirst();
        // the system hands headset buttons to the session's callback
        java.lang.reflect.Field field = MusicService.class.getDeclaredField("mediaSessionController");
        // MediaButtonCallback is an inner class whose constructor takes its outer
        // MediaNotificationManager. The service's private mediaSessionController field is read
        // through reflection to build one.
        field.setAccessible(true);
        MediaNotificationManager manager = (MediaNotificationManager) field.get(service);
        java.lang.reflect.Constructor<MediaNotificationManager.MediaButtonCallback> constructor =
                MediaNotificationManager.MediaButtonCallback.class.getDeclaredConstructor(MediaNotificationManager.class);
        constructor.setAccessible(true);
        MediaNotificationManager.MediaButtonCallback session = constructor.newInstance(manager);
        // Two presses skip from A Song to B Song, three go back to A Song, and one pauses.
        press(session, 2);
        assertEquals("B Song", service.getCurrentMusic().getTitle());
        press(session, 3);
        assertEquals("A Song", service.getCurrentMusic().getTitle());
        press(session, 1);
        assertFalse("a single click pauses", service.isPlaying());
    }

    private void press(MediaNotificationManager.MediaButtonCallback session, int times) {
        for (int i = 0; i < times; i++) {
            // Each press is a single ACTION_DOWN event for KEYCODE_HEADSETHOOK; no ACTION_UP is
            // sent.
            Intent down = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            session.onMediaButtonEvent(down);
            try {
                Thread.sleep(60); // a hand needs some time between presses
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so the interruption is not lost, and the burst
                // goes on.
                Thread.currentThread().interrupt();
            }
        }
        // the handler reports the presses once a second has passed without another
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // 1100 ms of clock passes the one-second window, and settling lets the resulting skip or
        // pause reach the service before the caller asserts.
        host.settle();
        try {
            Thread.sleep(900); // and the next burst starts later than the click window
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
