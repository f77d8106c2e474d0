/*
 * Tests the equalizer screens against the audio effects MusicService holds, with the
 * DeviceEqualizer shadow installed through @Config. setUp adds one track, starts it from the main
 * screen and opens the now-playing screen. The helpers then open the preset screen from that
 * screen's button, reach the adjust screen through the preset screen's settings button, or click a
 * preset row. Assertions read the service's private Equalizer and BassBoost fields by reflection,
 * along with stored presets and prefs, after host.settle() has run queued work. Preset band values
 * are compared times 100 because platform Equalizer levels are in millibels.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiceffect.activity.EffectAdjustActivity;
import com.fenvaro.musiceffect.activity.SoundEffectActivity;
import com.fenvaro.musiceffect.service.SoundEffectService;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;
import com.fenvaro.musiclib.service.MusicService;

import java.io.File;
import java.lang.reflect.Field;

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
import org.robolectric.shadows.ShadowToast;

import app.res.dimens.ResourceIdsA;
import data.PresetRepository;
import effect.IdRes;
import equalizer.EqualizerBroadcaster;
import equalizer.EqualizerLauncher;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;

/**
 * The equalizer screens, opened from the now-playing screen while a song plays: presets, bands and
 * the switch reach the audio effects on MusicService's session (Robolectric's ShadowEqualizer, with
 * a device's band level range: AppHost.DeviceEqualizer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.DeviceEqualizer.class)
public class EqualizerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    /**
     * The now-playing screen. Every helper starts from it, and its started intents are read
     * through its shadow.
     */
    private PlayActivity player;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        host.addFile(Wav.write(new File(folder.getRoot(), "Apple.wav"), 30000), "Ana", "One");
        host.offerBoundServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        player = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class)).setup().get();
        host.settle();
    }

    /**
     * Reads SoundEffectService's private field from the MusicService singleton. Field.get throws
     * IllegalArgumentException unless that instance is a SoundEffectService, so the helper relies
     * on MusicService extending it. The field is read again on each call, so after a restart it
     * gives the new instance's equalizer.
     */
    private static Equalizer equalizer() throws ReflectiveOperationException {
        Field field = SoundEffectService.class.getDeclaredField("equalizer");
        field.setAccessible(true);
        return (Equalizer) field.get(MusicService.getInstance());
    }

    /**
     * Builds the screen from the intent the button actually started, so extras such as useAdjust
     * reach it.
     */
    private SoundEffectActivity openPresets() {
        player.findViewById(R.id.group_equalizer).performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        SoundEffectActivity screen = Robolectric.buildActivity(SoundEffectActivity.class, opened).setup().get();
        host.settle();
        return screen;
    }

    private EffectAdjustActivity openAdjust() {
        // Passes true here. The now-playing button's intent carries useAdjust false, as the first
        // test asserts. The preset screen built from this intent then leads to the adjust screen
        // through its settings button.
        EqualizerLauncher.start(player, true);
        SoundEffectActivity presets = Robolectric.buildActivity(SoundEffectActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        presets.findViewById(IdRes.settingsButton).performClick();
        EffectAdjustActivity adjust = Robolectric.buildActivity(EffectAdjustActivity.class,
                shadowOf(presets).getNextStartedActivity()).setup().get();
        host.settle();
        return adjust;
    }

    private void choosePreset(SoundEffectActivity screen, int row) {
        RecyclerView list = screen.findViewById(IdRes.effectList);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The rows
        // used here must therefore fit on screen at the configured 640dp height.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        host.settle();
    }

    @Test
    public void theNowPlayingEqualizerButtonOpensThePresetScreen() {
        player.findViewById(R.id.group_equalizer).performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(SoundEffectActivity.class.getName(), opened.getComponent().getClassName());
        // The default is true, so the assertion also fails when the extra is missing.
        assertFalse(opened.getBooleanExtra("useAdjust", true));
    }

    @Test
    public void choosingAPresetPutsItsBandsOnTheEqualizer() throws ReflectiveOperationException {
        // Row 3 is paired with the Rock bands and, in a later test, row 5 with the Dance bands.
        // These positions follow the preset list's order.
        choosePreset(openPresets(), 3);
        Equalizer equalizer = equalizer();
        int[] rock = EqualizerBroadcaster.getRockBands();
        for (short band = 0; band < rock.length; band++) {
            assertEquals(rock[band] * 100, equalizer.getBandLevel(band));
        }
        // Choosing a preset also enables the equalizer, not just its band levels.
        assertTrue(equalizer.getEnabled());
    }

    @Test
    public void movingABandSetsItAndMarksThePresetCustom() throws ReflectiveOperationException {
        EffectAdjustActivity adjust = openAdjust();
        RecyclerView bands = adjust.findViewById(IdRes.bandList);
        View bar = bands.findViewHolderForAdapterPosition(2).itemView.findViewById(IdRes.bandSeekbar);
        long now = SystemClock.uptimeMillis();
        // A tap at x = 5, near the start of the bar, with down and up at the same spot. The level
        // this maps to depends on the band range that DeviceEqualizer reports.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 0, 0));
        host.settle();
        Equalizer equalizer = equalizer();
        assertEquals(1500, equalizer.getBandLevel((short) 2));
        // A selectedPreset of -1 means no stored preset matches any more, which the label shows as
        // Custom.
        assertEquals(-1, EffectConfig.getInstance().selectedPreset);
        assertEquals("Custom", ((TextView) adjust.findViewById(IdRes.presetText)).getText().toString());
    }

    @Test
    public void theBassKnobSetsTheBassBoostAndIsKept() throws ReflectiveOperationException {
        EffectAdjustActivity adjust = openAdjust();
        View knob = adjust.findViewById(IdRes.bassSeekbar);
        long now = SystemClock.uptimeMillis();
        // straight above the centre is the middle of the 270-degree arc: 500 of 1000
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, knob.getWidth() / 2f, 0, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, knob.getWidth() / 2f, 0, 0));
        host.settle();
        Field field = SoundEffectService.class.getDeclaredField("bassBoost");
        field.setAccessible(true);
        // The value is checked in two places: the live BassBoost and the saved prefs. That is what
        // "kept" means in the test's name.
        assertEquals(500, ((BassBoost) field.get(MusicService.getInstance())).getRoundedStrength());
        assertEquals(500, EffectPrefs.loadBass(app));
    }

    /**
     * Acts on whichever dialog was shown last. It types the name and presses save, so each call
     * hits the most recent save dialog.
     */
    private void saveAs(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdRes.et_name)).setText(name);
        dialog.findViewById(IdRes.tv_save).performClick();
        host.settle();
    }

    @Test
    public void aCustomPresetIsSavedUnderANewNameOnly() {
        EffectAdjustActivity adjust = openAdjust();
        adjust.findViewById(IdRes.presetText).performClick();
        host.settle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // A popup's content is not measured or laid out by itself here. Measuring it at the
        // popup's exact size lets the RecyclerView create row holders; without this, row 0 would
        // have no holder.
        content.measure(View.MeasureSpec.makeMeasureSpec(popup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.getHeight(), View.MeasureSpec.EXACTLY));
        content.layout(0, 0, popup.getWidth(), popup.getHeight());
        RecyclerView rows = content.findViewById(IdRes.recycler_view);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the header: save current
        saveAs("Mine");
        assertEquals("Mine", ((TextView) adjust.findViewById(IdRes.presetText)).getText().toString());
        // The repository is read fresh, so this checks the stored preset, not just the label.
        assertEquals("Mine", new PresetRepository(app).getAll().get(0).getName());

        // Opens a second save dialog directly with flat bands. The name checks can then be tried
        // without going through the popup again.
        new app.playlist.ui.NewPlaylistDialog(adjust, EqualizerBroadcaster.getFlatBands()).show();
        // A name of only spaces counts as empty.
        saveAs("  ");
        assertEquals(app.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        saveAs("Mine");
        assertEquals(app.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
        // Still one stored preset, so neither refused save wrote anything.
        assertEquals(1, new PresetRepository(app).getAll().size());
    }

    @Test
    public void theSwitchTurnsTheEffectsOff() throws ReflectiveOperationException {
        SoundEffectActivity screen = openPresets();
        // Row 1 is chosen first so the equalizer is on before the switch is pressed.
        choosePreset(screen, 1);
        assertTrue(equalizer().getEnabled());
        screen.findViewById(IdRes.enableSwitch).performClick();
        host.settle();
        assertFalse(equalizer().getEnabled());
    }

    @Test
    public void theChosenPresetIsAppliedAgainAfterTheServiceRestarts() throws ReflectiveOperationException {
        choosePreset(openPresets(), 5);
        // The chosen preset must outlive the service instance. equalizer() then reads the new
        // instance's effect, which should carry the Dance bands again.
        host.restartService(MusicService.class);
        host.settle();
        Equalizer equalizer = equalizer();
        int[] dance = EqualizerBroadcaster.getDanceBands();
        for (short band = 0; band < dance.length; band++) {
            assertEquals(dance[band] * 100, equalizer.getBandLevel(band));
        }
    }
}
