/*
 * A screen creates this with two callbacks, calls connect when it needs the session and calls
 * disconnect when it stops. connect builds a media browser for the application's service class. On
 * connection it creates a controller from the session token, registers one forwarding callback,
 * and reports the controller, the current metadata and the playback state. Later session events
 * reach ControllerCallback through that callback until disconnect unregisters it and releases the
 * browser.
 */
package app.playback2;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.res.dimens.BaseMusicApplication;

/**
 * Links a screen to the music service's media session: connect() binds a media browser to the
 * service, builds the session's controller and passes on its state and its changes; disconnect()
 * drops them.
 */
public class EqualizerSyncController {
    /** The session's changes while connected. */
    public interface ControllerCallback {
        default void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        default void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onSessionDestroyed() {
        }

        default void onExtrasChanged() {
        }
    }

    /** The link itself: the new controller and the song playing when it was made. */
    public interface ReadyCallback {
        default void onConnected() {
        }

        default void onDisconnected() {
        }

        default void onMediaControllerChanged(MediaControllerCompat controller) {
        }

        default void onTrackChanged(MediaMetadataCompat metadata) {
        }
    }

    private final Context context;
    private final ControllerCallback controllerCallback;
    private final ReadyCallback readyCallback;
    private MediaBrowserCompat browser;
    private MediaControllerCompat controller;

    /**
     * One instance for the object's whole life, so unregisterCallback in disconnect removes the
     * very callback that connect registered.
     */
    private final MediaControllerCompat.Callback sessionCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            controllerCallback.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            controllerCallback.onMetadataChanged(metadata);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            controllerCallback.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onSessionDestroyed() {
            controllerCallback.onSessionDestroyed();
        }

        @Override
        public void onExtrasChanged(android.os.Bundle extras) {
            // The extras bundle is dropped; listeners only learn that the extras changed.
            controllerCallback.onExtrasChanged();
        }
    };

    public EqualizerSyncController(Context context, ControllerCallback controllerCallback, ReadyCallback readyCallback) {
        this.context = context;
        this.controllerCallback = controllerCallback;
        this.readyCallback = readyCallback;
    }

    public void connect() {
        // A second connect before disconnect does nothing, which keeps one browser and one
        // registration.
        if (browser != null) return;
        ComponentName service = new ComponentName(context, BaseMusicApplication.getInstance().getServiceClass());
        browser = new MediaBrowserCompat(context, service, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                // Runs only after a successful connection; failure and suspension keep the
                // library's empty defaults, so no callback fires for them.
                controller = new MediaControllerCompat(context, browser.getSessionToken());
                controller.registerCallback(sessionCallback);
                readyCallback.onMediaControllerChanged(controller);
                readyCallback.onConnected();
                // onTrackChanged may receive null metadata, while onMetadataChanged below is
                // skipped for null; the playback state is passed on as returned.
                readyCallback.onTrackChanged(controller.getMetadata());
                if (controller.getMetadata() != null) controllerCallback.onMetadataChanged(controller.getMetadata());
                controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
            }
        }, null);
        browser.connect();
    }

    public void disconnect() {
        if (controller != null) controller.unregisterCallback(sessionCallback);
        controller = null;
        if (browser != null) browser.disconnect();
        browser = null;
        // Fires on every call, even when connect was never made or never succeeded.
        readyCallback.onDisconnected();
    }
}
