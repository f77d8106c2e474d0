/*
 * Prepares a Robolectric application as the app expects a device to be: permissions granted,
 * MediaStoreStandIn registered under the media authority, the lyric URL properties pointed at a
 * local server, and services built on demand. Services are kept by class name in one map, so
 * starting, binding and restarting all reach the same controller. Tests add folders or files, act,
 * and then call settle so that posted work and started services run.
 */
package musicplayer.audio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import lyricserver.LyricServerStandIn;
import mediastore.MediaStoreStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The part of the Android system that Robolectric leaves to the test: the user's permission, the
 * media store (a stand-in filled from a folder), the media player's knowledge of the files, and
 * the creation of the app's services when they are started or bound. The lyric sites are a
 * stand-in on 127.0.0.1 holding no lyrics (a test or the start may point the app at its own), and
 * http.agent is set as Android sets it.
 */
final class AppHost {
    /**
     * Static, so the server starts once per JVM and is shared by every AppHost; later instances
     * only set the properties again.
     */
    private static LyricServerStandIn lyricSites;
    private final Application app;
    /**
     * Keyed by service class name: one controller per class until restartService removes it.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Grows across calls, so every onStartCommand gets a new start id.
     */
    private int startId;

    AppHost(Application app) {
        this.app = app;
        try {
            // An I/O failure while starting the server is rethrown unchecked, so the constructor
            // declares no checked exception.
            if (lyricSites == null) lyricSites = LyricServerStandIn.start(Files.createTempDirectory("lyrics").toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Both lyric URL properties point at the same base URL.
        System.setProperty("lyric.netease.url", lyricSites.getBaseUrl());
        System.setProperty("lyric.kuwo.url", lyricSites.getBaseUrl());
        System.setProperty("http.agent", "Dalvik/2.1.0");
        // Granting these up front lets the app's permission checks pass with no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        // Creating the provider with this ProviderInfo registers it under the media authority, so
        // media-store queries reach it.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info);
    }

    /**
     * One media-store row per file of the folder, by name, as the media scanner would add them:
     * its pictures (.png, .jpg) to the images table, the other files to the audio table.
     */
    void addFolder(File dir, String artist) {
        // Only regular files are taken; a null or unlistable folder gives null and nothing is
        // added.
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        if (files == null) return;
        // Sorting fixes the order in which rows are added, so every run adds them in the same
        // order.
        Arrays.sort(files);
        for (File file : files) {
            // The test uses the lowercased name, so .PNG, .jpg and .jpeg count as pictures and
            // everything else is treated as audio.
            if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) MediaStoreStandIn.addImage(app, file);
            else addFile(file, artist, dir.getName());
        }
    }

    Uri addFile(File file, String artist, String album) {
        Uri uri = MediaStoreStandIn.addFile(app, file, artist, album);
        // Registers the file's duration, with no preparation delay, under the row's uri, so
        // Robolectric's media player can use that uri as a data source.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) MediaStoreStandIn.wavDurationMillis(file), 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), info);
        return uri;
    }

    /**
     * A device's equalizer, where Robolectric's reports a band level range of 0..0: its level-range
     * parameter is -1500..1500 mB. Tests that check band levels take it as a shadow in @Config.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The parameter is compared byte for byte with the level-range id; every other
            // parameter gets the base class's answer.
            if (!parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
                return super.getDefaultParameter(parameter);
            }
            // The answer is the minimum and then the maximum, each as a short, joined into one
            // buffer.
            return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500),
                    AudioEffect.shortToByteArray((short) 1500))));
        }
    }

    /** The user confirms the system's delete request that the activity started last. */
    void confirmDelete(Activity activity) {
        // The last IntentSender request is the delete prompt that the activity started.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Sending it starts the prompt's intent, which then appears as the next started activity
        // for MediaStoreStandIn to confirm.
        request.send();
        MediaStoreStandIn.confirmDeleteRequest(app, shadowOf(app).getNextStartedActivity());
        // The activity then receives RESULT_OK under the original request code, as it would after
        // the user's tap.
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        settle();
    }

    /** Creates the app's media-browser services, so that a bind reaches them. */
    void offerBoundServices() {
        // The action that media-browser services declare; the package limit keeps the query to the
        // app's own services.
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(app.getPackageName());
        for (ResolveInfo resolve : app.getPackageManager().queryIntentServices(browse, 0)) {
            ComponentName name = new ComponentName(resolve.serviceInfo.packageName, resolve.serviceInfo.name);
            // onBind runs on the created service, and its binder is given to Robolectric so that
            // bindService with this component connects to it.
            IBinder binder = service(name).get().onBind(browse);
            shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
        }
    }

    /** Runs onStartCommand for every service the app started since the last call. */
    void deliverStartedServices() {
        Intent intent;
        // Drains the queue of started-service intents, delivering each to the service kept for its
        // class.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service(intent.getComponent()).withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Stops a running service of the app and creates it again, as the system does after a kill. */
    void restartService(Class<? extends Service> type) {
        // Removing the controller first makes service() create a new instance; a class with no
        // running instance is simply created.
        ServiceController<? extends Service> old = services.remove(type.getName());
        if (old != null) old.destroy();
        service(new ComponentName(app, type));
    }

    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> service(ComponentName name) {
        // Builds and creates the service only on first use; later calls return the same
        // controller, so its state survives between starts and binds.
        return services.computeIfAbsent(name.getClassName(), n -> {
            try {
                // The component's class name is loaded by reflection and cast to a Service class.
                return Robolectric.buildService((Class<? extends Service>) Class.forName(n)).create();
            } catch (ClassNotFoundException e) {
                // A missing class fails the test immediately.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Lets the main looper, the started services and the app's worker threads settle. */
    void settle() {
        // Fifteen rounds of 60 ms of looper time and 30 ms of real sleep: the looper time runs
        // posted and delayed main-thread work, and the sleep gives real worker threads time to
        // post results that the next round runs.
        for (int i = 0; i < 15; i++) {
            deliverStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs whatever the worker threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
