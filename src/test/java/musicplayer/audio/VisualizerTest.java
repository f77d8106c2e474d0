/*
 * Tests the visualizer screens while a song plays. setUp writes a 30-second WAV, hands it to
 * AppHost, clicks the main screen's play toggle and opens PlayActivity, and insists that
 * MusicService then reports playing. Each test builds a VisualizerView or an EqVisualizerActivity
 * and reaches the platform Visualizer it opened through reflection on private fields. It gives
 * that Visualizer a 1024 capture size and the TONE source, then fires one data capture so a
 * renderer or the OpenGLVisualizerJni engine receives a frame. Drawing is checked by counting
 * pixels in drawnPixels, and the chosen style through VisualizerView's renderers set and the saved
 * preference index.
 */
package musicplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.audiofx.Visualizer;
import android.view.View;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.visualizerlib.eq.VisualizerView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVisualizer;

import app.homeplay.VisualizerRenderers;
import app.res.dimens.ResourceIdsA;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;
import app.visualizer.VisualizerManager;
import app.visualizer.VisualizerSession;
import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;
import com.fenvaro.visualizerlib.eq.EqVisualizerActivity;
import panel.FftCircleRenderer;
import panel.VisualizerPanel;
import panel.WaveLineRenderer;

/**
 * The visualizer while a song plays: the Visualizer on MusicService's audio session (Robolectric's
 * ShadowVisualizer, fed a test tone) gives waveform and FFT frames, and the renderers draw them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VisualizerTest {
    /**
     * TemporaryFolder makes a fresh directory for each test and deletes it afterwards, so the WAV
     * written in setUp lives for one test only.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppHost host;
    /**
     * Set anew in setUp; the first test uses it as the Context for its VisualizerView and
     * renderers.
     */
    private PlayActivity player;

    /** A 1 kHz tone as the device's output: unsigned 8-bit waveform and a peak in the FFT. */
    private static final ShadowVisualizer.VisualizerSource TONE = new ShadowVisualizer.VisualizerSource() {
        @Override
        public int getWaveForm(byte[] waveform) {
            for (int i = 0; i < waveform.length; i++) {
                // Samples are unsigned bytes centred on 128 with amplitude 100, so they stay
                // within 28..228 and one sine period spans 44.1 samples. For i = 11, 128 +
                // 100·sin(2π·11/44.1) is about 227.99, which truncates to 227 and is stored as
                // byte -29, read back unsigned as 227.
                waveform[i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * i / 44.1));
            }
            return Visualizer.SUCCESS;
        }

        @Override
        public int getFft(byte[] fft) {
            for (int i = 0; i < fft.length; i++) {
                // Bytes below index 64 get 90 and the rest get 3, so the low-frequency bins of the
                // Visualizer's interleaved real/imaginary layout are strong and the rest are near
                // zero.
                fft[i] = (byte) (i < 64 ? 90 : 3);
            }
            return Visualizer.SUCCESS;
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost(app);
        // 30000 ms at Wav's 8000 Hz gives 240000 samples, a 480044-byte file once the 44-byte
        // header is added.
        host.addFile(Wav.write(new File(folder.getRoot(), "Apple.wav"), 30000), "Ana", "One");
        host.offerBoundServices();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        host.settle();
        // The click asks for playback; settle then runs the looper work it queued, so that
        // MusicService is playing before PlayActivity is built.
        main.findViewById(ResourceIdsA.play_toggle_layout).performClick();
        host.settle();
        player = Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class)).setup().get();
        host.settle();
        // The tests depend on this, because the visualizers attach to MusicService's audio
        // session.
        assertTrue(MusicService.getInstance().isPlaying());
    }

    /**
     * Reads VisualizerView's private visualizer field, which holds the Visualizer opened by
     * startVisualizer; renaming that field makes these tests fail at run time with
     * NoSuchFieldException.
     */
    private static Visualizer visualizerOf(VisualizerView view) throws ReflectiveOperationException {
        Field field = VisualizerView.class.getDeclaredField("visualizer");
        field.setAccessible(true);
        return (Visualizer) field.get(view);
    }

    /**
     * Measures and lays out the view at exactly 400x400 px, draws it into a fresh, fully
     * transparent bitmap and samples every second row and column. That makes a 200x200 grid of
     * 40000 points, where any pixel value other than 0 counts as drawn; the tests treat more than
     * 50 hits as content.
     */
    private static int drawnPixels(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int y = 0; y < 400; y += 2) {
            for (int x = 0; x < 400; x += 2) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) drawn++;
            }
        }
        return drawn;
    }

    @Test
    public void sessionDataIsDrawnAndStyleSwitchesRenderer() throws Exception {
        VisualizerView view = new VisualizerView(player);
        // Style index 0 is the one whose output the assertions below call FFT bars.
        new VisualizerRenderers(player).applyRenderer(view, 0, Color.CYAN, Color.TRANSPARENT);
        view.startVisualizer(MusicService.getInstance().getAudioSessionIdFromEq());
        Visualizer visualizer = visualizerOf(view);
        assertTrue(visualizer.getEnabled());
        // The host's part: Robolectric has no capture size range (the view keeps the default
        // size, as it does when the range fails), and its default size is 0; a device's is 1024.
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(1024);
        visualizer.setEnabled(true);
        ShadowVisualizer shadow = shadowOf(visualizer);
        // TONE fills both the waveform and the FFT buffers on every capture the shadow delivers.
        shadow.setSource(TONE);
        // No capture has happened yet, so every sampled pixel must still be transparent; this
        // shows the view draws nothing of its own without data.
        assertEquals(0, drawnPixels(view));
        // triggerDataCapture hands the TONE buffers to the capture listener, as one capture
        // interval would on a device.
        shadow.triggerDataCapture();
        assertTrue("FFT bars drawn", drawnPixels(view) > 50);

        // Another style: the wave ring replaces the bars.
        new VisualizerRenderers(player).applyRenderer(view, 2, Color.MAGENTA, Color.TRANSPARENT);
        // renderers is VisualizerView's private set; holding exactly one WaveLineRenderer after
        // style 2 shows that applyRenderer replaced the bar renderer instead of adding to it.
        Field renderers = VisualizerView.class.getDeclaredField("renderers");
        renderers.setAccessible(true);
        java.util.Set<?> set = (java.util.Set<?>) renderers.get(view);
        assertEquals(1, set.size());
        assertTrue(set.iterator().next() instanceof WaveLineRenderer);
        // A new capture feeds the newly set renderer before the view is drawn again.
        shadow.triggerDataCapture();
        assertTrue("wave drawn", drawnPixels(view) > 50);
        view.release();
    }

    /**
     * Advances the paused main looper's clock by ms, running every task that is due within that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /**
     * Looks only at direct children and returns the first of the given type, or null when there is
     * none; the callers use the result without a null check.
     */
    private static <T> T child(android.view.ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
        }
        return null;
    }

    @Test
    public void aTapOnTheShownNextButtonSwitchesTheVisualizer() {
        // Index skins - 1 is the last of the visualizerTypes; the panel test shows that next moves
        // on to index skins, the first canvas skin, which is a VisualizerView.
        int skins = VisualizerManager.getInstance().visualizerTypes.length;
        EqVisualizerActivity screen = Robolectric.buildActivity(EqVisualizerActivity.class,
                new Intent(app, EqVisualizerActivity.class).putExtra("eq_visualizer_index", skins - 1)).setup().get();
        idle(500);
        View next = screen.findViewById(ResourceIdsA.next_button);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        // The tap lands on the button's centre in window coordinates and goes through the root
        // view's hit testing, so unlike performClick it fails if the button has zero size or
        // another view takes the touch.
        float x = at[0] + next.getWidth() / 2f, y = at[1] + next.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // DOWN at now and UP 50 ms later make a short tap, read as a click and not a long press.
        next.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        next.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
        assertTrue(child(screen.findViewById(ResourceIdsA.visualizer_container), VisualizerView.class) != null);
    }

    @Test
    public void aCancelledPermissionResultStartsNoVisualizer() {
        // Visualizer needs RECORD_AUDIO on the platform, so the screen has to ask for it here.
        shadowOf(app).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        int skins = VisualizerManager.getInstance().visualizerTypes.length;
        EqVisualizerActivity screen = Robolectric.buildActivity(EqVisualizerActivity.class,
                new Intent(app, EqVisualizerActivity.class).putExtra("eq_visualizer_index", skins - 1)).setup().get();
        // Empty permission and result arrays are what the platform delivers when the prompt is
        // interrupted, and they must be taken as a cancellation, not a grant.
        screen.onRequestPermissionsResult(300, new String[0], new int[0]); // the prompt was cancelled
        idle(500);
        // An empty container means neither a VisualizerView nor the OpenGL engine was added.
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(ResourceIdsA.visualizer_container)).getChildCount());
    }

    @Test
    public void panelDrawsTheSessionAndKeepsTheChosenStyle() throws Exception {
        // The last of the OpenGL types: its engine (the stand-in) is fed by a VisualizerSession.
        int skins = VisualizerManager.getInstance().visualizerTypes.length;
        // The controller is kept so that the activity can be paused at the end, before the stored
        // index is read.
        org.robolectric.android.controller.ActivityController<EqVisualizerActivity> controller =
                Robolectric.buildActivity(EqVisualizerActivity.class, new Intent(app, EqVisualizerActivity.class)
                        .putExtra("eq_visualizer_index", skins - 1)).setup();
        EqVisualizerActivity screen = controller.get();
        idle(500);
        android.view.ViewGroup container = screen.findViewById(ResourceIdsA.visualizer_container);
        // At index skins - 1 the container holds an OpenGLVisualizerJni, whose frames, lastFft and
        // released fields record what the session did with it.
        OpenGLVisualizerJni engine = child(container, OpenGLVisualizerJni.class);
        // VisualizerPanel's private session field holds the VisualizerSession whose Visualizer
        // feeds the engine; renaming it breaks this test at run time.
        Field sessionField = VisualizerPanel.class.getDeclaredField("session");
        sessionField.setAccessible(true);
        Visualizer captured = ((VisualizerSession) sessionField.get(screen.getPanel())).getVisualizer();
        captured.setEnabled(false);
        captured.setCaptureSize(1024);
        captured.setEnabled(true);
        shadowOf(captured).setSource(TONE);
        shadowOf(captured).triggerDataCapture();
        // One triggered capture must lead to exactly two processFrame calls, since the engine adds
        // one to frames per call whatever that call carries.
        assertEquals(2, engine.frames);
        // The kept FFT has the full 1024-byte capture size set above.
        assertEquals(1024, engine.lastFft.length);

        // Next: the first canvas skin, a VisualizerView on MusicService's session, draws the bars.
        screen.findViewById(ResourceIdsA.next_button).performClick();
        idle(500);
        VisualizerView view = child(container, VisualizerView.class);
        // Leaving the OpenGL type must free the engine; both release and releaseView set released,
        // so either call satisfies this.
        assertTrue(engine.released);
        Visualizer visualizer = visualizerOf(view);
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(1024);
        visualizer.setEnabled(true);
        shadowOf(visualizer).setSource(TONE);
        shadowOf(visualizer).triggerDataCapture();
        assertTrue("skin drawn", drawnPixels(view) > 50);

        // Next again: the second skin replaces the renderer on the same view; the choice is kept.
        screen.findViewById(ResourceIdsA.next_button).performClick();
        idle(500);
        Field renderers = VisualizerView.class.getDeclaredField("renderers");
        renderers.setAccessible(true);
        // Only the set's first element is checked; after the second switch it must be an
        // FftCircleRenderer on the same view object.
        assertTrue(((java.util.Set<?>) renderers.get(view)).iterator().next() instanceof FftCircleRenderer);
        controller.pause();
        // skins + 1 is two steps past the starting skins - 1, one step for each next click; a key
        // never written reads as 0.
        assertEquals(skins + 1, android.preference.PreferenceManager.getDefaultSharedPreferences(app)
                .getInt("visualizer_lib_eq_visualizer_index", 0));
    }
}
