/*
 * onStart registers one receiver for three broadcasts and starts a 200 ms ticker, and onStop
 * undoes both, so the page does no work while it is stopped. Each start and each of those
 * broadcasts runs showLyric, which chooses between the lyric view and the no-lyric group. Both
 * showLyric and the ticker end in updateProgress, which hands MusicService's play position to the
 * view.
 */
package app.favorite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.display.ActionNames
import app.lyric.LyricLine
import app.res.dimens.BaseMusicApplication
import com.fenvaro.lyriclibrary.view.LyricView
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.dialog.LyricsBindDialog
import lyrics.ReceiverActions
import musicplayer.audio.R
import player.PlaybackListener

/**
 * The now-playing screen's lyric page: the lines of the playing song's bound lyric
 * (`ReceiverActions`, bound by `MusicService.autoBindLyrics`), the playing line highlighted and
 * followed as the song plays; without one, the "no lyric" state whose button opens the bind dialog.
 */
class LyricFragment : Fragment(R.layout.fragment_lyric) {
    private var lyricView: LyricView? = null
    private var noLyricGroup: View? = null
    /**
     * The list last given to the view. It is compared by reference, so the view is reset only when
     * ReceiverActions hands over a different list object.
     */
    private var shownLines: List<LyricLine>? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Hands the play position to the lyric view while the page is started. */
    private val ticker = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The intent's contents are ignored; every matching broadcast just reads the current
            // state again.
            showLyric()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lyricView = view.findViewById(R.id.lyricView)
        noLyricGroup = view.findViewById(R.id.group_no_lyric_layout)
        // The no-lyric group's search button and a tap on the lyric view both open the same bind
        // dialog.
        view.findViewById<View>(R.id.tv_search_lyric).setOnClickListener { openBindDialog() }
        lyricView?.setOnPlayClickListener(object : PlaybackListener() {
            /** A tap on the lyric away from the timeline's play button opens the bind dialog. */
            override fun onPlayingChanged(isPlaying: Boolean) = openBindDialog()

            /** The line dragged to the centre and tapped: the song goes to its time. */
            override fun onSeek(position: Long): Boolean {
                // With no running service, the seek is reported as not handled.
                val service = MusicService.getInstance() ?: return false
                service.float_seekTo(position)
                return true
            }
        })
    }

    override fun onStart() {
        super.onStart()
        val actions = ActionNames.getOrCreate(BaseMusicApplication.getInstance())
        val filter = IntentFilter(actions.getReplaceLyricAction()).apply {
            addAction(ReceiverActions.getLyricsAction(requireContext()))
            addAction(actions.getUpdateMusicAction())
        }
        // Not exported, so only this app's own broadcasts reach the receiver.
        requireContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        // Broadcasts sent while the page was stopped were missed, so the state is read again here.
        showLyric()
        handler.post(ticker)
    }

    override fun onStop() {
        // Each onStop unregisters what the matching onStart registered. Unregistering without that
        // pairing would throw.
        handler.removeCallbacks(ticker)
        requireContext().unregisterReceiver(receiver)
        super.onStop()
    }

    /** Shows the bound lyric of the playing song, or the "no lyric" state. */
    fun showLyric() {
        // Returns early until onViewCreated has found the views.
        val view = lyricView ?: return
        val song = BaseMusicApplication.getInstance().currentSong
        // A lyric bound to another song counts as none. emptyList() gives the same object every
        // time, so repeated no-lyric refreshes don't reset the view either.
        val lines = if (song != null && ReceiverActions.getLyricSongId() == song.id) ReceiverActions.getLyricLines() else emptyList()
        if (lines !== shownLines) {
            shownLines = lines
            view.setLyricList(lines)
        }
        view.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        noLyricGroup?.visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
        updateProgress()
    }

    private fun updateProgress() {
        val service = MusicService.getInstance() ?: return
        val view = lyricView ?: return
        // Without lyrics, the view is not fed the time.
        if (view.hasLyrics()) {
            view.setPlaybackTime(service.currentPlayProgress.toLong(), service.currentPlayDuration.toLong())
        }
    }

    /** The bind dialog for the playing song: remove its lyric, choose a .lrc file, or find it. */
    private fun openBindDialog() {
        val song = BaseMusicApplication.getInstance().currentSong ?: return
        LyricsBindDialog(requireContext(), song, 0).apply {
            setListener(object : LyricsBindDialog.LyricsBindListener {
                // After a removal the page refreshes at once; the other two outcomes change
                // nothing here.
                override fun onRemoveSuccess() = showLyric()
                override fun onAutoBind() {}
                override fun onManualBind() {}
            })
        }.show()
    }

    companion object {
        private const val PROGRESS_INTERVAL = 200L
    }
}
