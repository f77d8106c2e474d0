package w8

import android.content.Context
import android.media.MediaPlayer
import model.VideoFolderItem

/**
 * The video core's player and its kept settings: the play list and index, the MediaPlayer that
 * plays the current item, and the preferences (sleep time, repeat and launch mode, auto-play).
 * Play states: 0 idle, 3 playing, 4 paused, 5 stopped.
 */
class PlayerSettings private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("video_player_settings", Context.MODE_PRIVATE)
    private var player: MediaPlayer? = null
    private var items: List<VideoFolderItem> = emptyList()
    private var index = 0
    private var state = 0

    /** The video player hands its list here before it starts AudioPlayService. */
    fun setPlaylist(items: List<VideoFolderItem>, index: Int) {
        this.items = items
        this.index = index
    }

    fun mediaList(): List<VideoFolderItem> = items
    fun playIndex(): Int = index
    fun currentItem(): VideoFolderItem? = items.getOrNull(index)
    /** The current item's length in ms, which the service and its playback bar read as the total. */
    fun mediaId(): Long = player?.duration?.toLong() ?: 0
    fun playState(): Int = state
    fun isPlayingNow(): Boolean = player?.isPlaying == true
    fun playbackPosition(): Int = player?.currentPosition ?: 0
    fun playbackSpeed(): Float = prefs.getFloat("speed", 1f)
    fun repeatMode(): Int = prefs.getInt("repeat_mode", 0)
    fun launchMode(): Int = prefs.getInt("launch_mode", 0)
    fun playerStyle(): Int = prefs.getInt("player_style", 0)
    fun playerTheme(): Int = prefs.getInt("player_theme", 0)
    fun sleepTimeMs(): Long = prefs.getLong("sleep_time", 0)
    fun updateSleepRemaining(ms: Long) = prefs.edit().putLong("sleep_time", ms).apply()
    fun isAutoPlayEnabled(): Boolean = prefs.getBoolean("auto_play", false)
    fun setAutoPlay(autoPlay: Boolean) = prefs.edit().putBoolean("auto_play", autoPlay).apply()

    /** Plays the current item from its start. */
    fun startPlay() {
        val item = currentItem() ?: return
        val mp = player ?: MediaPlayer().also { player = it }
        mp.reset()
        mp.setDataSource(item.path)
        mp.setOnCompletionListener { state = 5 }
        mp.prepare()
        mp.start()
        state = 3
    }

    /** Keeps the current item as the last played one and plays it. */
    fun recordPlay() {
        prefs.edit().putLong("last_played", currentItem()?.id ?: -1).apply()
        startPlay()
    }

    fun pausePlayer() {
        if (player?.isPlaying == true) {
            player?.pause()
            state = 4
        }
    }

    fun resumeOrPlay() {
        if (state == 4) {
            player?.start()
            state = 3
        } else {
            startPlay()
        }
    }

    fun stopPlayer() {
        if (state == 3 || state == 4) player?.stop()
        state = 5
    }

    fun release() {
        player?.release()
        player = null
        state = 0
    }

    /** Repeat mode 1 repeats the item unless the user asked for the next one. */
    fun playNextItem(fromUser: Boolean) {
        if (items.isEmpty()) return
        if (repeatMode() != 1 || fromUser) index = (index + 1) % items.size
        startPlay()
    }

    fun playPreviousItem(fromUser: Boolean) {
        if (items.isEmpty()) return
        if (repeatMode() != 1 || fromUser) index = (index - 1 + items.size) % items.size
        startPlay()
    }

    companion object {
        private var instance: PlayerSettings? = null

        @Synchronized
        fun getInstance(context: Context): PlayerSettings =
            instance ?: PlayerSettings(context.applicationContext).also { instance = it }
    }
}
