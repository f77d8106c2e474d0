/*
 * Checks under Robolectric that starting AudioPlayService with a one-item video playlist in
 * PlayerSettings makes the player play, posts a foreground notification and lets the playback bar
 * show the video's length, and that the notification's second action pauses playback. The
 * PlayerSettings singleton is the hand-off between the test and the service, so the list is set
 * before the service starts.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.video.videoplayercore.service.AudioPlayService;
import com.fenvaro.videolibrary.widget.view.AudioPlayBackItemView;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import model.VideoFolderItem;
import w8.PlayerSettings;

/** Playing a video's audio through AudioPlayService, and its notification's pause action. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsTheVideoAndPausesFromItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = Wav.write(new File(folder.getRoot(), "Holiday.mp4"), 5000);
        // ShadowMediaPlayer only prepares data sources it has media info for; the 5000 ms here is
        // the duration that the seek bar's maximum is later compared against.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerSettings settings = PlayerSettings.Companion.getInstance(app);
        settings.setPlaylist(Collections.singletonList(new VideoFolderItem(7, video.getPath(), "Holiday")), 0);

        // create() and then startCommand(0, 1) run the service's start path once on the test
        // thread.
        AudioPlayService service = Robolectric.buildService(AudioPlayService.class,
                new Intent(app, AudioPlayService.class)).create().startCommand(0, 1).get();
        assertTrue(settings.isPlayingNow());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The playback bar shows the video's length as its total.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioPlayBackItemView bar = new AudioPlayBackItemView(screen, null);
        bar.attachActivity(screen);
        // One second of main-looper time lets the bar's posted updates run before its maximum is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5000, ((SeekBar) bar.findViewById(R.id.audio_seek_bar)).getMax());

        // actions[1] must be pause: after sending it the player is not playing and playState is 4,
        // the paused state.
        notification.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isPlayingNow());
        assertEquals(4, settings.playState());
    }
}
