/*
 * Hosts the lyric-file list for one song and closes when that list is left; onLyricSelected copies
 * the chosen file, binds it, then finishes.
 */
package com.fenvaro.music.base.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.melnelio.MelneLioFragment
import app.model.LyricFile
import app.res.dimens.BaseMusicApplication
import artwork.ArtworkManager
import java.io.File

/**
 * The lyric folder's files (MelneLioFragment) for the song in the intent: the one chosen becomes
 * the song's lyric ("<title>.lrc") and is bound.
 */
class AllLyricActivity : AppCompatActivity() {
    companion object {
        private const val SONG_ID = "song_id"
        private const val SONG_TITLE = "song_title"

        @JvmStatic
        fun newIntent(context: Context, songId: Long, title: String): Intent =
            Intent(context, AllLyricActivity::class.java).putExtra(SONG_ID, songId).putExtra(SONG_TITLE, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Popping the only back-stack entry closes the activity instead of leaving it empty.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        // After recreation the fragment manager restores the fragment, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, MelneLioFragment.newInstance(), MelneLioFragment.lyricTag)
                .addToBackStack(null).commit()
        }
    }

    fun onLyricSelected(item: LyricFile) {
        // Gives -1 when the intent carries no id.
        val songId = intent.getLongExtra(SONG_ID, -1)
        val target = File(BaseMusicApplication.lyricDir, intent.getStringExtra(SONG_TITLE) + ".lrc")
        val chosen = File(item.path)
        // A file already at the target is not copied onto itself; otherwise any older lyric of
        // that name is overwritten.
        if (chosen.canonicalPath != target.canonicalPath) chosen.copyTo(target, true)
        // The finish call is sent to the main thread, whichever thread runs the callback.
        ArtworkManager.autoBindLyrics(this, songId) { runOnUiThread { finish() } }
    }
}
