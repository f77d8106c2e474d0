/*
 * Runs audio playback as a foreground service that mirrors the player state kept by the
 * PlayerSettings singleton into the media session owned by AudioServiceManager. onCreate registers
 * a broadcast receiver, attaches the manager, resumes the current item, arms an optional sleep
 * timer and promotes the service with notification id 900001. Transport requests arrive through
 * the AudioServiceCallback overrides or the public methods. Each of these changes PlayerSettings,
 * republishes a PlaybackStateCompat and sends an app-specific broadcast; next and previous also
 * resave the current item under a key from buildPlaybackKey. Other code reaches the running
 * service through the static instance, which exists only between onCreate and onDestroy.
 */
package com.fenvaro.video.videoplayercore.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast
import musicplayer.audio.R
import com.fenvaro.video.videoplayercore.receiver.NotificationReceiver
import model.VideoFolderItem
import v8.AudioServiceCallback
import w8.PlayerSettings
import x8.AudioServiceManager
import x8.NotificationHelper
import y8.TransportStatus
import java.util.Locale

class AudioPlayService : Service(), AudioServiceCallback {

    /**
     * Stays null unless the stored sleep time is positive. startSleepTimer replaces it, and it is
     * cancelled on every stop path before the service ends.
     */
    private var sleepTimer: CountDownTimer? = null
    /**
     * Bound to the main looper, so the delayed state refresh in notifyTimeChanged runs on the same
     * thread as the lifecycle callbacks.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var audioServiceManager: AudioServiceManager
    private lateinit var notificationHelper: NotificationHelper
    private var notificationReceiver: NotificationReceiver? = null
    /**
     * Built once in onCreate and reused by togglePlayback, which promotes the service to the
     * foreground again after pausePlayback has demoted it.
     */
    private lateinit var notification: Notification

    /**
     * The key is built from the current media's length and the saved playback position, so it
     * changes whenever either one changes.
     */
    private fun buildPlaybackKey(): String {
        val status = TransportStatus

        // The value passed to TransportStatus.formatTime is the id from getMediaId, not a
        // duration. The resulting text is then combined with the saved position by formatProgress.
        val modality0 = this.getMediaId()
        val supportRecoveryFlows0 = status.formatTime(modality0)
        val query0 = PlayerSettings
            .getInstance(this.applicationContext)
        val initialSyncCycle0 = query0.playbackPosition()
        val sessionSeed0 = status.formatProgress(initialSyncCycle0,supportRecoveryFlows0)

        return sessionSeed0
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(/* tag = */ AudioPlayService.Companion.getTag(), /* msg = */ "---------------------------onCreate: -----------------------------")

        // The instance is published before anything else runs, so getInstance already returns this
        // service while the rest of onCreate is still working.
        instance = this

        // 注册通知广播接收器
        this.registerNotificationReceiver()

        PlayerSettings.getInstance(applicationContext)
        // The manager is created and attached before resumePlayback, which saves an item through
        // it and writes to its mediaSession.
        this.audioServiceManager = AudioServiceManager()
        this.notificationHelper = NotificationHelper()
        this.audioServiceManager.attach(this, this)
        this.resumePlayback()
        this.startSleepTimer()

        // The notification uses the same id, 900001, that startForeground, togglePlayback and
        // cancelNotification in onDestroy use, so they all refer to a single notification.
        this.notification = this.notificationHelper.buildNotification(
            this,
            900001,
            this.audioServiceManager.mediaSession,
            false
        )

        this.startForeground(900001, this.notification)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            Log.d(/* tag = */ AudioPlayService.Companion.getTag(), /* msg = */ "onStartCommand: action=" + it.action)
            it.action
        }
        // START_NOT_STICKY means the system will not recreate the service after killing it.
        // Playback only resumes when something starts the service again.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(/* tag = */ AudioPlayService.Companion.getTag(), /* msg = */ "---------------------------onDestroy: -----------------------------")
        // Teardown cancels the timer first, so no onFinish exit broadcast can fire while the
        // receiver and session are being released.
        this.sleepTimer?.cancel()
        this.notificationHelper.cancelNotification(this, 900001)
        this.notificationHelper.release(this)
        PlayerSettings.getInstance(applicationContext).setAutoPlay(false)
        instance = null
        this.audioServiceManager.detach()
        this.unregisterReceiver(this.notificationReceiver)
        this.stopPlaybackService()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A new, memberless binder is returned on each bind. A bound client gets no access to the
        // service's methods through it.
        return LocalBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    private fun startSleepTimer() {
        val remaining = PlayerSettings.getInstance(applicationContext).sleepTimeMs()
        Log.d(AudioPlayService.Companion.getTag(),  "onAudioSleep: sleepTimeMs$remaining")
        this.sleepTimer?.cancel()
        if (remaining > 0) {
            val seconds =
                if (remaining < 60000) remaining / 1000 else remaining / 60 / 1000
            val messageTemplate = String.format(
                Locale.US,
                getString(R.string.video_sleep_hint),
                if (remaining < 60000) "$seconds second" else "$seconds minutes"
            )
            Toast.makeText(this, messageTemplate, Toast.LENGTH_SHORT).show()
            // The timer ticks once per second and writes the time left back to PlayerSettings.
            // When it finishes it sends MSG_EXIT_AUDIO_PLAY, which is one of the actions the
            // registered NotificationReceiver listens for.
            this.sleepTimer = object : CountDownTimer(remaining, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.d(AudioPlayService.Companion.getTag(), /* msg = */ "onTick: millisUntilFinished$millisUntilFinished")
                    PlayerSettings.getInstance(applicationContext).updateSleepRemaining(
                        millisUntilFinished
                    )
                }

                override fun onFinish() {
                    Log.d(AudioPlayService.Companion.getTag(),  "onFinish: ")
                    this@AudioPlayService.sendBroadcast(
                        Intent("com.fenvaro.video.videoplayercore.MSG_EXIT_AUDIO_PLAY")
                    )
                }
            }.apply { start() }
        }
    }

    fun getPlayIndex(): Int {
        return PlayerSettings.getInstance(applicationContext).playIndex()
    }

    fun getCurrentMedia(): VideoFolderItem? {
        return PlayerSettings.getInstance(applicationContext).currentItem()
    }

    fun getMediaList(): List<VideoFolderItem>? {
        return PlayerSettings.getInstance(applicationContext).mediaList()
    }

    fun getRepeatMode(): Int {
        return PlayerSettings.getInstance(applicationContext).repeatMode()
    }

    private fun isPlaying(): Boolean {
        return PlayerSettings.getInstance(applicationContext).isPlayingNow()
    }

    fun isAutoPlay(): Boolean {
        return PlayerSettings.getInstance(applicationContext).isAutoPlayEnabled()
    }

    /**
     * This stops only the service and turns auto-play off. It does not call stopPlayer or release
     * on PlayerSettings, unlike exitPlayback.
     */
    fun cancelSleepAndStop() {
        this.sleepTimer?.cancel()
        PlayerSettings.getInstance(this).setAutoPlay(false)
        this.stopPlaybackService()
    }

    fun launchPlayerActivity() {
        val intentPlayer = Intent().apply {
            this.action = "${this@AudioPlayService.packageName}.video.player"
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val intentDetail = Intent().apply {
            this.action = "${this@AudioPlayService.packageName}.video.list"
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val intentMain = Intent().apply {
            this.action = "${this@AudioPlayService.packageName}.video.main"
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // A launch mode of 0 builds a back stack of main then player. Any other value inserts the
        // list screen between them. The last intent in each array becomes the top activity.
        val launchMode = PlayerSettings.getInstance(applicationContext).launchMode()

        val flags =
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

        if (launchMode == 0) {
            val pendingIntent: PendingIntent = PendingIntent.getActivities(this, 900001, arrayOf(intentMain,intentPlayer), flags)
            try  {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()

                try{
                    startActivities(arrayOf(intentMain,intentPlayer))
                } catch (_: ActivityNotFoundException) {
                    startActivities(arrayOf(intentPlayer))
                }
            }
        } else {
            val pendingIntent: PendingIntent = PendingIntent.getActivities(this, 900001, arrayOf(intentMain,intentDetail,intentPlayer),flags)
            try  {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()

                try{
                    startActivities(arrayOf(intentMain,intentDetail,intentPlayer))
                } catch (_: ActivityNotFoundException) {
                    startActivities(arrayOf(intentPlayer))
                }
            }
        }

        // Once the player screen is launched, this service stops itself and turns auto-play off.
        this.cancelSleepAndStop()
    }

    override fun onPause() {
        super.onPause()
        this.pausePlayback()
    }

    override fun onNext() {
        super.onNext()
        this.playNext()
    }

    override fun onPrevious() {
        super.onPrevious()
        this.playPrevious()
    }

    override fun onTogglePlayback() {
        super.onTogglePlayback()
        this.togglePlayback()
    }

    fun notifyTimeChanged() {
        // This does nothing when PlayerSettings has no current item.
        this.getCurrentMedia()?.let { item ->
            this.audioServiceManager.saveMediaItem(this.buildPlaybackKey(), item)
            this.updatePlaybackState()
            this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_CHANGE_TIME"))

            // The state is published a second time after 3 seconds, so the session shows whatever
            // position PlayerSettings reports by then.
            this.handler.postDelayed({
                this@AudioPlayService.updatePlaybackState()
            }, 3000)
        }
    }

    fun stopAudioPlay() {
        this.updatePlaybackState()
        this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_STOP_AUDIO_PLAY"))
    }


    private fun registerNotificationReceiver() {
        this.notificationReceiver = NotificationReceiver()
        val intentFilter: IntentFilter = IntentFilter().apply {
            this.addAction("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_START_OR_RESUME")
            this.addAction("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_PAUSE")
            this.addAction("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_NEXT")
            this.addAction("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_PREV")
            this.addAction("com.fenvaro.video.videoplayercore.MSG_VIDEO_RENAME")
            this.addAction("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION")
            this.addAction("com.fenvaro.video.videoplayercore.MSG_PLAYER_START")
            this.addAction("com.fenvaro.video.videoplayercore.MSG_EXIT_NOTIFICATION")
            this.addAction("com.fenvaro.video.videoplayercore.MSG_EXIT_AUDIO_PLAY")
        }
        // From Android 13 on, a runtime receiver must state whether it is exported. Here it is
        // registered as not exported, so it only gets broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(this.notificationReceiver, intentFilter)
        }
    }

    private fun refreshCurrentItem() {
        this.getCurrentMedia()?.let {
            this.audioServiceManager.saveMediaItem(this.buildPlaybackKey(), it)
        }
    }

    private fun updatePlaybackState() {
        val playState = PlayerSettings.getInstance(applicationContext).playState()
        // The stored play state is mapped to PlaybackStateCompat values: 3 for playing, 2 for
        // paused, 1 for stopped, 0 for none. A stored 3 only counts as playing while isPlaying
        // reports true. For example, a stored 3 with isPlaying false is published as 2.
        val state: Int = when (playState) {
            3 -> if (isPlaying()) 3 else 2
            1, 2, 4, 6 -> 2
            5 -> 1
            else -> 0
        }
        val stateBuilder = PlaybackStateCompat.Builder()
            .setActions(567)
            .setState(state, PlayerSettings.getInstance(applicationContext).playbackPosition().toLong(), PlayerSettings.getInstance(applicationContext).playbackSpeed())
        val mediaSession = this.audioServiceManager.mediaSession
        // The session is marked active on every update, so each transport action also reactivates
        // it.
        mediaSession.setActive(true)
        mediaSession.setPlaybackState(stateBuilder.build())
    }

    private fun stopPlaybackService() {
        // Passing true removes the notification along with the foreground status before the
        // service stops itself.
        this.stopForeground(true)
        this.stopSelf()
    }

    fun exitPlayback() {
        this.sleepTimer?.cancel()
        val settings = PlayerSettings.getInstance(applicationContext)
        settings.stopPlayer()
        // stopPlayer runs before release, so the player is halted before the settings object frees
        // its resources.
        PlayerSettings.getInstance(applicationContext).release()
        this.stopPlaybackService()
    }

    fun playPrevious() {
        PlayerSettings.getInstance(applicationContext).playPreviousItem(false)
        this.refreshCurrentItem()
        this.updatePlaybackState()
        this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_PREV"))
    }

    fun togglePlayback() {
        val settings = PlayerSettings.getInstance(applicationContext)
        // Only play state 4 goes through resumeOrPlay; every other state restarts through
        // startPlay.
        if (settings.playState() == 4) {
            settings.resumeOrPlay()
        } else {
            settings.startPlay()
        }
        this.startForeground(900001, this.notification)
        this.updatePlaybackState()
        this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_START_OR_RESUME"))
    }

    fun pausePlayback() {
        // Passing false keeps the notification visible while the service leaves the foreground, so
        // the system may stop it while playback is paused.
        this.stopForeground(false)
        PlayerSettings.getInstance(applicationContext).pausePlayer()
        this.updatePlaybackState()
        this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_PAUSE"))
    }

    private fun resumePlayback() {
        this.getCurrentMedia()?.let {
            // This runs only when a current item exists. It records the play, saves the item, then
            // publishes the state and announces the start.
            PlayerSettings.getInstance(applicationContext).recordPlay()
            this.audioServiceManager.saveMediaItem(this.buildPlaybackKey(), it)
            this.updatePlaybackState()
            this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_START_OR_RESUME"))
        }
    }

    fun playNext() {
        PlayerSettings.getInstance(applicationContext).playNextItem(fromUser = false)
        this.refreshCurrentItem()
        this.updatePlaybackState()
        this@AudioPlayService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_NEXT"))
    }

    fun updateMediaItem(item: VideoFolderItem?, reason: String?) {
        // The item and reason arguments are only checked for null. The item that gets saved is
        // always the current media read from PlayerSettings.
        item?.let {
            reason?.let {
                this.getCurrentMedia()?.let { media ->
                    this.audioServiceManager.saveMediaItem(this.buildPlaybackKey(), media)
                }
            }
        }
    }

    fun getMediaId(): Long {
        return PlayerSettings.getInstance(applicationContext).mediaId()
    }

    fun getPlaybackPosition(): Int {
        return PlayerSettings.getInstance(applicationContext).playbackPosition()
    }

    inner class LocalBinder : Binder()

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no
         * service is running.
         */
        private var instance: AudioPlayService? = null

        private var tag: String = "AudioPlayService"

        @Synchronized
        fun getInstance(): AudioPlayService? {
            return instance
        }

        fun getTag(): String {
            return tag
        }
    }
}
