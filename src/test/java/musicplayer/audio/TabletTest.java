package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import org.robolectric.shadows.ShadowDialog;

import app.display.AudioRepository;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;

/** The songs tab's sort dialog, song menu and tag editor on a landscape tablet, over three songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class TabletTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    private Fragment songs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        host.addFile(Wav.write(folder.newFile("Apple.wav"), 20000), "Ana", "One");
        host.addFile(Wav.write(folder.newFile("Banana.wav"), 40000), "Ben", "Two");
        host.addFile(Wav.write(folder.newFile("Cherry.wav"), 10000), "Ana", "One");
        host.offerBoundServices();
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        Fragment library = activity.getSupportFragmentManager().findFragmentByTag("f1");
        ((ViewPager2) library.requireView().findViewById(R.id.viewPager)).setCurrentItem(0, false);
        host.settle();
        songs = library.getChildFragmentManager().findFragmentByTag("f0");
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private RecyclerView songList() {
        return songs.requireView().findViewById(ResourceIdsA.recyclerViewId);
    }

    /** Opens the song menu of the song with this title and taps its entry with this label. */
    private DialogFragment songMenu(String title, int label) {
        songList().getChildAt(texts(songList(), ResourceIdsA.trackTitle).indexOf(title)).findViewById(ResourceIdsA.trackMore).performClick();
        host.settle();
        DialogFragment menu = (DialogFragment) songs.getChildFragmentManager().findFragmentByTag("AbstractMoreDialog");
        RecyclerView entries = menu.requireView().findViewById(ResourceIdsA.rv_options);
        entries.getChildAt(texts(entries, R.id.menu_title).indexOf(app.getString(label))).performClick();
        host.settle();
        return menu;
    }

    @Test
    public void sortByDurationPutsTheLongestSongFirst() {
        songs.requireView().findViewById(ResourceIdsA.sortButtonId).performClick();
        host.settle();
        DialogFragment sort = (DialogFragment) songs.getChildFragmentManager().findFragmentByTag("SortFragmentDialog");
        RecyclerView choices = sort.requireView().findViewById(ResourceIdsA.sort_list);
        choices.getChildAt(texts(choices, ResourceIdsA.choice_title).indexOf(app.getString(R.string.sort_duration))).performClick();
        host.settle();
        assertEquals(List.of("Banana", "Apple", "Cherry"), texts(songList(), ResourceIdsA.trackTitle));
    }

    @Test
    public void theTagEditorsCancelClosesIt() {
        songMenu("Apple", R.string.song_details);
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.btnPositive).performClick();
        host.settle();
        Dialog editor = ShadowDialog.getLatestDialog();
        TextView cancel = editor.findViewById(R.id.tv_cancel);
        assertTrue(cancel.isShown());
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        assertFalse(editor.isShowing());
    }

    @Test
    public void theHiddenSongMenuClosesWithThePlaylistPicker() {
        long road = AudioRepository.INSTANCE.createPlaylist(app, "Road");
        for (String title : List.of("Apple", "Banana")) {
            DialogFragment menu = songMenu(title, R.string.add_to_playlist);
            ListView choices = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            if (title.equals("Apple")) choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
            else ShadowDialog.getLatestDialog().cancel();
            host.settle();
            assertFalse(title, menu.isAdded());
        }
        assertEquals("Apple", AudioRepository.INSTANCE.getPlaylistSongs(app, road).get(0).getTitle());
    }
}
