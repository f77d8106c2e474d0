package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.lyriclibrary.view.LyricView;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.PlayControlBar;

import java.io.File;
import java.io.FileWriter;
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
import org.robolectric.shadows.ShadowDialog;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import lyrics.ReceiverActions;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;

/** The now-playing screen's lyric page while "Apple", whose .lrc is in the lyric folder, plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LyricTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppHost host;
    private PlayActivity player;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (FileWriter lrc = new FileWriter(new File(BaseMusicApplication.lyricDir, "Apple.lrc"))) {
            lrc.write("[ti:Apple]\n[00:00.00]First line\n[00:05.00]Second line\n[00:10.00]Third line\n");
        }
        host = new AppHost(app);
        for (String title : new String[]{"Apple", "Banana"}) {
            host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 30000), "Ana", "One");
        }
        host.offerBoundServices();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        FragmentActivity main = mainScreen.get();
        host.settle();
        PlayControlBar bar = main.findViewById(R.id.play_control_bar);
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        long now = SystemClock.uptimeMillis();
        bar.onTouch(bar, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.onTouch(bar, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 11, 10, 0));
        host.settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        mainScreen.pause().stop();
        player = Robolectric.buildActivity(PlayActivity.class, opened).setup().get();
        host.settle();
        // the service binds the lyric on a worker thread as the song starts
        long songId = MusicService.getInstance().getCurrentMusic().getId();
        for (int i = 0; i < 100 && ReceiverActions.getLyricSongId() != songId; i++) {
            Thread.sleep(20);
            host.settle();
        }
        host.settle();
        ((ViewPager2) player.findViewById(R.id.play_pager)).setCurrentItem(1, false);
        host.settle();
    }

    private View page() {
        return player.getSupportFragmentManager().findFragmentByTag("f1").requireView();
    }

    private void advance(long millis) {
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
        lyric.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 200, 0));
        lyric.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 200, 0));
        advance(400);
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.btn_delete_dialog).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        host.settle();
        assertEquals(View.GONE, lyric.getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.group_no_lyric_layout).getVisibility());
        assertEquals(-1, ReceiverActions.getLyricSongId());
    }

    @Test
    public void theFindButtonBindsTheLyricFromTheLyricFolderAgain() throws InterruptedException {
        long songId = MusicService.getInstance().getCurrentMusic().getId();
        ReceiverActions.removeBinding(player, songId);
        host.settle();
        page().findViewById(R.id.tv_search_lyric).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_local_dialog).performClick();
        for (int i = 0; i < 100 && ReceiverActions.getLyricSongId() != songId; i++) {
            Thread.sleep(20);
            host.settle();
        }
        host.settle();
        assertEquals(View.VISIBLE, page().findViewById(R.id.lyricView).getVisibility());
        assertEquals(View.GONE, page().findViewById(R.id.group_no_lyric_layout).getVisibility());
    }
}
