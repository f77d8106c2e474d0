/*
 * Checks the now-playing screen's lyrics while two songs play from a queue: Apple has a .lrc in
 * BaseMusicApplication.lyricDir, and Banana has one only in the folder a local LyricServerStandIn
 * serves. setUp writes both lyric files, points the two lyric URL system properties at that
 * server, adds the songs, starts playback from the main screen, opens PlayActivity with a tap on
 * the control bar, waits until the lyric is bound, and shows the lyric page. The tests then move
 * the main looper clock with advance and read the lyric view, the desktop lyric window, the
 * downloaded file or the lyric file list. Work done off the main thread is awaited by polling
 * ReceiverActions.getLyricSongId or the log with short sleeps.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.lyriclibrary.view.LyricView;
import com.fenvaro.music.base.ui.activity.AllLyricActivity;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.PlayControlBar;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import app.display.ActionNames;
import app.display.IntentUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import lyricserver.LyricServerStandIn;
import lyrics.ReceiverActions;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;

/**
 * The now-playing screen's lyric page while "Apple", whose .lrc is in the lyric folder, plays;
 * "Banana", next in the queue, has none there, but the lyric server's stand-in has one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LyricTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppHost host;
    private PlayActivity player;
    private LyricServerStandIn server;
    /**
     * The folder the server answers from; a test deletes Banana.lrc here to leave the server
     * without a lyric.
     */
    private File served;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        served = folder.newFolder("server");
        // Banana's lyric is written only to the served folder, with lines at 0 and 5 seconds.
        try (FileWriter lrc = new FileWriter(new File(served, "Banana.lrc"))) {
            lrc.write("[ar:Ana]\n[00:00.00]Banana first\n[00:05.00]Banana second\n");
        }
        // lyricDir lives outside the temporary folder, so a Banana.lrc downloaded by an earlier
        // test is removed and Banana starts without a local lyric.
        new File(BaseMusicApplication.lyricDir, "Banana.lrc").delete();
        // Apple's lyric has lines at 0, 5 and 10 seconds.
        try (FileWriter lrc = new FileWriter(new File(BaseMusicApplication.lyricDir, "Apple.lrc"))) {
            lrc.write("[ti:Apple]\n[00:00.00]First line\n[00:05.00]Second line\n[00:10.00]Third line\n");
        }
        host = new AppHost(app);
        server = LyricServerStandIn.start(served);
        // Both lyric URL properties point to the same local server, so any search for Banana
        // reaches the served folder.
        System.setProperty("lyric.netease.url", server.getBaseUrl());
        System.setProperty("lyric.kuwo.url", server.getBaseUrl());
        // Both songs get a 30000 duration and the same artist and album.
        for (String title : new String[]{"Apple", "Banana"}) {
            host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 30000), "Ana", "One");
        }
        host.offerBoundServices();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        FragmentActivity main = mainScreen.get();
        host.settle();
        PlayControlBar bar = main.findViewById(R.id.play_control_bar);
        // The play toggle starts playback, so the service has a current song when PlayActivity
        // opens.
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        // A down and an up event 50 ms apart that move one pixel count as a tap on the bar, which
        // starts PlayActivity.
        long now = SystemClock.uptimeMillis();
        bar.onTouch(bar, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.onTouch(bar, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 11, 10, 0));
        host.settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The main screen is paused and stopped as it would be when covered by the player.
        mainScreen.pause().stop();
        player = Robolectric.buildActivity(PlayActivity.class, opened).setup().get();
        host.settle();
        // the service binds the lyric on a worker thread as the song starts
        long songId = MusicService.getInstance().getCurrentMusic().getId();
        // Polls up to 100 times with 20 ms sleeps, about two seconds, until the bound lyric
        // belongs to the current song, and settles each turn so main-looper work runs.
        for (int i = 0; i < 100 && ReceiverActions.getLyricSongId() != songId; i++) {
            Thread.sleep(20);
            host.settle();
        }
        host.settle();
        ((ViewPager2) player.findViewById(R.id.play_pager)).setCurrentItem(1, false);
        // Item 1 of play_pager is the lyric page, tagged "f1".
        host.settle();
    }

    @After
    public void tearDown() throws Exception {
        // The system properties stay set; only the server is closed.
        server.close();
    }

    private View page() {
        return player.getSupportFragmentManager().findFragmentByTag("f1").requireView();
    }

    private void advance(long millis) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due, so
        // playback-driven updates happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        host.settle();
    }

    @Test
    public void theLyricPageShowsTheLinesAndFollowsThePlayingLine() {
        LyricView lyric = page().findViewById(R.id.lyricView);
        assertEquals(View.VISIBLE, lyric.getVisibility());
        assertEquals(View.GONE, page().findViewById(R.id.group_no_lyric_layout).getVisibility());
        assertTrue(lyric.hasLyrics());
        // from the song's start, the page's line follows the play position
        MusicService.getInstance().float_seekTo(1000);
        // After the seek to 1000, the checks fall at about 1300, 6300 and 11300 ms, each just past
        // one more of the lines stamped 0, 5 and 10 seconds.
        advance(300);
        assertEquals("First line", lyric.getCurrentText());
        advance(5000);
        assertEquals("Second line", lyric.getCurrentText());
        advance(5000);
        assertEquals("Third line", lyric.getCurrentText());
    }

    @Test
    public void removingTheBindingShowsTheNoLyricState() {
        LyricView lyric = page().findViewById(R.id.lyricView);
        // a tap on the lyric (not on the timeline's play button) opens the bind dialog
        long now = SystemClock.uptimeMillis();
        // The point (20, 200) lies on the lyric text, away from the timeline's play button, and
        // the down and up pair 50 ms apart forms a tap.
        lyric.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 200, 0));
        lyric.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 200, 0));
        // Advancing the clock lets the delayed click handling run before the dialog is read.
        advance(400);
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.btn_delete_dialog).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        host.settle();
        assertEquals(View.GONE, lyric.getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.group_no_lyric_layout).getVisibility());
        // Once the binding is removed, the bound song id reads -1.
        assertEquals(-1, ReceiverActions.getLyricSongId());
    }

    @Test
    public void theDesktopLyricShowsThePlayingLine() {
        // Overlay permission is granted so the desktop lyric window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        player.sendBroadcast(IntentUtils.createActionIntent(player, ActionNames.getOrCreate(player).getCreateLyricsWindowAction()));
        host.settle();
        MusicService.getInstance().float_seekTo(1000);
        // After the seek to 1000 plus about 2100 ms, the position is still before the 5-second
        // line.
        advance(2100);
        WindowManager windows = (WindowManager) player.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        // Picks the first view added to the WindowManager whose class is exactly TextView, leaving
        // out subclasses.
        TextView line = (TextView) ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream().filter(v -> v.getClass() == TextView.class).findFirst().get();
        assertEquals("First line", line.getText().toString());
        // the service's lyric runnable moves it on as the song plays
        advance(5000);
        assertEquals("Second line", line.getText().toString());
    }

    private void playNextAndWaitFor(String logged) throws InterruptedException {
        // The next button moves the queue on to Banana, which has no local lyric.
        player.findViewById(R.id.ic_next).performClick();
        host.settle();
        // the search runs on worker threads and answers on the main looper; the song's clock stays
        for (int i = 0; i < 1500 && ShadowLog.getLogsForTag("MusicPlayer").stream().noneMatch(l -> l.msg.endsWith(logged)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A short advance lets the page show the result of the search.
        advance(100);
    }

    @Test
    public void aSongWithoutALocalLyricGetsItFromTheLyricServer() throws Exception {
        playNextAndWaitFor("type_=download_succeed");
        assertEquals("Banana", MusicService.getInstance().getCurrentMusic().getTitle());
        File saved = new File(BaseMusicApplication.lyricDir, "Banana.lrc");
        // The downloaded file must hold the served content, including the 5-second line.
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("[00:05.00]Banana second"));
        LyricView lyric = page().findViewById(R.id.lyricView);
        assertEquals(View.VISIBLE, lyric.getVisibility());
        // Banana's position is still near its start, so the page shows the line stamped 0 seconds.
        assertEquals("Banana first", lyric.getCurrentText());
    }

    @Test
    public void aSongTheServerHasNoLyricForStaysWithoutOne() throws Exception {
        // With the served file gone, the server has no lyric for Banana and the search must fail.
        new File(served, "Banana.lrc").delete();
        playNextAndWaitFor("type_=download_failed");
        assertEquals("Banana", MusicService.getInstance().getCurrentMusic().getTitle());
        assertFalse(new File(BaseMusicApplication.lyricDir, "Banana.lrc").exists());
        assertEquals(View.GONE, page().findViewById(R.id.lyricView).getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.group_no_lyric_layout).getVisibility());
    }

    /** Find lyric, then "Find in the lyric folder", with the song's binding removed. */
    private AllLyricActivity openLyricFileList() throws Exception {
        // A second lyric file is written so the list holds more than Apple's file and one entry
        // can be picked by name.
        try (FileWriter lrc = new FileWriter(new File(BaseMusicApplication.lyricDir, "Other take.lrc"))) {
            lrc.write("[00:00.00]Other first\n[00:05.00]Other second\n");
        }
        // The binding is removed so the page offers the lyric search.
        ReceiverActions.removeBinding(player, MusicService.getInstance().getCurrentMusic().getId());
        host.settle();
        page().findViewById(R.id.tv_search_lyric).performClick();
        host.settle();
        // The local button starts AllLyricActivity, which is checked by class name and then built
        // from the same intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_local_dialog).performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(AllLyricActivity.class.getName(), opened.getComponent().getClassName());
        AllLyricActivity list = Robolectric.buildActivity(AllLyricActivity.class, opened).setup().get();
        host.settle();
        return list;
    }

    @Test
    public void theLyricFileListShowsTheFolderFilesOnOpening() throws Exception {
        AllLyricActivity list = openLyricFileList();
        // lyricDir may keep files from other tests, so the count is read from the folder itself
        // and only a minimum of two is required.
        int files = new File(BaseMusicApplication.lyricDir).list((dir, name) -> name.endsWith(".lrc")).length;
        assertTrue(files >= 2);
        assertEquals(files, ((RecyclerView) list.findViewById(R.id.lyric_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void aFileChosenFromTheLyricFileListIsBound() throws Exception {
        long songId = MusicService.getInstance().getCurrentMusic().getId();
        AllLyricActivity list = openLyricFileList();
        ((EditText) list.findViewById(R.id.search_bar)).setText("other");
        // Typing "other" must leave only the one entry that matches the search text.
        host.settle();
        RecyclerView files = list.findViewById(R.id.lyric_list);
        assertEquals(1, files.getAdapter().getItemCount());
        // Measuring and laying out by hand gives the list real rows as children before row 0 is
        // clicked.
        files.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 720, 1000);
        files.getChildAt(0).performClick();
        // Polls until the chosen file is bound to the playing song, for up to about two seconds.
        for (int i = 0; i < 100 && ReceiverActions.getLyricSongId() != songId; i++) {
            Thread.sleep(20);
            host.settle();
        }
        advance(100);
        // Choosing a file closes the list screen and shows its lines on the lyric page.
        assertTrue(list.isFinishing());
        LyricView lyric = page().findViewById(R.id.lyricView);
        assertEquals(View.VISIBLE, lyric.getVisibility());
        assertEquals(View.GONE, page().findViewById(R.id.group_no_lyric_layout).getVisibility());
        assertTrue(lyric.getCurrentText().startsWith("Other "));
    }
}
