/*
 * Builds the playback notification for a MusicService from media-session state. The constructor
 * caches the NotificationManager, creates the four transport actions once as broadcast
 * PendingIntents and cancels the app's showing notifications. getNotification derives the playing
 * flag and a description from the metadata. buildNotification then ensures the channel exists on
 * Android 8.0 and later, reads favourite, lyrics and custom-key state, and assembles a MediaStyle
 * builder whose action order depends on which skip actions the playback state allows. Callers post
 * the result themselves through getNotificationManager.
 */
package app.playback2;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.palette.graphics.Palette;
import androidx.core.content.ContextCompat;

import com.fenvaro.musiclib.service.MusicService;

import logging.Logger;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.StringIds;
import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.AudioRepository;
import app.display.IntentUtils;

public class MediaNotificationBuilder {
    /**
     * Log tag for the debug messages written by createChannel.
     */
    private static final String TAG = "e";

    private final NotificationManager notificationManager;
    private final MusicService service;

    /**
     * These four are built once in the constructor and reused by every notification; the
     * favourite, lyrics and close intents are recreated on each build instead.
     */
    private final NotificationCompat.Action playAction;
    private final NotificationCompat.Action pauseAction;
    private final NotificationCompat.Action skipNextAction;
    private final NotificationCompat.Action skipPreviousAction;

    public MediaNotificationBuilder(MusicService musicService) {
        service = musicService;

        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each button sends a broadcast carrying an action name from ActionNames, so whatever
        // handles those broadcasts performs the actual transport command.
        PendingIntent playIntent = IntentUtils.getBroadcastPendingIntent(service, IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getTogglePlayAction()));
        PendingIntent skipNextIntent = IntentUtils.getBroadcastPendingIntent(service, IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getNextAction()));
        PendingIntent skipPreviousIntent = IntentUtils.getBroadcastPendingIntent(service, IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getPreviousAction()));
        PendingIntent pauseIntent = IntentUtils.getBroadcastPendingIntent(service, IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getPauseAction()));

        // Play and pause are kept as separate actions; buildNotification adds exactly one of them.
        this.playAction = new NotificationCompat.Action(DrawableIds.playIcon, musicService.getResources().getString(StringIds.playTitle),
                playIntent);
        this.pauseAction = new NotificationCompat.Action(DrawableIds.pauseIcon, this.service.getResources().getString(StringIds.pauseTitle),
                pauseIntent);
        this.skipNextAction = new NotificationCompat.Action(DrawableIds.nextIcon, musicService.getResources().getString(StringIds.nextTitle),
                skipNextIntent);
        this.skipPreviousAction = new NotificationCompat.Action(DrawableIds.previousIcon, this.service.getResources().getString(StringIds.previousTitle),
                skipPreviousIntent);

        // Runs on every construction, clearing any notification the app still shows before new
        // ones are built.
        notificationManager.cancelAll();
    }


    /**
     * Build the MediaStyle notification
     */
    @SuppressLint("RestrictedApi")
    private NotificationCompat.Builder buildNotification(PlaybackStateCompat state, MediaSessionCompat.Token token,
                                      boolean isPlaying, MediaDescriptionCompat description) {
        // Everything is rebuilt on each call, so preference and favourite changes appear the next
        // time a notification is requested.
        Logger.debug("buildNotification");
        if (isOreoOrLater())
            createChannel();

        boolean isFavourite = false;

        // The media id must parse as a long. A null id skips the lookup and shows the
        // favourite-off icon, while a non-numeric id throws NumberFormatException.
        if (description.getMediaId() != null)
            isFavourite = AudioRepository.INSTANCE.isFavorite(service, Long.parseLong(description.getMediaId()));

        boolean isShowKaraoke = AppPreferences.isDesktopLyricsShown(service);

        boolean customKey = AppPreferences.isCustomKeyEnabled(service);

        // Must match the channel id created in createChannel.
        String channelId = "channel_1";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId);
        String group = "group";
        // On the two device makers matched here the notification is also marked as the group
        // summary; on all other devices it is only a member of the group.
        boolean isVivoCoolpad = (Build.MANUFACTURER.equalsIgnoreCase("vivo") || Build.BRAND.equalsIgnoreCase("Coolpad"));
        builder.setGroup(group).setGroupSummary(isVivoCoolpad);

        Intent intent;
        PendingIntent favouriteIntent = IntentUtils.getBroadcastPendingIntent(service, IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getChangeFavoriteAction()));

        PendingIntent karaokeIntent = IntentUtils.getBroadcastPendingIntent(service, IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getCreateLyricsWindowAction()));

        int sdk = Build.VERSION.SDK_INT;
        // The stop intent is tagged with is_from_notification before being wrapped, so a close
        // from the notification can be told apart from other stop requests.
        intent = IntentUtils.createActionIntent(service, ActionNames.getOrCreate(service).getStopAction());
        intent.putExtra("is_from_notification", true);
        PendingIntent closeIntent = IntentUtils.getBroadcastPendingIntent(service, intent);

        // Previous, when allowed, is added first and shifts play/pause to index 1, and the compact
        // view shows three actions starting at play/pause. Example: with both skips allowed the
        // order is previous, play/pause, next, favourite, lyrics, and indices 1, 2 and 3 show
        // play/pause, next and favourite. With previous but not next, the same indices show
        // play/pause, favourite and lyrics.
        int playIndex = (state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0 ? 1 : 0;
        // On API 23 no MediaStyle is applied, so that version gets no session token, compact
        // actions or cancel button.
        if (sdk != Build.VERSION_CODES.M) {
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(token)
                    .setShowActionsInCompactView(playIndex, playIndex + 1, playIndex + 2)
                    .setShowCancelButton(true)
                    .setCancelButtonIntent(closeIntent));
        }


        // Defaults to the platform dark background. Below API 26, when artwork exists, the
        // dominant Palette swatch replaces it, and a null swatch keeps the default.
        int bgColor = ContextCompat.getColor(service, android.R.color.background_dark);
        if (Build.VERSION.SDK_INT < 26 && description.getIconBitmap() != null) {

            // Palette generate() runs synchronously over the bitmap on the calling thread.
            Palette.Swatch swatch = Palette.from(description.getIconBitmap()).generate().getDominantSwatch();

            if (swatch != null) {
                bgColor = swatch.getRgb();
            }
        }


        // The close intent doubles as the delete intent, so dismissing the notification sends the
        // same stop broadcast as the cancel button.
        builder.setColor(bgColor) // 通知的背景色
                .setColorized(true)
                .setSmallIcon(DrawableIds.notificationSmallIcon)
                .setContentIntent(createContentIntent())
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(description.getIconBitmap())
                .setDeleteIntent(closeIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        if ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            builder.addAction(this.skipPreviousAction);
        }

        // Exactly one of pause or play is shown, chosen by isPlaying.
        builder.addAction(isPlaying ? this.pauseAction : this.playAction);

        if ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            builder.addAction(this.skipNextAction);
        }

        int favouriteIcon = isFavourite ? DrawableIds.favouriteOnIcon : DrawableIds.favouriteOffIcon;
        // Favourite and lyrics actions are always added, both labelled with customActionTitle, so
        // every notification has at least three actions and at most five.
        builder.addAction(favouriteIcon, service.getResources().getString(StringIds.customActionTitle), favouriteIntent);


        // When the custom key is enabled its icon replaces both lyrics icons, but the button still
        // sends the lyrics-window intent.
        builder.addAction(customKey ? DrawableIds.customKeyIcon : (isShowKaraoke ? DrawableIds.karaokeOnIcon : DrawableIds.karaokeOffIcon),
                service.getResources().getString(StringIds.customActionTitle), karaokeIntent);

        return builder;
    }

    /**
     * Called only on Android 8.0 and later, since channel APIs need API 26. An existing channel_1
     * is reused unchanged, so the settings below apply only when it is first created.
     */
    private void createChannel() {
        if (notificationManager.getNotificationChannel("channel_1") == null) {

            String name = "music player";
            String description = "MediaSession and MediaPlayer";
            // Low importance makes the channel's notifications silent.
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel channel =
                    new NotificationChannel("channel_1", name, importance);

            channel.setDescription(description);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(false);


            notificationManager.createNotificationChannel(channel);
            Log.d(TAG, "createChannel: New channel created");
        } else {
            Log.d(TAG, "createChannel: Existing channel reused");
        }
    }

    /**
     * Tapping the notification opens the main activity class registered with BaseMusicApplication.
     */
    private PendingIntent createContentIntent() {
        Intent openUI = IntentUtils.createIntent(service,
                BaseMusicApplication.getInstance().getMainActivityClass());
        return IntentUtils.getActivityPendingIntent(service, openUI);
    }

    /**
     * The state must be non-null; the metadata passes through MediaPlaybackUtils.prepareMetadata
     * before its description is read.
     */
    public Notification getNotification(MediaMetadataCompat metadata,
                                        @NonNull PlaybackStateCompat state, MediaSessionCompat.Token token) {
        // Only STATE_PLAYING counts as playing; paused, buffering and every other state show the
        // play action.
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        MediaDescriptionCompat description = MediaPlaybackUtils.INSTANCE.prepareMetadata(metadata).getDescription();
        NotificationCompat.Builder builder = buildNotification(state, token, isPlaying, description);
        return builder.build();
    }

    /**
     * The annotation tells lint that a true result means API 26 or higher, so channel calls
     * guarded by it need no further version check.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    private boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Exposed so callers can post or cancel the built notification.
     */
    public NotificationManager getNotificationManager() {
        return notificationManager;
    }
}
