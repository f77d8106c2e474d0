/*
 * Builds and posts a low-importance media notification whose title comes from the session's
 * metadata. Its content, delete and four button intents are broadcasts limited to the app's own
 * package. buildNotification posts the notification under the id and also returns it;
 * cancelNotification removes it and release deletes the channel.
 */
package x8

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.res.dimens.DrawableIds

/** The media notification of the video-as-audio playback; its buttons broadcast the core's actions. */
class NotificationHelper {
    private val channelId = "video_audio_play"

    /**
     * Each action string's hashCode is the request code, so the six pending intents stay distinct
     * instead of replacing one another; FLAG_IMMUTABLE stops receivers from altering them.
     */
    private fun action(context: Context, action: String): PendingIntent =
        PendingIntent.getBroadcast(context, action.hashCode(), Intent(action).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)

    fun buildNotification(context: Context, id: Int, session: MediaSessionCompat, ongoing: Boolean): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an existing id is allowed, so every build can make this call.
        manager.createNotificationChannel(NotificationChannel(channelId, "Video audio", NotificationManager.IMPORTANCE_LOW))
        val prefix = "com.fenvaro.video.videoplayercore."
        // The title is null until saveMediaItem has set metadata on the session.
        val title = session.controller.metadata?.description?.title
        // Action indices follow the addAction order (0 previous, 1 pause, 2 play, 3 next), and the
        // compact view shows 1 and 2.
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(DrawableIds.notificationSmallIcon)
            .setContentTitle(title)
            .setOngoing(ongoing)
            .setContentIntent(action(context, prefix + "CLICK_NOTIFICATION"))
            .setDeleteIntent(action(context, prefix + "MSG_EXIT_NOTIFICATION"))
            .addAction(android.R.drawable.ic_media_previous, "Previous", action(context, prefix + "CLICK_NOTIFICATION_PREV"))
            .addAction(android.R.drawable.ic_media_pause, "Pause", action(context, prefix + "CLICK_NOTIFICATION_PAUSE"))
            .addAction(android.R.drawable.ic_media_play, "Play", action(context, prefix + "CLICK_NOTIFICATION_START_OR_RESUME"))
            .addAction(android.R.drawable.ic_media_next, "Next", action(context, prefix + "CLICK_NOTIFICATION_NEXT"))
            .setStyle(MediaStyle().setMediaSession(session.sessionToken).setShowActionsInCompactView(1, 2))
            .build()
        manager.notify(id, notification)
        return notification
    }

    fun cancelNotification(context: Context, id: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }

    fun release(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).deleteNotificationChannel(channelId)
    }
}
