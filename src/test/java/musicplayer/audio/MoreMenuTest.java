/*
 * Robolectric tests that drive the more menu of the now-playing screen while a song is playing.
 * setUp puts one WAV file into an AppHost, launches MainActivity from the launcher intent, taps
 * the first row of the songs list, builds PlayActivity and taps its more button, so every test
 * starts with HomeMoreFragmentDialog showing over a playing song. The choose and pick helpers then
 * tap menu entries and playlist rows by their text. The ParamsMediaPlayer shadow keeps the speed
 * the tempo dialog sets, and the cover test hands results back through a chain of picture
 * activities.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.tempo.TempoDialogFragment;
import com.fenvaro.visualizerlib.picture.ImageDetailActivity;
import com.fenvaro.visualizerlib.picture.ImageFileActivity;
import com.fenvaro.visualizerlib.picture.ImageShowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.display.AudioRepository;
import app.home.HomeMoreFragmentDialog;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import artwork.ArtworkManager;
import mediastore.MediaStoreStandIn;
import model.Song2;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;
import playback.PlaybackSettings;

/** The now-playing screen's more menu, over a playing song: playlist, tempo and cover picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = MoreMenuTest.ParamsMediaPlayer.class)
public class MoreMenuTest {
    /** The device's player keeps the playback params it is given (Robolectric's drops them). */
    @Implements(MediaPlayer.class)
    public static class ParamsMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1 and pitch 1, so a read before any set gets neutral values.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f).setPitch(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            // Builds a new object from the stored speed and pitch, so a caller changing the
            // returned params does not change the stored ones; only speed and pitch are carried
            // over.
            return new PlaybackParams().setSpeed(params.getSpeed()).setPitch(params.getPitch());
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the caller's own object, so getPlaybackParams reports whatever speed was last
            // set.
            this.params = params;
        }
    }

    /**
     * The WAV and the cover picture are created under this folder, which the rule gives fresh to
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    /**
     * Holds MainActivity during setUp and is then reassigned to PlayActivity, which is the
     * activity every test uses.
     */
    private FragmentActivity activity;
    private HomeMoreFragmentDialog more;
    /**
     * Kept so a test can recreate the now-playing screen, as in a rotation.
     */
    private ActivityController<PlayActivity> playScreen;

    /** Launches the app, plays the first song of the songs tab, opens the now-playing screen and its more menu. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        // The file is named Apple.wav, and the tests expect "Apple" as the playing song's title.
        host.addFile(Wav.write(folder.newFile("Apple.wav"), 30000), "Ana", "One");
        host.offerBoundServices();
        activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        // Finds the fragment tagged "f1", then its child tagged "f0", whose list holds the songs;
        // with one file added, row 0 is Apple.
        androidx.fragment.app.Fragment library = activity.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView songs = library.getChildFragmentManager().findFragmentByTag("f0").requireView()
                .findViewById(ResourceIdsA.recyclerViewId);
        songs.getChildAt(0).performClick();
        host.settle();
        // Precondition: the tap must have started playback before the now-playing screen is
        // opened.
        assertTrue(MusicService.getInstance().isPlaying());

        // PlayActivity is built directly from an explicit intent rather than reached through
        // MainActivity.
        playScreen = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class)).setup();
        activity = playScreen.get();
        host.settle();
        activity.findViewById(R.id.btn_more).performClick();
        host.settle();
        // This is null if the menu never showed, and later calls on it then throw.
        more = (HomeMoreFragmentDialog) activity.getSupportFragmentManager().findFragmentByTag("HomeMoreFragmentDialog");
    }

    /** Taps the more menu's entry with this title, scrolling the menu grid to it. */
    private void choose(int title) {
        // The grid only creates views for visible items, so the loop scrolls to each position in
        // turn and searches the rows that are attached.
        RecyclerView menu = more.requireView().findViewById(ResourceIdsA.rvMenu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            // Idles the main looper for 50 ms so the scroll is laid out before the children are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int c = 0; c < menu.getChildCount(); c++) {
                View row = menu.getChildAt(c);
                // Matches on the title text from getString, so a row is found by its label, not
                // its position.
                if (app.getString(title).equals(((TextView) row.findViewById(R.id.menu_title)).getText().toString())) {
                    row.performClick();
                    host.settle();
                    return;
                }
            }
        }
        // Reached only when no row matched at any scroll position.
        fail("no menu entry " + app.getString(title));
    }

    /** Taps the playlist picker's row with this name. */
    private void pick(String playlist) {
        // The latest dialog must be an appcompat AlertDialog, or the cast throws.
        ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            // There is no break, so every row with this name is clicked; if none matches, nothing
            // is clicked and the test's later assertion fails instead.
            if (playlist.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
            }
        }
        host.settle();
    }

    @Test
    public void addToPlaylistAddsThePlayingSong() {
        // The playlist is made before the picker opens, so it appears among its rows.
        long road = AudioRepository.INSTANCE.createPlaylist(app, "Road");
        choose(R.string.add_to_playlist);
        pick("Road");
        // get(0) expects the playing song to be the playlist's first entry.
        assertEquals("Apple", AudioRepository.INSTANCE.getPlaylistSongs(app, road).get(0).getTitle());
    }

    @Test
    public void thePlaylistPickerStillAddsTheSongAfterARotation() {
        long road = AudioRepository.INSTANCE.createPlaylist(app, "Road");
        choose(R.string.add_to_playlist);
        // Recreates the screen while the picker is up; pick then reads whichever dialog was shown
        // last.
        playScreen.recreate();
        host.settle();
        pick("Road");
        assertEquals("Apple", AudioRepository.INSTANCE.getPlaylistSongs(app, road).get(0).getTitle());
    }

    @Test
    public void speakerIconMutesAndEffectIconSwitchesTheEffect() {
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        android.widget.CheckBox effect = more.requireView().findViewById(ResourceIdsA.cbEffect);
        // Compares with the earlier state rather than a fixed value, so the test holds for either
        // default.
        boolean wasOn = effect.isChecked();
        more.requireView().findViewById(ResourceIdsA.ivVolume).performClick();
        // Tapping the speaker is expected to drop the music stream to volume 0.
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        more.requireView().findViewById(ResourceIdsA.ivEffect).performClick();
        assertEquals(!wasOn, effect.isChecked());
    }

    @Test
    public void deleteCompletesWithItsToast() {
        choose(R.string.delete);
        host.confirmDelete(activity);
        // The toast is the success string with the song title appended, for example that string
        // followed by "Apple".
        assertEquals(app.getString(R.string.delete_success_one_song) + "Apple", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speedSetInTheTempoDialogReachesThePlayer() throws Exception {
        choose(R.string.tempo);
        TempoDialogFragment tempo = (TempoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TempoDialogFragment");
        assertNotNull(tempo);
        // Five taps of plus are expected to take the speed from 1.0 to 1.5, which is 0.1 per tap.
        for (int i = 0; i < 5; i++) tempo.requireView().findViewById(R.id.plus_button).performClick();
        host.settle();
        assertEquals("1.5", ((TextView) tempo.requireView().findViewById(R.id.tv_speed)).getText().toString());
        assertEquals(1.5f, PlaybackSettings.getInstance().speed, 0.001f);
        // Reads MusicService's private mediaPlayer field by reflection; renaming that field breaks
        // this test. The speed read from it comes from ParamsMediaPlayer.
        java.lang.reflect.Field field = MusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        assertEquals(1.5f, ((MediaPlayer) field.get(MusicService.getInstance())).getPlaybackParams().getSpeed(), 0.001f);
    }

    @Test
    public void coverPickerReturnsTheChosenPictureAsTheSongsCover() throws Exception {
        File picture = new File(folder.newFolder("pictures"), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4 by 4 PNG is enough to give the picker a real image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the picture with MediaStoreStandIn so the picker screens can list it.
        MediaStoreStandIn.addImage(app, picture);
        // The song is read before the menu opens, so its ids are the ones whose artwork is checked
        // at the end.
        Song2 song = BaseMusicApplication.getInstance().getCurrentSong();

        choose(R.string.change_artwork);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_artwork_gallery).performClick();
        host.settle();
        ShadowActivity main = shadowOf(activity);
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // once and kept for receiveResult.
        Intent pick = main.getNextStartedActivity();
        assertEquals(ImageFileActivity.class.getName(), pick.getComponent().getClassName());

        // Robolectric does not launch started activities, so each picker screen is built by hand
        // from the intent the previous screen started.
        Activity files = Robolectric.buildActivity(ImageFileActivity.class, pick).setup().get();
        host.settle();
        ((RecyclerView) files.findViewById(R.id.rv_file)).getChildAt(0).performClick();
        Intent showIntent = shadowOf(files).getNextStartedActivity();
        Activity show = Robolectric.buildActivity(ImageShowActivity.class, showIntent).setup().get();
        host.settle();
        ((RecyclerView) show.findViewById(R.id.rv_image)).getChildAt(0).findViewById(R.id.iv_image_show).performClick();
        Intent detailIntent = shadowOf(show).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ImageDetailActivity.class, detailIntent).setup().get();
        // The confirm button of the detail screen is expected to finish it with RESULT_OK and the
        // chosen path.
        detail.findViewById(R.id.iv_detail_ok).performClick();

        // each screen hands the chosen path back to the one that opened it
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // receiveResult takes the intent that started the activity so the matching request code is
        // delivered back.
        shadowOf(show).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(files).receiveResult(showIntent, Activity.RESULT_OK, shadowOf(show).getResultIntent());
        Intent result = shadowOf(files).getResultIntent();
        // The file screen must pass on the absolute path under "key_cover_path".
        assertEquals(picture.getAbsolutePath(), result.getStringExtra("key_cover_path"));
        // Hands the file screen's result back to the now-playing screen, which should store the
        // path as the current song's artwork.
        main.receiveResult(pick, shadowOf(files).getResultCode(), result);
        assertEquals(picture.getAbsolutePath(), ArtworkManager.getArtwork(app, song.getId(), song.getAlbumId(), 0));
    }
}
