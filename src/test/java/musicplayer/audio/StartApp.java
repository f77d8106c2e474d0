/*
 * Runs the app's launcher screen once under Robolectric from a plain main method, then reports
 * what that screen shows. main turns an optional first argument into the music.dir property and
 * runs the start test through JUnitCore. The order inside the test matters: the folder, the lyric
 * server's URL properties, the bound services and the renderer device are all in place before the
 * launcher activity is built. After AppHost settles the main looper, the test walks the decor view
 * and prints its texts, then draws the same view into a PNG.
 */
package musicplayer.audio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import lyricserver.LyricServerStandIn;

/**
 * The program's start under Robolectric, its host here. It does the host's part: the user grants
 * the audio permission, the media store (a stand-in) holds the audio files and the pictures (.png,
 * .jpg) of the folder given on the command line, and the media player knows the audio files'
 * lengths. The lyric sites are the stand-in (stubs/lyricserver) serving the .lrc files of the
 * folder's "lyrics" folder on 127.0.0.1. Then it opens the launcher activity
 * through its manifest intent, lets the main looper run, prints the texts the screen shows and
 * saves a screenshot as target/start.png.
 *
 * Run: mvn -q test-compile exec:exec@run-app -Dmusic.dir=/path/to/folder
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // An empty first argument is ignored, so a music.dir already given to the JVM stays in
        // force; only a non-empty argument overrides it.
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("music.dir", args[0]);
        Result result = JUnitCore.runClasses(StartApp.class);
        // Only failures are printed; the exit code of 0 or 1 lets a calling script see whether the
        // run passed.
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no music.dir the empty default means no folder for the host (null) and the current
        // directory as the base of the lyrics folder.
        String dir = System.getProperty("music.dir", "");
        AppHost host = new AppHost(app);
        host.addFolder(dir.isEmpty() ? null : new File(dir), "<unknown>");
        LyricServerStandIn lyricServer = LyricServerStandIn.start(new File(dir.isEmpty() ? "." : dir, "lyrics"));
        // Both lyric sources get the same base URL, so both point at the one local server started
        // just above.
        System.setProperty("lyric.netease.url", lyricServer.getBaseUrl());
        System.setProperty("lyric.kuwo.url", lyricServer.getBaseUrl());
        host.offerBoundServices();
        // the LAN's DLNA renderer: one in-process stand-in that the cast screens can find
        upnp.UpnpServiceManager.Companion.getInstance().register(new upnp.RendererDevice("Living room TV", "uuid:renderer-1").getDevice());
        // The launch intent comes from the package manager, so whichever activity the manifest
        // marks as launcher is the one started; a package without one gives null here and fails on
        // getComponent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the window exists
        // before settle runs the main-looper work still queued.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        host.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + cls.getName() + ":");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a window filling the w360dp-h640dp
        // xhdpi screen gives 720x1280 pixels, and ARGB_8888 keeps transparency in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints depth-first in child order every visible TextView (buttons and other subclasses
     * included) with non-empty text; a GONE or INVISIBLE view hides its whole subtree because the
     * return comes before the recursion.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
