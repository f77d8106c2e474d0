/*
 * Starts the scan filter folder detail screen through its companion start, with 30 as the last
 * argument. The folder holds two files in calls and one in albums, written with 5000, 8000 and
 * 60000 as Wav.write's second argument. The test then lays out the list and checks which folder
 * paths appear as text; only calls should be listed.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.music.base.ui.activity.ScanFilterFolderDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import media.model.Folder;

/** The scan filter's folder detail, which no screen opens in this version, through its own start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheFoldersHoldingSongsShorterThanTheScanDuration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host is used here only to register the three files.
        AppHost host = new AppHost(app);
        File root = folder.newFolder("music");
        File calls = new File(root, "calls");
        File albums = new File(root, "albums");
        calls.mkdirs();
        albums.mkdirs();
        host.addFile(Wav.write(new File(calls, "Ring.wav"), 5000), "Ana", "calls");
        host.addFile(Wav.write(new File(calls, "Note.wav"), 8000), "Ana", "calls");
        host.addFile(Wav.write(new File(albums, "Song.wav"), 60000), "Ana", "albums");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the caller; the detail screen is built from that intent
        // below.
        ScanFilterFolderDetailActivity.Companion.start(caller, new Folder(1, "music", root.getPath(), 3), 30);
        Activity detail = Robolectric.buildActivity(ScanFilterFolderDetailActivity.class,
                org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        host.settle();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // A RecyclerView creates row views only once measured and laid out; exact 720 by 1280
        // specs give it room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        // Any text containing the root path counts, so the albums folder showing as well would
        // make this 2.
        assertEquals("only the folder of the short songs", 1, texts.stream().filter(t -> t.contains(root.getPath())).count());
        assertEquals(1, texts.stream().filter(t -> t.equals(calls.getPath())).count());
    }

    /**
     * Depth-first walk that collects every TextView's text in view order; a tree with no text
     * views adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
