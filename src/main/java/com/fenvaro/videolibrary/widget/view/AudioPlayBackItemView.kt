/*
 * Shows a mini player bar for the audio playback service: thumbnail, title, elapsed/total time,
 * seek bar, and buttons for play/pause, playlist, opening the full player and exiting. A host
 * calls attachActivity, which stores the activity and shows the bar when the service reports
 * autoplay. It also wires the button listeners, starts a once-a-second progress loop through
 * ProgressHandler on the main looper, and registers a receiver for the service's broadcasts. Those
 * broadcasts drive refreshes of the icon, text and playlist index, and the exit broadcast hides
 * the bar. detachActivity reverses this by dismissing dialogs, stopping the loop and unregistering
 * the receiver, and it needs the stored activity to still be set.
 */
package com.fenvaro.videolibrary.widget.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.video.videoplayercore.service.AudioPlayService

import model.VideoFolderItem

import navigation.PasswordManager
import navigation.PasswordManagerHolder

import res.AppStrings
import res.ColorIds
import res.DrawableIds
import res.FragmentIds
import res.LayoutIds
import res.ThemeIds

import launch.PlayerLaunchParams

import playlist.PlaylistFragment

import screen.ScreenUtil

import app.util4.TimeFormatUtil

import w8.PlayerSettings

class AudioPlayBackItemView : RelativeLayout {
    private var playerContainer: RelativeLayout? = null
    private var closeButton: ImageView? = null
    private var contentLayout: RelativeLayout? = null
    private var thumbnailView: ImageView? = null
    private var titleView: TextView? = null
    private var timeView: TextView? = null
    private var playPauseButton: ImageView? = null
    private var playlistButton: ImageView? = null
    private var seekBar: SeekBar? = null
    private var playbackReceiver: PlaybackReceiver? = null
    private var logTag = AudioPlayBackItemView::class.java.simpleName
    private var dialog: AlertDialog? = null
    private var activity: FragmentActivity? = null
    /**
     * Resolved once when the view is built; if no provider or manager is available it stays null
     * and tapping the content opens nothing.
     */
    private var navigator: PasswordManager? = PasswordManagerHolder.getProvider()?.getPasswordManager()
    /**
     * Message code shared with ProgressHandler, which only acts on messages carrying it; internal
     * so that class can read it.
     */
    internal val updateMessageWhat = 1001
    /**
     * Bound to the main looper so every progress tick touches the views on the UI thread.
     */
    private val handler = ProgressHandler(this, Looper.getMainLooper())

    /**
     * Only the XML-inflation constructor exists; the view starts hidden and stays so until
     * attachActivity or bindService finds an autoplaying service.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Called by ProgressHandler on each tick; when no service instance exists it does nothing, but
     * the loop keeps running.
     */
    internal fun updateProgress() {
        AudioPlayService.getInstance()?.let {
            updateTimeText(it.getPlaybackPosition().toLong(), it.getMediaId())
            // getMediaId gives the media's length, the total for the time text and the seek bar range.
            seekBar?.progress = it.getPlaybackPosition()
            seekBar?.max = it.getMediaId().toInt()
        }

    }

    /**
     * Removing pending messages first keeps a single update chain: without it every call with
     * pause false would start another one-second loop. With pause true the chain just stops.
     */
    private fun scheduleProgressUpdate(pause: Boolean) {
        handler.removeMessages(updateMessageWhat)
        if (!pause) {
            // The time argument is an absolute uptime in milliseconds, so the first tick runs as
            // soon as the main looper reaches it; ProgressHandler then requeues it every 1000 ms.
            handler.sendEmptyMessageAtTime(updateMessageWhat, 1000)
        }
    }

    private fun initViews(context: Context) {
        // Inflates into this view as parent and hides it until a service is bound.
        LayoutInflater.from(context).inflate(LayoutIds.AUDIO_PLAYBACK_ITEM, this, true)
        visibility = GONE
        playerContainer = findViewById(FragmentIds.PLAYER_CONTAINER)
        closeButton = findViewById(FragmentIds.CLOSE_BUTTON)
        contentLayout = findViewById(FragmentIds.CONTENT_LAYOUT)
        thumbnailView = findViewById(FragmentIds.THUMBNAIL)
        titleView = findViewById(FragmentIds.TITLE)
        timeView = findViewById(FragmentIds.TIME)
        playPauseButton = findViewById(FragmentIds.PLAY_PAUSE)
        playlistButton = findViewById(FragmentIds.PLAYLIST)
        seekBar = findViewById(FragmentIds.SEEK_BAR)
    }

    /**
     * The card is refreshed only when the renamed item is the one now playing, matched by id; an
     * open playlist dialog is told in every case.
     */
    private fun onVideoRenamed(currentVideo: VideoFolderItem, newName: String) {
        AudioPlayService.getInstance()?.let {
            it.getCurrentMedia()?.let { media ->
                if (media.id == currentVideo.id) {
                    updateInfo()
                }
            }
        }
        findPlaylistFragment(activity)?.onVideoRenamed(currentVideo, newName)
    }

    /**
     * detachActivity ignores its argument and acts on the stored activity, so null is passed.
     */
    private fun hide() {
        detachActivity(null)
        visibility = GONE
        // Since visibility was just set to GONE, the container always ends up GONE here.
        playerContainer?.visibility = if (visibility == GONE) GONE else VISIBLE
    }

    /**
     * Reads the title and thumbnail from the current item in PlayerSettings, not from the service.
     * Stops early when no service exists or the host activity is destroyed, since Glide refuses to
     * load for a destroyed activity.
     */
    private fun updateInfo() {
        if (AudioPlayService.getInstance() == null) return
        if ((getContext() as Activity).isDestroyed) return
        val config = PlayerSettings.getInstance(getContext().applicationContext)
        val mediaInfo = config.currentItem()
        mediaInfo?.let {
            thumbnailView?.let {view ->
                Glide.with(getContext())
                    .load(mediaInfo.path)
                    .thumbnail(0.1f)
                    .apply(RequestOptions().placeholder(ContextCompat.getDrawable(getContext(), DrawableIds.PLACEHOLDER))
                        .error(ContextCompat.getDrawable(getContext(), DrawableIds.PLACEHOLDER))
                        .circleCrop()
                        .transform(RoundedCorners(5)))
                    .into(view)
            }
            // A missing title blanks both texts; with a title only the title changes and the time
            // text is left to the progress loop.
            if (mediaInfo.title == null) {
                titleView?.text = ""
                timeView?.text = ""
            } else {
                titleView?.text = mediaInfo.title
            }
        }
        // The icon follows the player (PlayerSettings), the same as
        // updatePlayButton.
        val what = if (config.isPlayingNow()) {
            DrawableIds.PAUSE
        } else {
            DrawableIds.PLAY
        }
        playPauseButton?.setImageDrawable(ContextCompat.getDrawable(getContext(), what))
    }

    private fun updateTimeText(currentProgress: Long, max: Long) {
        // Both parts use the pattern chosen for the total duration
        val text = TimeFormatUtil.formatTime(currentProgress, TimeFormatUtil.pickPattern(max)) + "/" + TimeFormatUtil.formatTime(max, TimeFormatUtil.pickPattern(max))
        timeView?.text = text
    }

    /**
     * Registers at most once while playbackReceiver is set, so later calls do nothing. If activity
     * is null the field is still filled but nothing is registered, and that holds until
     * unregisterReceiver clears it.
     */
    private fun registerReceiver(activity: FragmentActivity?) {
        Log.d(logTag, "registerReceiver: $playbackReceiver")
        if (playbackReceiver == null) {
            playbackReceiver = PlaybackReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_START_OR_RESUME")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_PAUSE")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_PREV")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_NEXT")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.CLICK_START_AUDIO_PLAY")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_CHANGE_PLAY_BTN")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_CHANGE_TIME")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_VIDEO_RENAME")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_PLAYER_START")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_EXIT_AUDIO_PLAY")
            intentFilter.addAction("com.fenvaro.video.videoplayercore.MSG_STOP_AUDIO_PLAY")

            playbackReceiver?.let {
                activity?.let { host ->
                    host.registerReceiver(it, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                }
            }
        }
    }

    /**
     * Clearing the field lets the next registerReceiver build and register a fresh receiver.
     */
    private fun unregisterReceiver(activity: FragmentActivity?) {
        playbackReceiver?.let {
            activity?.unregisterReceiver(it)
        }
        playbackReceiver = null
    }

    /**
     * Shared by the start, resume and stop broadcasts: refreshes text and icon, marks the playing
     * index in an open playlist dialog and moves the seek bar once.
     */
    private fun onPlayerStart() {
        updateInfo()
        AudioPlayService.getInstance()?.let {
            findPlaylistFragment(activity)?.updatePlayIndex(it.getPlayIndex())
            seekBar?.progress = it.getPlaybackPosition()
            seekBar?.max = it.getMediaId().toInt()
        }
    }

    /**
     * Same refresh as onNotificationPrev; skipped entirely when the service is gone.
     */
    private fun onNotificationNext() {
        AudioPlayService.getInstance()?.let {
            updateInfo()
            findPlaylistFragment(activity)?.updatePlayIndex(it.getPlayIndex())
        }
    }

    private fun onNotificationPrev() {
        AudioPlayService.getInstance()?.let {
            updateInfo()
            findPlaylistFragment(activity)?.updatePlayIndex(it.getPlayIndex())
        }
    }

    /**
     * Both arguments must be non-null or nothing changes. Visibility follows the autoplay flag of
     * the service, and the listeners capture this activity and service, so a later bind replaces
     * them.
     */
    private fun bindService(activity: FragmentActivity?, playService: AudioPlayService?) {
        if (activity == null || playService == null) {
            return
        }
        visibility = if (playService.isAutoPlay()) {
            VISIBLE
        } else {
            GONE
        }
        playerContainer?.visibility = if (visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The click handlers are companion functions that receive this view explicitly.
        this.playPauseButton?.setOnClickListener { view -> togglePlayback(activity, playService, view) }
        this.contentLayout?.setOnClickListener {  view -> openPlayer(activity, this, view) }
        this.playlistButton?.setOnClickListener { view -> openPlaylist(playService, activity, view) }
        this.closeButton?.setOnClickListener { view -> showExitDialog(this, activity, playService, view) }
        updatePlayButton()
        updateInfo()
        scheduleProgressUpdate(false)
    }

    /**
     * Stores the activity first so that broadcast handlers and detachActivity later act on it.
     */
    fun attachActivity(activity: FragmentActivity?) {
        this.activity = activity
        visibility = if (AudioPlayService.getInstance()?.isAutoPlay() == true) {
            VISIBLE
        } else {
            GONE
        }
        playerContainer?.visibility = if (visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bindService(activity, AudioPlayService.getInstance())
        // Runs even when bindService returned early for a missing service, and the loop then ticks
        // without effect; removeMessages inside keeps it to one chain.
        scheduleProgressUpdate(false)
        // Registered last, after the views have their first state.
        registerReceiver(activity)
    }

    /**
     * The argument is not used; everything goes through the stored activity, which
     * unregisterReceiver still needs, so it is cleared only at the end.
     */
    fun detachActivity(activity: FragmentActivity?) {
        findPlaylistFragment(this.activity)?.dialog?.dismiss()
        dialog?.dismiss()
        dialog = null
        scheduleProgressUpdate(true)
        unregisterReceiver(this.activity)
        this.activity = null
    }

    /**
     * The icon shows PAUSE while PlayerSettings reports playback, otherwise PLAY; nothing happens
     * without a context or button.
     */
    private fun updatePlayButton() {
        val context = this.context ?: return
        val view = this.playPauseButton ?: return
        view.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (!PlayerSettings.getInstance(context.applicationContext).isPlayingNow()) DrawableIds.PLAY else DrawableIds.PAUSE
            )
        )
    }

    /**
     * Inner class so each action can call this view's methods directly; every action added in
     * registerReceiver maps to one refresh here.
     */
    private inner class PlaybackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            Log.d(logTag, "onReceive: ${intent.action}")
            when (intent.action) {
                "com.fenvaro.video.videoplayercore.MSG_CHANGE_PLAY_BTN" -> updatePlayButton()
                "com.fenvaro.video.videoplayercore.MSG_PLAYER_START" -> onPlayerStart()
                "com.fenvaro.video.videoplayercore.MSG_CHANGE_TIME" -> scheduleProgressUpdate(false)
                "com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_PREV" -> onNotificationPrev()
                "com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_NEXT" -> onNotificationNext()
                "com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_PAUSE" -> updatePlayButton()
                "com.fenvaro.video.videoplayercore.MSG_NOTIFICATION_START_OR_RESUME" -> onPlayerStart()
                "com.fenvaro.video.videoplayercore.MSG_STOP_AUDIO_PLAY" -> {
                    // Refreshes the card one last time, then stops the progress loop.
                    onPlayerStart()
                    scheduleProgressUpdate(true)
                }
                "com.fenvaro.video.videoplayercore.CLICK_START_AUDIO_PLAY" -> context?.let {
                    // Rebinds with the receiving context as host activity; the cast needs that
                    // context to be a FragmentActivity.
                    bindService(it as FragmentActivity, AudioPlayService.getInstance())
                }
                "com.fenvaro.video.videoplayercore.MSG_EXIT_AUDIO_PLAY" -> hide()
                "com.fenvaro.video.videoplayercore.MSG_VIDEO_RENAME" -> {
                    // Both the name and the video extra must be present, otherwise the rename is
                    // ignored.
                    val newName = intent.getStringExtra("name")
                    intent.getParcelableExtra<VideoFolderItem>("video")?.let {
                        if (newName != null) {
                            onVideoRenamed(it, newName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null when there is no activity or no fragment under PlaylistFragment.tag, the tag
     * openPlaylist shows the dialog with.
     */
    private fun findPlaylistFragment(activity: FragmentActivity?): PlaylistFragment? {
        return activity?.supportFragmentManager?.findFragmentByTag(PlaylistFragment.tag) as? PlaylistFragment
    }

    companion object {
        /**
         * Builds launch params from the player style and theme stored in PlayerSettings; nothing
         * happens if the view has no navigator.
         */
        private fun openPlayer(activity: FragmentActivity, itemView: AudioPlayBackItemView, view: View) {
            PlayerLaunchParams.Builder().apply {
                setStyle(PlayerSettings.getInstance(activity).playerStyle())
                setTheme(PlayerSettings.getInstance(activity).playerTheme())
            }.let {
                itemView.navigator?.launchPlayer(activity, it.build())
            }
        }

        /**
         * OK sends MSG_EXIT_AUDIO_PLAY through the service's context, which this view's receiver
         * turns into hide(); cancel only closes. The dialog is kept in itemView.dialog so
         * detachActivity can dismiss it.
         */
        private fun showExitDialog(itemView: AudioPlayBackItemView, activity: FragmentActivity, playService: AudioPlayService, view: View) {
            val builder = AlertDialog.Builder(activity, ThemeIds.DIALOG)
                .setTitle(AppStrings.EXIT_PLAYBACK_TITLE)
                .setMessage(AppStrings.EXIT_PLAYBACK_MESSAGE)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    playService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.MSG_EXIT_AUDIO_PLAY"))
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }

            itemView.dialog = builder.create()
            itemView.dialog?.window?.setBackgroundDrawable(BitmapDrawable())
            val layoutParams = itemView.dialog?.window?.attributes
            // Width is the screen width less 300 pixels, for example 1080 gives 780.
            layoutParams?.width = ScreenUtil.getWidth(activity) - 300
            itemView.dialog?.window?.attributes = layoutParams
            itemView.dialog?.show()
            // Buttons are coloured after show() because AlertDialog creates them only when shown;
            // before that getButton returns null.
            itemView.dialog?.let { d ->
                d.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                    ContextCompat.getColor(activity, ColorIds.POSITIVE)
                )
                d.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                    ContextCompat.getColor(activity, ColorIds.NEGATIVE)
                )
            }
        }

        /**
         * Passes the service's list, index and repeat mode; the tag matches findPlaylistFragment,
         * so later index updates and renames reach this dialog.
         */
        private fun openPlaylist(playService: AudioPlayService, activity: FragmentActivity, view: View) {
            PlaylistFragment.newInstance(playService.getMediaList(), playService.getPlayIndex(), playService.getRepeatMode()).apply {
                show(activity.supportFragmentManager, PlaylistFragment.tag)
            }
        }

        private fun togglePlayback(activity: FragmentActivity, playService: AudioPlayService, view: View) {
            // The choice of start or pause follows the player (PlayerSettings), not the service's
            // own state.
            if (!PlayerSettings.getInstance(activity.applicationContext).isPlayingNow()) {
                // Requests go out as broadcasts through the service's context rather than as
                // direct calls on the service.
                playService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_START_OR_RESUME"))
            } else {
                playService.sendBroadcast(Intent("com.fenvaro.video.videoplayercore.CLICK_NOTIFICATION_PAUSE"))
            }
        }
    }
}
