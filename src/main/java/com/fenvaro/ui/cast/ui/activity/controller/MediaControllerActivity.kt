/*
 * Builds the cast controller from activity_cast_controller and binds it to a
 * MediaControllerViewModel scoped to this activity. The buttons and the seek bar call the view
 * model. Its LiveData values (media info, progress and length, playing state, errors) flow back
 * into the views through observers that are all registered before initControl starts the control
 * with the activity's lifecycle. start() opens the screen, optionally forcing a day or night
 * theme.
 */
package com.fenvaro.ui.cast.ui.activity.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.util3.TimeParser
import musicplayer.audio.R
import sellero.MediaControllerViewModel

/** Drives the cast on the connected renderer: play/pause, seek, volume, and shows its state. */
class MediaControllerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme extra is applied only when present, and before super.onCreate, so the views
        // are inflated in the chosen mode; without it the app's own mode stays.
        if (intent.hasExtra("theme_dark")) {
            delegate.localNightMode = if (intent.getBooleanExtra("theme_dark", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cast_controller)
        val vm = ViewModelProvider(this)[MediaControllerViewModel::class.java]
        val title = findViewById<TextView>(R.id.tv_cast_title)
        val time = findViewById<TextView>(R.id.tv_cast_time)
        val seekBar = findViewById<SeekBar>(R.id.sb_cast_progress)
        val play = findViewById<Button>(R.id.btn_cast_play)
        // The view model's names are its own: stop() toggles play/pause, pausePlayback() steps the
        // volume up and resumePlayback() steps it down.
        play.setOnClickListener { vm.stop() }
        findViewById<Button>(R.id.btn_cast_volume_up).setOnClickListener { vm.pausePlayback() }
        findViewById<Button>(R.id.btn_cast_volume_down).setOnClickListener { vm.resumePlayback() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(bar: SeekBar) {}
            // Seeks once, when the finger lifts, with the bar's final value; progress set by the
            // observer below sends no seek.
            override fun onStopTrackingTouch(bar: SeekBar) { vm.seekTo(bar.progress.toLong()) }
        })
        vm.mediaInfo.observe(this) { title.text = it?.fileName }
        vm.screenSize.observe(this) {
            // it[1] becomes the bar's max and it[0] its progress. The max is set first so the
            // progress is not clamped to an older, shorter max: [250, 300] arriving after [10,
            // 200] would otherwise end at 200.
            seekBar.max = it[1]
            seekBar.progress = it[0]
            time.text = TimeParser.formatMinutesSeconds(it[0]) + " / " + TimeParser.formatMinutesSeconds(it[1])
        }
        vm.playing.observe(this) { play.setText(if (it) R.string.cast_play else R.string.cast_pause) }
        vm.errorMessage.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Any error code, whatever its value, closes the screen.
        vm.errorCode.observe(this) { finish() }
        vm.initControl(lifecycle)
    }

    companion object {
        fun start(context: Context, nightMode: Boolean?) {
            val intent = Intent(context, MediaControllerActivity::class.java)
            if (nightMode != null) intent.putExtra("theme_dark", nightMode)
            context.startActivity(intent)
        }
    }
}
