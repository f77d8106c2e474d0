/*
 * Shows the home visualizer fragment in a themed FragmentActivity. show adds the page, marks it
 * visible and returns the engine view it placed in its container. The first test starts a track,
 * checks that the first visualizer loads, and switches to another with the menu button. It then
 * removes the page and checks that a new page opens with the switched visualizer. The second test
 * denies RECORD_AUDIO, sees that no engine view is placed, and confirms the permission is
 * requested once the dialog's button is pressed.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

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

import app.artists.HomeVisualizerFragment;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.ViewIds;
import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;
import musicplayer.audio.activity.MainActivity;

/**
 * The home visualizer page (not opened by any screen in this version), hosted in a
 * FragmentActivity while a song plays: shown, it runs the engine (stand-in) on a capture of the
 * session; its menu button steps to the next visualizer, which the page shows again next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeVisualizerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by each test before show is called. show adds pages to this activity.
     */
    private FragmentActivity activity;

    /**
     * commitNow attaches the page at once. setUserVisibleHint(true) then marks it visible, and
     * settle runs what that posts. The first child of the container is returned. getChildAt gives
     * null when there is none, which the permission test relies on.
     */
    private OpenGLVisualizerJni show(HomeVisualizerFragment page, AppHost host) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        host.settle();
        ViewGroup container = page.requireView().findViewById(ViewIds.visualizer_container);
        return (OpenGLVisualizerJni) container.getChildAt(0);
    }

    @Test
    public void showsTheSessionsVisualizerAndKeepsTheSwitchedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost(app);
        host.addFile(Wav.write(new File(folder.getRoot(), "Apple.wav"), 30000), "Ana", "One");
        host.offerBoundServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();

        HomeVisualizerFragment page = new HomeVisualizerFragment();
        OpenGLVisualizerJni engine = show(page, host);
        // the first visualizer, NORMAL, loaded by its session on the playing audio
        assertEquals(0, engine.type);
        assertTrue(engine.loaded);

        page.requireView().findViewById(ViewIds.menu_button).performClick();
        host.settle();
        // The container is read again because the switched visualizer is checked on whatever view
        // is now its first child.
        ViewGroup container = page.requireView().findViewById(ViewIds.visualizer_container);
        assertEquals(6, ((OpenGLVisualizerJni) container.getChildAt(0)).type);

        // The old page is removed and a new fragment is shown. The new page picks up the switched
        // type without any state from the first page.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals(6, show(new HomeVisualizerFragment(), host).type);
    }

    @Test
    public void withoutTheAudioPermissionAsksForItFirst() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost(app);
        // Denied before the page is shown, so the page meets the missing permission on its first
        // show.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();

        HomeVisualizerFragment page = new HomeVisualizerFragment();
        // Without the permission no engine view is placed in the container.
        assertNull(show(page, host));
        // Confirming the dialog leads to the runtime permission request. Robolectric records that
        // request, and the next assertion reads it back.
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.btnConfirm).performClick();
        host.settle();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
