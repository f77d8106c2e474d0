/*
 * Receives notification broadcasts and forwards each known action to the running AudioPlayService
 * instance. The action string selects exactly one service call, and a null intent or an unlisted
 * action does nothing. Every call goes through getInstance()?., so the broadcast has no effect
 * when no service instance exists.
 */
package com.fenvaro.video.videoplayercore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.fenvaro.video.videoplayercore.service.AudioPlayService
import model.VideoFolderItem
import navigation.PasswordManagerHolder

class NotificationReceiver : BroadcastReceiver() {
    private var tag: String = "NotificationReceiver"
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            Log.d(tag, "onReceive: it.action=" + it.action + "   context=" + context)
            when (it.action) {
                "com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION" -> {
                    // With a null context, the click does nothing at all, because both the handler
                    // and the launch path sit inside this check.
                    if (context != null) {
                        // The player screen opens only when no registered handler takes the intent
                        val handled = PasswordManagerHolder.getProvider()?.getPasswordManager()
                            ?.handleIntent(context, it) ?: false

                        // If no provider or password manager is available, the elvis default of
                        // false makes the player screen launch.
                        if (!handled) {
                            AudioPlayService.getInstance()?.launchPlayerActivity()
                        }
                    }
                }
                "com.fenvaro.video.videoplayercore.MSG_EXIT_NOTIFICATION" -> {
                    // An exit action from the notification stops the service through this call.
                    AudioPlayService.getInstance()?.cancelSleepAndStop()
                }
                "com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_START_OR_RESUME" -> {
                    AudioPlayService.getInstance()?.togglePlayback()
                }
                "com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_NEXT" -> {
                    AudioPlayService.getInstance()?.playNext()
                }
                "com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_PREV" -> {
                    AudioPlayService.getInstance()?.playPrevious()
                }
                "com.fenvaro.video.videoplayercore.MSG_EXIT_AUDIO_PLAY" -> {
                    AudioPlayService.getInstance()?.exitPlayback()
                }
                "com.fenvaro.video.videoplayercore.MSG_PLAYER_START" -> {
                    AudioPlayService.getInstance()?.notifyTimeChanged()
                }
                "com.fenvaro.video.videoplayercore.MSG_VIDEO_RENAME" -> {
                    // Both extras are null when missing from the intent, and they are passed to
                    // updateMediaItem without a check.
                    val name = it.getStringExtra("name")
                    val mediaItem: VideoFolderItem? = it.getParcelableExtra("video")
                    AudioPlayService.getInstance()?.updateMediaItem(mediaItem, name)
                }
                "com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_PAUSE" -> {
                    AudioPlayService.getInstance()?.pausePlayback()
                }
            }
        }
    }
}
