/*
 * Shows the home equalizer fragment alone in a themed FragmentActivity through showPage, with
 * DeviceEqualizer shadowing the platform equalizer. The first test starts a track, stores a
 * five-band preset and opens the page. It then picks row 0 in the preset popup and reads the
 * service's equalizer by reflection to compare each band. The second test builds the page with no
 * playback. It detaches and reattaches the fragment, which destroys and rebuilds its view, and
 * checks that the band container holds the same number of rows.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiceffect.service.SoundEffectService;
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

import app.homeplay.HomeEqualizerFragment;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.ViewIds;
import data.PresetRepository;
import model.Playlist;
import musicplayer.audio.activity.MainActivity;

/**
 * The home equalizer page (not opened by any screen in this version), hosted in a FragmentActivity
 * while a song plays: choosing a preset in its popup puts the preset's bands on the session's
 * equalizer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.DeviceEqualizer.class)
public class HomeEqualizerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void choosingAPresetSetsTheSessionEqualizerBands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost(app);
        host.addFile(Wav.write(new File(folder.getRoot(), "Apple.wav"), 30000), "Ana", "One");
        host.offerBoundServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();

        // Five values, checked below one band at a time as value times 100 in millibels.
        int[] bright = {3, -2, 4, 1, -5};
        Playlist preset = new Playlist();
        preset.setName("Bright");
        preset.setBands(bright);
        // Stored before the page is shown, so the popup lists it. The test expects it at row 0.
        new PresetRepository(app).insert(preset);

        HomeEqualizerFragment page = showPage();
        host.settle();

        page.requireView().findViewById(ViewIds.presetNameViewId).performClick();
        host.settle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // Same reason as in the other popup tests: without a measure and layout at the popup's
        // size, the RecyclerView creates no row holders to click.
        content.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(0, 0, popup.getWidth(), popup.getHeight());
        RecyclerView rows = content.findViewById(ViewIds.presetList);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();

        Field field = SoundEffectService.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        Equalizer equalizer = (Equalizer) field.get(MusicService.getInstance());
        for (short band = 0; band < bright.length; band++) {
            assertEquals(bright[band] * 100, equalizer.getBandLevel(band));
        }
        // Besides the bands, the page's label must switch to the chosen preset's name.
        assertEquals("Bright", ((TextView) page.requireView().findViewById(ViewIds.presetNameViewId)).getText().toString());
    }

    @Test
    public void aRecreatedViewHoldsOneSetOfBandRows() {
        Application app = RuntimeEnvironment.getApplication();
        // An AppHost is created but no files or services are offered. This test only needs the
        // page's view.
        new AppHost(app);
        HomeEqualizerFragment page = showPage();
        FragmentManager fragments = page.requireActivity().getSupportFragmentManager();
        // The rows are counted once before the view is rebuilt.
        int rows = ((ViewGroup) page.requireView().findViewById(ViewIds.bandContainerId)).getChildCount();
        // detach destroys the fragment's view and attach creates it again. commitNow runs each
        // step at once, so the count below sees the rebuilt view. An equal count shows the rebuilt
        // container received only one set of rows.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        assertEquals(rows, ((ViewGroup) page.requireView().findViewById(ViewIds.bandContainerId)).getChildCount());
    }

    /** The equalizer page, shown alone in an activity with the app's theme. */
    private static HomeEqualizerFragment showPage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // setup calls onCreate, which inflates views using the theme, so the theme is set on the
        // unstarted activity first.
        controller.get().setTheme(R.style.AppTheme);
        HomeEqualizerFragment page = new HomeEqualizerFragment();
        controller.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }
}
