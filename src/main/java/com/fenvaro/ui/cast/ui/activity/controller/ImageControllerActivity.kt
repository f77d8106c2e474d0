/*
 * A single TextView is the whole screen. It shows the fileName from the mediaInfo of a
 * MediaControllerViewModel scoped to this activity, and it is left blank when that info is null.
 * initControl is handed the activity's lifecycle after the observer is set, and startActivity
 * opens the screen from any context.
 */
package com.fenvaro.ui.cast.ui.activity.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import sellero.MediaControllerViewModel

/** Casts the current picture to the connected renderer and shows its name. */
class ImageControllerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this)
        setContentView(title)
        val vm = ViewModelProvider(this)[MediaControllerViewModel::class.java]
        vm.mediaInfo.observe(this) { title.text = it?.fileName }
        vm.initControl(lifecycle)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ImageControllerActivity::class.java))
        }
    }
}
