/*
 * Bridges the music service to a media session: it creates the session in the constructor and
 * sends transport controls to a PlaybackCallback, while click patterns from media buttons become
 * app broadcasts. Session metadata comes from updateMetadataWithArt, setDefaultMetadata or
 * updateLyricMetadata, and each of these ends in setMetadata. setMetadata stores the metadata and
 * pushes it to the session. updateNotification and refreshNotification build a playback state,
 * push it to the session and, for playing, paused or stopped, hand it to the inner
 * ServiceForegroundController. That controller builds the notification from the stored metadata,
 * so no notification appears until metadata has been set.
 */
package app.playback;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvaro.musiclib.activity.ForegroundPixelActivity;
import com.fenvaro.musiclib.service.MusicService;

import logging.Logger;
import app.albumart.CoverFinder;
import model.Song2;

import app.playback2.MediaButtonHandler;
import app.playback2.MediaButtonListener;
import app.playback2.MediaNotificationBuilder;
import app.playback2.MediaPlaybackUtils;
import callback.ReadyCallback;
import app.data.PrefsUtil;

import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.ArtworkLoader;
import app.display.AudioRepository;
import app.display.IntentUtils;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.StringIds;
import receiver.ButtonReceiver;

public class MediaNotificationManager {

    /**
     * Builder for the first playback state, created in setupSession; updateNotification and
     * refreshNotification receive their builders from callers and shadow this field.
     */
    private PlaybackStateCompat.Builder stateBuilder;

    /**
     * The same id is used by startForeground, notify and cancel, so each of them acts on the one
     * media notification.
     */
    private final int notificationId = 412;

    /**
     * Last metadata passed to setMetadata. updateMetadata compares against it to skip redundant
     * updates, and the notification is built from it. While it is null, the controller shows
     * nothing.
     */
    private MediaMetadataCompat metadata;

    /**
     * Replaced by setupSession and null if both constructor attempts fail, so every use checks for
     * null first.
     */
    private MediaSessionCompat mediaSession;

    private final MusicService service;
    /**
     * Last notification the controller built; startForegroundNow posts it again.
     */
    private Notification notification;
    /**
     * Last state built by updateNotification or refreshNotification; refreshNotification returns
     * early while this is null.
     */
    private PlaybackStateCompat playbackState;
    private ServiceForegroundController serviceController;
    private PlaybackCallback callback;
    private NotificationManager notificationManager;

    /**
     * True once startService has been called for the current playing cycle, so later playing
     * updates skip it; moveServiceOutOfStartedState resets it.
     */
    private boolean serviceStarted;

    private boolean setupInProgress = false;

    /**
     * Created only when setupSession gets a non-null service; the controller checks it before
     * building a notification.
     */
    private MediaNotificationBuilder notificationBuilder;

    /**
     * The session is built right away, so the other methods can be called as soon as construction
     * returns. The callback may be null; every use of it is guarded.
     */
    public MediaNotificationManager(final MusicService service, PlaybackCallback callback) {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        this.callback = callback;
        setupSession(service);
    }


    /**
     * Session callback: play, pause, skip, seek, speed and custom actions go to the
     * PlaybackCallback. Raw media button intents go to a MediaButtonHandler, which reports click
     * patterns back through the MediaButtonListener methods below, and those send app broadcasts.
     */
    public class MediaButtonCallback extends MediaSessionCompat.Callback implements MediaButtonListener {
        MediaButtonHandler mediaButtonHandler;

        /**
         * Registering this object as the listener is what routes the handler's click results back
         * into onSingleClick, onDoubleClick and the rest.
         */
        MediaButtonCallback() {
            mediaButtonHandler = new MediaButtonHandler();
            mediaButtonHandler.setListener(this);
        }

        @Override
        public void onPlay() {
            Logger.debug("onPlay");
            if (callback != null) {
                callback.blue_play();
            }
        }

        @Override
        public void onPause() {
            Logger.debug("onPause");
            if (callback != null) {
                callback.blue_pause();
            }
        }

        @Override
        public void onSkipToNext() {
            Logger.debug("onSkipToNext");
            if (callback != null) {
                callback.blue_next();
            }
        }

        @Override
        public void onSeekTo(long position) {
            // The base class runs first, then the position is forwarded unchanged in milliseconds,
            // as the session framework supplies it.
            super.onSeekTo(position);
            if (callback != null) {
                callback.blue_onSeekTo(position);
            }
        }

        @Override
        public void onSkipToPrevious() {
            Logger.debug("onSkipToPrevious");
            if (callback != null) {
                callback.blue_previous();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public boolean onMediaButtonEvent(Intent intent) {
            Logger.info("onMediaButtonEvent");
            return mediaButtonHandler.onMediaButtonIntent(intent);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);
            Logger.info("onSkipToQueueItem_id=" + id);
        }

        @Override
        public void onSetPlaybackSpeed(float speed) {
            super.onSetPlaybackSpeed(speed);
            Logger.info("speed=" + speed);
            if (callback != null) {
                callback.blue_setPlaybackSpeed(speed);
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            Logger.info("onCustomAction");

            if ("custom_action_favorite".equals(action)) {
                if (callback != null) {
                    callback.blue_changeFavorite();
                }
            } else if ("custom_action_lyric".equals(action)) {
                if (callback == null) return;
                callback.blue_createLyricsWindow();
            }
        }

        @Override
        public void onSetShuffleMode(int mode) {
            super.onSetShuffleMode(mode);
            Logger.info("onSetShuffleMode");
        }

        @Override
        public void onDoubleClick() {
            Logger.debug("onDoubleTap");
            // The preference defaults to true when unset, and the cast expects a Boolean value to
            // be stored under this key.
            if ((Boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_double_click", true)) {
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getNextAction()));
            }
        }

        @Override
        public void onSingleClick() {
            Logger.debug("onOneTap");
            // A single click sends three broadcasts in this order: toggle play, then state change,
            // then list refresh. onPlayPause sends the same three.
            if ((Boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_one_click", true)) {
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlaybackStateChangeAction()));
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            }
        }

        @Override
        public void onPlayPause() {
            Logger.debug("onPlayPause");
            BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
            BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlaybackStateChangeAction()));
            BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));

        }

        @Override
        public void onTripleClick() {
            Logger.debug("onThreeTap");
            if ((Boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_third_click", true)) {
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPreviousAction()));
            }
        }

        @Override
        public void onNext() {
            Logger.debug("onNextAction");
            // A failure while sending is printed and swallowed, so a media button can never throw
            // out of the session callback.
            try {
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getNextAction()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPrevious() {
            Logger.debug("onPreviousAction");
            try {
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPreviousAction()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Adds two custom actions to the given builder and returns that same builder. The favorite
     * icon depends on the repository lookup for the current media id, which must parse as a long;
     * for example, default metadata gives -1. The lyric icon uses the custom variant when the
     * custom key is enabled, and otherwise reflects whether desktop lyrics are shown. Both actions
     * share one label string and one empty extras bundle.
     */
    private PlaybackStateCompat.Builder addCustomActions(PlaybackStateCompat.Builder oldStateBuilder) {
        if (service != null) {
            boolean isFavorite = false;
            // With no metadata, or no media id, the favorite action shows the off icon.
            if (metadata != null) {
                MediaDescriptionCompat description = MediaPlaybackUtils.INSTANCE.rebuild(metadata).getDescription();

                String mediaId = description.getMediaId();
                if (mediaId != null) {
                    isFavorite = AudioRepository.isFavorite(service, Long.parseLong(mediaId));
                }
            }
            boolean floatShown = AppPreferences.isDesktopLyricsShown(service);
            boolean boolExtra = AppPreferences.isCustomKeyEnabled(service);
            Bundle customExtras = new Bundle();
            oldStateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder("custom_action_favorite", service.getResources().getString(StringIds.actionLabel), isFavorite ? DrawableIds.favoriteOn : DrawableIds.favoriteOff)
                    .setExtras(customExtras)
                    .build());
            oldStateBuilder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder("custom_action_lyric", service.getResources().getString(StringIds.actionLabel), boolExtra ? DrawableIds.lyricCustom : (floatShown ? DrawableIds.lyricShown : DrawableIds.lyricHidden))
                    .setExtras(customExtras)
                    .build());
        }

        return oldStateBuilder;
    }


    /**
     * Rebuilds the session metadata only when some field differs from what is stored. For example,
     * a repeat call with the same song, cover and session id does nothing. Artist and title are
     * compared through the copy keys because updateLyricMetadata overwrites ARTIST and TITLE but
     * leaves the copies holding the song's own values. Any exception during the comparison, such
     * as a missing stored string or bitmap, falls into the catch block.
     */
    private void updateMetadata(Song2 song, long sessionId, Bitmap bitmap, boolean isAlbumPic) {
        try {
            if (metadata == null || !(metadata.getString("android.media.metadata.MEDIA_ID")
                    .equals(String.valueOf(song.getId()))
                    && metadata.getString("android.media.metadata.ALBUM").equals(song.getAlbum())
                    && metadata.getString("android.media.metadata.Artist_Copy").equals(song.getArtist())
                    && metadata.getString("android.media.metadata.Title_Copy").equals(song.getTitle())
                    && metadata.getLong("android.media.metadata.DURATION") == song.getDuration()
                    && metadata.getBitmap("android.media.metadata.ALBUM_ART").sameAs(bitmap)
                    && metadata.getLong("android.media.metadata.Audio_Session_Id") == sessionId
                    && metadata.getLong("android.media.metadata.Is_Album_Picture") == (isAlbumPic ? 1 : 0))) {
                // The new entry sets the lyric flag to 0, which clears any lyric text set by
                // updateLyricMetadata.
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                        .putString("android.media.metadata.MEDIA_ID", String.valueOf(song.getId()))
                        .putString("android.media.metadata.ALBUM", song.getAlbum())
                        .putString("android.media.metadata.ARTIST", song.getArtist())
                        .putString("android.media.metadata.Artist_Copy", song.getArtist())
                        .putString("android.media.metadata.TITLE", song.getTitle())
                        .putString("android.media.metadata.Title_Copy", song.getTitle())
                        .putLong("android.media.metadata.DURATION", song.getDuration())
                        .putBitmap("android.media.metadata.ALBUM_ART", bitmap)
                        .putLong("android.media.metadata.Audio_Session_Id", sessionId)
                        .putLong("android.media.metadata.Is_Album_Picture", isAlbumPic ? 1 : 0)
                        .putLong("android.media.metadata.Is_Bluetooth_Lyrics", 0L);
                setMetadata(builder.build());
            }
        } catch (Exception e) {
            // Same metadata as above, written without comparison: when the check fails, the code
            // always updates rather than skipping.
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .putString("android.media.metadata.MEDIA_ID", String.valueOf(song.getId()))
                    .putString("android.media.metadata.ALBUM", song.getAlbum())
                    .putString("android.media.metadata.ARTIST", song.getArtist())
                    .putString("android.media.metadata.Artist_Copy", song.getArtist())
                    .putString("android.media.metadata.TITLE", song.getTitle())
                    .putString("android.media.metadata.Title_Copy", song.getTitle())
                    .putLong("android.media.metadata.DURATION", song.getDuration())
                    .putBitmap("android.media.metadata.ALBUM_ART", bitmap)
                    .putLong("android.media.metadata.Audio_Session_Id", sessionId)
                    .putLong("android.media.metadata.Is_Album_Picture", isAlbumPic ? 1 : 0)
                    .putLong("android.media.metadata.Is_Bluetooth_Lyrics", 0L);
            setMetadata(builder.build());
        }

    }

    /**
     * Releases any existing session before creating a new one, so only one session is held at a
     * time. It then sets flags, an initial state, the button callback and the service token. The
     * builder and the controller are created here even when no session could be made.
     */
    private void setupSession(MusicService service) {
        setupInProgress = true;
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        if (service != null) {
            try {
                mediaSession = new MediaSessionCompat(service, "MusicService");
            } catch (Exception e) {
                Logger.error(e);
                try {
                    // Second attempt, which names ButtonReceiver as the media button receiver; it
                    // runs only when the plain constructor throws.
                    mediaSession = new MediaSessionCompat(
                            service, "MusicService",
                            new ComponentName(service.getPackageName(), ButtonReceiver.class.getName()), null
                    );
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.error(e);
                }
            }
        }

        if (mediaSession != null) {
            mediaSession.setFlags(7);
        }
        // The first state offers only play and play/pause; later states come from callers of
        // updateNotification.
        stateBuilder = new PlaybackStateCompat.Builder().setActions(
                PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        if (mediaSession != null) {
            mediaSession.setPlaybackState(stateBuilder.build());
            mediaSession.setCallback(new MediaButtonCallback());
            // The notification builder reads this token back through service.getSessionToken().
            service.setSessionToken(mediaSession.getSessionToken());
        }

        if (service != null) {
            notificationBuilder = new MediaNotificationBuilder(service);
        }

        serviceController = new ServiceForegroundController();
    }

    public static boolean isAndroid11OrLater() {
        // True on API 30 and later; for example, 29 gives false and 30 gives true.
        return Build.VERSION.SDK_INT > 29;
    }

    public static boolean isBluetoothConnected() {
        // Returns true only when an adapter exists, is enabled and reports A2DP as connected. A
        // SecurityException, such as a missing Bluetooth permission, yields false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                int a2dpState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                return a2dpState == BluetoothProfile.STATE_CONNECTED;
            }
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Loads a cover asynchronously, then updates the metadata and calls completion. On success the
     * loaded bitmap is used with the album-picture flag set. On failure the bundled default cover
     * is decoded and the flag is cleared. With a null song nothing is loaded and completion is
     * never called.
     */
    public void updateMetadataWithArt(final Song2 song, final long sessionId, final ReadyCallback completion) {
        if (song != null) {
            String url = ArtworkLoader.Companion.getMusicArtwork(service, song);
            if (TextUtils.isEmpty(url)) {
                // TextUtils.isEmpty covers both null and "", so either kind of missing artwork URL
                // falls back to the album art URI for the song's album id.
                url = CoverFinder.albumArtUri(service, song.getAlbumId());
            }
            // Glide scales to 250 by 250 and center-crops, so updateMetadata compares bitmaps of
            // one size whenever the load succeeds.
            Glide.with(service)
                    .asBitmap()
                    .load(url)
                    .override(250, 250)
                    .centerCrop()
                    .placeholder(DrawableIds.defaultCover)
                    .error(DrawableIds.defaultCover)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            updateMetadata(song, sessionId, BitmapFactory.decodeResource(service.getResources(),
                                    DrawableIds.defaultCover), false);
                            completion.onReady();
                        }


                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            updateMetadata(song, sessionId, resource, true);
                            completion.onReady();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }


    /**
     * Writes placeholder metadata: media id -1, empty album and artist, the no-song title, zero
     * duration and the default cover. It goes straight to setMetadata, skipping the change check
     * in updateMetadata.
     */
    public void setDefaultMetadata() {
        Bitmap albumBitmap = BitmapFactory.decodeResource(service.getResources(), DrawableIds.defaultCover);
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(
                        "android.media.metadata.MEDIA_ID",
                        String.valueOf(-1))
                .putString("android.media.metadata.ALBUM", "")
                .putString("android.media.metadata.ARTIST", "")
                .putString("android.media.metadata.Artist_Copy", "")
                .putString("android.media.metadata.TITLE", service.getResources().getString(StringIds.noSongTitle))
                .putString("android.media.metadata.Title_Copy", service.getResources().getString(StringIds.noSongTitle))
                .putLong("android.media.metadata.DURATION", (long) 0)
                .putBitmap("android.media.metadata.ALBUM_ART", albumBitmap)
                .putLong("android.media.metadata.Audio_Session_Id", 0L)
                .putLong("android.media.metadata.Is_Album_Picture", 0)
                .putLong("android.media.metadata.Is_Bluetooth_Lyrics", 0L);
        setMetadata(builder.build());
    }

    /**
     * Posts the last built notification as foreground again. Before the first notification is
     * built it does nothing, and failures are printed only.
     */
    public void startForegroundNow() {
        if (notification != null) {
            try {
                service.startForeground(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the state, stores it in playbackState and pushes it to the session. On API 33 and
     * later the favorite and lyric custom actions are added first. The state then decides the
     * notification path: playing goes foreground, paused keeps a notification without foreground,
     * stopped removes it. Any other state, such as buffering, changes only the session.
     */
    public void updateNotification(PlaybackStateCompat.Builder stateBuilder) {

        Logger.warn("播放状态改变的更新通知栏updateNotification");
        if (Build.VERSION.SDK_INT >= 33) {
            stateBuilder = addCustomActions(stateBuilder);
            playbackState = stateBuilder.build();
        } else {

            playbackState = stateBuilder.build();

        }
        try {
            if (mediaSession != null) {
                mediaSession.setPlaybackState(playbackState);
            }
        } catch (IllegalStateException e) {
            Logger.error(e);
            e.printStackTrace();
        }


        if (serviceController == null) {
            return;
        }

        int state = playbackState.getState();
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
                serviceController.startForegroundNotification(playbackState);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                serviceController.updateNotificationForPause(playbackState);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                serviceController.moveServiceOutOfStartedState(playbackState);
                break;
        }
    }


    /**
     * The metadata is stored even when there is no session, so the notification can still be built
     * from it later. A failing session update is logged, and the session is activated on the first
     * metadata it receives.
     */
    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        if (mediaSession != null) {
            try {
                mediaSession.setMetadata(metadata);
            } catch (Exception e) {
                Logger.error(e);
                e.printStackTrace();
            }
            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }
        }
    }

    /**
     * Acts on the passed service, not the field. stopForeground(true) removes a foreground
     * notification, and the cancel also removes one posted with notify while paused.
     */
    public void stopForegroundNotification(MusicService service) {
        // Each flag logs true when the value is null.
        Logger.debug("service=" + (service == null) + "_" + (notificationManager == null));
        if (service != null) {
            Logger.info("stopForeground");
            service.stopForeground(true);
            if (notificationManager != null) {
                try {
                    notificationManager.cancel(notificationId);

                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Inner class that uses the outer fields metadata, notificationBuilder, notification and
     * serviceStarted, and turns playback states into foreground or background notification
     * changes.
     */
    class ServiceForegroundController {
        /**
         * Builds the notification from the current metadata and state, and starts the service once
         * per cycle before promoting it to foreground. On API 31 and later, a
         * ForegroundServiceStartNotAllowedException launches ForegroundPixelActivity; other
         * exceptions on those versions are dropped silently.
         */
        private void startForegroundNotification(PlaybackStateCompat playbackState) {

            if (metadata == null) {
                return;
            }
            if (notificationBuilder != null) {
                notification = notificationBuilder.getNotification(metadata, playbackState,
                        service.getSessionToken());
            }
            if (!serviceStarted) {
                try {
                    service.startService(IntentUtils.createIntent(service, MusicService.class));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // The flag is set even if startService threw, so startService is not tried again
                // until the stopped state resets the flag.
                serviceStarted = true;
            }

            // If the builder is null, this posts whatever notification was built before, or
            // nothing.
            if (notification != null) {
                try {
                    service.startForeground(notificationId, notification);
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (e instanceof ForegroundServiceStartNotAllowedException) {
                            startPixelActivity();
                        }
                    } else {
                        e.printStackTrace();
                    }

                }
            }
        }

        private void startPixelActivity() {
            try {
                Intent intent = IntentUtils.createIntent(service, ForegroundPixelActivity.class);
                // NEW_TASK is required when an activity is started from a service context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void moveServiceOutOfStartedState(PlaybackStateCompat playbackState) {
            Logger.debug("moveServiceOutOfStartedState");
            Logger.info("stopForeground");
            // Removes the notification and leaves foreground; clearing the flag makes the next
            // playing state call startService again.
            service.stopForeground(true);
            serviceStarted = false;
        }

        private void updateNotificationForPause(PlaybackStateCompat playbackState) {
            if (metadata == null) {
                return;
            }
            Logger.debug("updateNotificationForPause");
            Logger.warn("stopForeground");
            // The service leaves foreground but keeps its notification, which is then rebuilt and
            // posted again under the same id with the paused state.
            service.stopForeground(false);

            if (notificationBuilder != null) {
                notification =
                        notificationBuilder.getNotification(
                                metadata, playbackState, service.getSessionToken());
            }
            try {
                if (notificationBuilder != null) {
                    // The builder, its notification manager and the notification must all be
                    // non-null; a failure from notify is logged and does not propagate.
                    if (notificationBuilder.getNotificationManager() != null) {
                        if (notification != null) {
                            notificationBuilder.getNotificationManager().notify(notificationId, notification);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e);
            }
        }
    }

    public void refreshMetadata() {
        // Rebuilds only when the helper reports that the stored metadata needs it; setMetadata
        // then pushes the result to the session.
        if (getMetadata() != null && MediaPlaybackUtils.INSTANCE.needsRebuild(getMetadata())) {
            setMetadata(MediaPlaybackUtils.INSTANCE.rebuild(getMetadata()));
        }
    }


    public MediaMetadataCompat getMetadata() {
        return metadata;
    }

    /**
     * Shows lyric text in place of song details: the title becomes the given line and the artist
     * becomes artist, dash, album (for example "A" and "B" give "A - B"). The lyric flag is set to
     * 1. The copy keys stay unchanged, so updateMetadata still recognizes the song. On API 30 and
     * later the notification is refreshed from the stored state. With no metadata, nothing
     * happens.
     */
    public void updateLyricMetadata(String title, String artist, String album) {
        if (metadata != null) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(metadata)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist + " - " + album)
                    .putLong("android.media.metadata.Is_Bluetooth_Lyrics", 1L);
            setMetadata(builder.build());
            if (isAndroid11OrLater()) {
                refreshNotification(null);
            }
        }
    }

    /**
     * Re-runs the notification path for the stored state. A null builder reuses playbackState as
     * it is. A non-null builder is used only on API 33 and later, where custom actions are added
     * and the rebuilt state is pushed to the session; below API 33 the builder is ignored.
     * Exceptions during dispatch are logged, not thrown.
     */
    public void refreshNotification(PlaybackStateCompat.Builder stateBuilder) {
        if (playbackState == null) return;

        if (Build.VERSION.SDK_INT >= 33) {
            if (stateBuilder != null) {
                stateBuilder = addCustomActions(stateBuilder);
                playbackState = stateBuilder.build();
                try {
                    if (mediaSession != null) {
                        mediaSession.setPlaybackState(playbackState);
                    }
                } catch (IllegalStateException e) {
                    Logger.error(e);
                    e.printStackTrace();
                }
            }
        }

        try {
            int state = playbackState.getState();
            switch (state) {
                case PlaybackStateCompat.STATE_PLAYING:
                    serviceController.startForegroundNotification(playbackState);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    serviceController.updateNotificationForPause(playbackState);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    serviceController.moveServiceOutOfStartedState(playbackState);
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
        }
    }

    /**
     * Receives session commands from MediaButtonCallback; the instance passed to the constructor
     * may be null, in which case those commands are dropped.
     */
    public interface PlaybackCallback {
        void blue_play();

        void blue_pause();

        void blue_next();

        void blue_previous();

        void blue_onSeekTo(long position);

        void blue_setPlaybackSpeed(float speed);

        void blue_changeFavorite();

        void blue_createLyricsWindow();
    }
}
