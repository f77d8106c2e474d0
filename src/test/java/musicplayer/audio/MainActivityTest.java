/*
 * Starts the application on a fixed small phone screen and adds one generated song file through
 * AppHost. It then launches whatever activity the package's launcher intent names and checks that
 * the main screen shows the play bar with that song's title. The file and the bound services are
 * registered before the activity is built. host.settle() runs after setup and before any view is
 * inspected.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.musiclib.view.PlayControlBar;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.CooApplication;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherShowsTheMainScreenWithThePlayBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // assertSame shows the application object is the app's own class, and that its onCreate
        // stored itself as the instance BaseMusicApplication.getInstance() returns.
        assertTrue(app instanceof CooApplication);
        assertSame("onCreate ran", app, BaseMusicApplication.getInstance());
        assertNotNull("libraries initialised", BaseMusicApplication.lyricDir);

        AppHost host = new AppHost(app);
        // The file is written into the per-test temporary folder and handed to AppHost with the
        // strings Ana and Dusk before launch, so the main screen can list it.
        host.addFile(Wav.write(new File(folder.getRoot(), "Blue Hour.wav"), 800), "Ana", "Dusk");
        host.offerBoundServices();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must name MainActivity; building from that intent tests the
        // manifest's launcher entry, not only the class.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        host.settle();

        // Views are found by raw resource ids. A width and height above zero show that layout ran
        // at the configured 360x640 dp screen.
        View bar = activity.findViewById(0x7f090544);
        assertTrue(bar instanceof PlayControlBar);
        assertTrue("play bar laid out", bar.getWidth() > 0 && bar.getHeight() > 0);
        assertTrue(activity.findViewById(0x7f090869) instanceof ViewPager2);
        assertEquals(View.GONE, activity.findViewById(0x7f090538).getVisibility());
        // The expected title is the file name without its .wav suffix.
        assertEquals("Blue Hour", ((TextView) bar.findViewById(ResourceIdsA.name_view)).getText().toString());
    }
}
