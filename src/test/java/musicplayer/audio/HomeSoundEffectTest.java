/*
 * Hosts the home sound fragment in a themed FragmentActivity after a track has started from the
 * main screen. The test checks the preset label, turns the bass switch on and touches the bass
 * knob. It then reads the service's private BassBoost by reflection, along with the shared
 * EffectConfig, to confirm that both the enabled state and the strength reached the session.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.audiofx.BassBoost;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.musiceffect.service.SoundEffectService;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiclib.service.MusicService;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.homeplay.HomeSoundEffectFragment;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.ViewIds;
import musicplayer.audio.activity.MainActivity;

/**
 * The home sound page (not opened by any screen in this version), hosted in a FragmentActivity
 * while a song plays: its bass switch and knob set the bass boost on the service's session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeSoundEffectTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theBassSwitchAndKnobSetTheSessionBassBoost() throws Exception {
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
        // The theme is set before setup, because setup runs onCreate and inflates views with it.
        FragmentActivity activity = controller.setup().get();
        HomeSoundEffectFragment page = new HomeSoundEffectFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.settle();

        // No preset has been chosen in this test, so the label reads None.
        assertEquals("None", ((TextView) page.requireView().findViewById(ViewIds.presetLabelId)).getText().toString());
        View bassSwitch = page.requireView().findViewById(ViewIds.bassSwitchId);
        // The switch is put into the pressed state first, as it would be during a real tap.
        // performClick then turns it on, and the assertions below expect bass enabled.
        bassSwitch.setPressed(true);
        bassSwitch.performClick();
        View knob = page.requireView().findViewById(ViewIds.bassRotateId);
        long now = SystemClock.uptimeMillis();
        // the right edge is 232.5 degrees into the knob's 285: 815 of 1000
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, knob.getWidth(), knob.getHeight() / 2f, 0));
        host.settle();

        Field field = SoundEffectService.class.getDeclaredField("bassBoost");
        field.setAccessible(true);
        // Reflection on SoundEffectService's field works on the MusicService singleton only if the
        // singleton is a SoundEffectService.
        BassBoost bass = (BassBoost) field.get(MusicService.getInstance());
        assertTrue(bass.getEnabled());
        assertEquals(815, bass.getRoundedStrength());
        // EffectConfig is a shared singleton, so the enabled flag the page set is seen here.
        assertTrue(EffectConfig.getInstance().bassEnabled);
    }
}
