/*
 * Opens the search dialog from the favourites page of the main screen. The tests drive it by
 * setting the query box and reading the titles of the laid-out result rows. setUp leaves the
 * dialog fragment in search, and type() and titles() are the only ways the tests touch it. Each
 * type() settles the host, so filtering has run before titles() reads the rows.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.musiclib.service.MusicService;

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

import app.display.ActionNames;
import app.display.IntentUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;

/** The search screen, opened from the favourites page's search button, over four songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppHost host;
    private Fragment search;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        for (String title : new String[]{"Apple", "Banana", "Cherry", "Date"}) {
            host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 30000), "Ana", "One");
        }
        host.offerBoundServices();
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(3, false);
        host.settle();
        // ViewPager2 tags its page fragments "f" plus the item id, so "f3" is the fourth page.
        Fragment favourites = activity.getSupportFragmentManager().findFragmentByTag("f3");
        favourites.requireView().findViewById(R.id.iv_search).performClick();
        host.settle();
        // The dialog sits two fragment managers down: inside the fragment in fl_load_view, which
        // is itself a child of the favourites page.
        search = favourites.getChildFragmentManager().findFragmentById(R.id.fl_load_view)
                .getChildFragmentManager().findFragmentByTag("SearchFragmentDialog");
    }

    private void type(String text) {
        ((EditText) search.requireView().findViewById(ResourceIdsA.search_edit)).setText(text);
        host.settle();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = search.requireView().findViewById(ResourceIdsA.result_list);
        // Only attached child rows are read, so the result reflects what is laid out rather than
        // the adapter's count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(ResourceIdsA.searchTitle);
            // A row without a searchTitle view is named "(empty row)", so a test can tell the
            // empty-row placeholder apart from no rows at all.
            titles.add(title == null ? "(empty row)" : title.getText().toString());
        }
        return titles;
    }

    @Test
    public void typingPartOfATitleListsThatSongAndTappingItPlaysIt() {
        // Upper-case "NAN" must match Banana and nothing else, so matching ignores case.
        type("NAN");
        assertEquals(List.of("Banana"), titles());

        ((RecyclerView) search.requireView().findViewById(ResourceIdsA.result_list)).getChildAt(0).performClick();
        host.settle();
        assertTrue(MusicService.getInstance().isPlaying());
        assertEquals("Banana", BaseMusicApplication.getInstance().getCurrentSong().getTitle());
    }

    @Test
    public void clearingTheBoxEmptiesTheListWithoutTheEmptyRow() {
        // "e" matches Apple, Cherry and Date but not Banana.
        type("e");
        assertEquals(List.of("Apple", "Cherry", "Date"), titles());
        type("");
        // Clearing the box must leave no rows, not even the empty-row placeholder.
        assertEquals(List.of(), titles());
    }

    @Test
    public void aListRefreshWithAnEmptyBoxShowsEachSongsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // The update-list action arrives while the box was never filled, and that must list all
        // four songs.
        app.sendBroadcast(IntentUtils.createActionIntent(app, ActionNames.getOrCreate(app).getUpdateListViewAction()));
        host.settle();
        assertEquals(List.of("Apple", "Banana", "Cherry", "Date"), titles());
    }
}
