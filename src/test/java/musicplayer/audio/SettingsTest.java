/*
 * Opens the settings screen from the main screen's settings button and tests each setting by
 * tapping its row. Each test then acts on the service or reads preferences back. setUp builds the
 * main and settings screens and keeps the framework PreferenceFragment; tap() finds a row by its
 * preference object and clicks it through the list. Tests that need playback call play() first.
 * They then feed headset, screen-off, media button or accelerometer events and check the service
 * singleton.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.musiclib.activity.LockScreenActivity;
import com.fenvaro.musiclib.activity.SuspensionPermissionActivity;
import com.fenvaro.musiclib.service.MusicService;

import java.io.File;
import java.time.Duration;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.artists.SettingsActivity;
import app.data.PrefsUtil;
import app.display.AppPreferences;
import app.playback.MediaNotificationManager;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;

/** The settings screen, opened from the main screen, and what its settings change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    private Activity main;
    /**
     * Kept so the settings screen can be paused and resumed, as returning from another screen
     * does.
     */
    private ActivityController<SettingsActivity> settingsController;
    private Activity settingsScreen;
    private PreferenceFragment settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        // the device's accelerometer, for the service's shake-to-skip
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        for (String title : new String[]{"A Song", "B Song", "C Song"}) {
            // Three songs in this order; the shake test expects A first, then B.
            host.addFile(Wav.write(new File(folder.getRoot(), title + ".wav"), 60000), "Ana", "One");
        }
        host.offerBoundServices();
        main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        main.findViewById(R.id.iv_main_settings).performClick();
        // The click only records the settings intent; the screen is built from it below.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        settingsController = Robolectric.buildActivity(SettingsActivity.class, opened).setup();
        settingsScreen = settingsController.get();
        host.settle();
        // Settings use the framework PreferenceFragment placed at android.R.id.content, so it is
        // found through the framework fragment manager.
        settings = (PreferenceFragment) settingsScreen.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Starts playback with the main screen's play toggle and returns the service singleton.
     */
    private MusicService play() {
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        return MusicService.getInstance();
    }

    /** Taps the settings row of the key, as a finger on the list does. */
    private void tap(String key) {
        ListView list = settings.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by preference identity, so a hidden preference or a wrong key ends
            // in the AssertionError.
            if (list.getItemAtPosition(i) == settings.findPreference(key)) {
                // Clicks by position with a null view, passing the position as the id too.
                list.performItemClick(null, i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void settingsButtonOpensTheSettings() {
        ListView list = settings.getView().findViewById(android.R.id.list);
        // 10 + 5 + 4 = 19 settings, plus three group headers, makes 22 rows.
        assertEquals("three groups of 10, 5 and 4 settings", 22, list.getCount());
        assertEquals("Pause when a headset is pulled out", settings.findPreference("key_pullout_pause").getTitle().toString());
    }

    @Test
    public void feedbackOpensItsScreen() {
        tap("key_feedback");
        Intent opened = shadowOf(settingsScreen).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        // The first child of the feedback screen's content must be a text view.
        TextView text = (TextView) ((android.view.ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Feedback"));
    }

    @Test
    public void pullOutPauseOffLeavesPlaybackRunningWhenTheHeadsetIsUnplugged() {
        MusicService service = play();
        // The first tap switches pull-out pause off, so the setting starts on.
        tap("key_pullout_pause");
        // State 1 then 0 is a plug-in followed by a pull-out.
        plug(1);
        plug(0);
        assertTrue("pull-out pause is off", service.isPlaying());

        tap("key_pullout_pause");
        plug(1);
        plug(0);
        assertFalse("pull-out pause is on", service.isPlaying());
    }

    @Test
    public void lockScreenAsksForTheOverlayPermissionAndIsKeptOnceItIsGiven() {
        tap("key_lock_screen");
        Intent opened = shadowOf(settingsScreen).getNextStartedActivity();
        assertEquals(SuspensionPermissionActivity.class.getName(), opened.getComponent().getClassName());
        // 0 is the default when the extra is missing, and that fails the check.
        assertEquals(105, opened.getIntExtra("permissionType", 0));
        // Tapping the row alone must not turn the lock screen on.
        assertFalse(AppPreferences.isLockScreenEnabled(app));

        Activity permission = Robolectric.buildActivity(SuspensionPermissionActivity.class, opened).setup().get();
        ShadowSettings.setCanDrawOverlays(true); // the user allows it on the system's screen
        // Returns RESULT_OK for the intent the permission screen started, after overlays were
        // allowed.
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivity(), Activity.RESULT_OK, null);
        settingsController.pause().resume(); // back from the permission screen
        assertTrue(AppPreferences.isLockScreenEnabled(app));
        assertTrue(((android.preference.CheckBoxPreference) settings.findPreference("key_lock_screen")).isChecked());

        play();
        // Screen-off arrives while playing; 300 ms of main-looper time covers delayed handling
        // before the application's next started activity is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sensitivityShowsATipInsteadOfTheDialogWhileShakeToSkipIsOff() {
        tap("key_sensitivity_adjustment");
        assertEquals(app.getString(R.string.sensitivity_adjustment_tip), ShadowToast.getTextOfLatestToast());
        // assertEquals with null confirms that the tip toast came instead of any dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    private void plug(int state) {
        // ACTION_HEADSET_PLUG with state 1 for plugged in and 0 for pulled out.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        host.settle();
    }

    @Test
    public void doubleClickOffMakesADoublePressSkipNothing() throws Exception {
        MusicService service = play();
        // Turns double click off, so the setting starts on.
        tap("key_double_click");
        java.lang.reflect.Field field = MusicService.class.getDeclaredField("mediaSessionController");
        field.setAccessible(true);
        // MediaButtonCallback is an inner class, so its constructor takes the enclosing
        // MediaNotificationManager, here the service's own.
        java.lang.reflect.Constructor<MediaNotificationManager.MediaButtonCallback> constructor =
                MediaNotificationManager.MediaButtonCallback.class.getDeclaredConstructor(MediaNotificationManager.class);
        constructor.setAccessible(true);
        MediaNotificationManager.MediaButtonCallback session = constructor.newInstance(field.get(service));
        // Two headset-hook presses 60 ms apart make a double press.
        for (int i = 0; i < 2; i++) {
            session.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
            Thread.sleep(60);
        }
        // Advances the main looper 1100 ms so any delayed press handling has run before the song
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        host.settle();
        // Still the first song and still playing: the double press neither skipped nor paused.
        assertEquals("A Song", service.getCurrentMusic().getTitle());
        assertTrue(service.isPlaying());
    }

    @Test
    public void theChosenTransitionEffectIsKeptAndTheNowPlayingPagerUsesIt() {
        tap("key_viewPager_effect");
        Dialog effects = ShadowDialog.getLatestDialog();
        RecyclerView list = effects.findViewById(ResourceIdsA.effect_list);
        // Measures unconstrained and lays out at 1000 by 1000, so the holder for position 1 exists
        // to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.btnConfirm).performClick();
        host.settle();
        // The choice is stored as position 1 under its own key.
        assertEquals(1, PrefsUtil.getPreference(app, "key_view_pager_effect_position", 0));
        assertTrue("the settings close to apply it", settingsScreen.isFinishing());

        // A fresh player built with no intent must pick up the saved effect by itself.
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class).setup().get();
        host.settle();
        ViewPager2 pager = player.findViewById(R.id.play_pager);
        // Reapplies the page transformer to the current pages; child 1 of the pager's inner
        // RecyclerView is the next page.
        pager.requestTransform();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals("the fade effect halves the next page", 0.5f, pages.getChildAt(1).getAlpha(), 0.01f);
    }

    @Test
    public void aShakeStrongerThanTheKeptSensitivitySkipsAndAWeakerOneDoesNot() {
        MusicService service = play();
        // Shake to skip is turned on first; while it is off, the sensitivity row only shows a tip.
        tap("key_cut_songs");
        tap("key_sensitivity_adjustment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(ResourceIdsA.sensitivity_seek_bar)).setProgress(50);
        dialog.findViewById(ResourceIdsA.apply_button).performClick();
        host.settle();
        assertEquals(0.5f, (Float) PrefsUtil.getPreference(app, "key_sensitivity_adjustment", 0.8f), 0.001f);

        shake(7f); // under 16 * 0.5
        assertEquals("A Song", service.getCurrentMusic().getTitle());
        // 9 is over the threshold of 8, so the service moves to the second song.
        shake(9f);
        assertEquals("B Song", service.getCurrentMusic().getTitle());
    }

    /**
     * Sends one accelerometer reading with the whole strength on z, then idles the main looper 600
     * ms and settles, so any skip has happened before the title is read.
     */
    private void shake(float strength) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, strength}).build());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        host.settle();
    }
}
