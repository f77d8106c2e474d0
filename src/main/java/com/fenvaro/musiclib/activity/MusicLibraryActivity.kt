/*
 * Screens extending this base get applyTheme called once per creation, right after the platform
 * onCreate and before a subclass's own onCreate code that follows its super call.
 */
package com.fenvaro.musiclib.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base of the library's screens: each applies its theme as it is created. */
abstract class MusicLibraryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
    }

    abstract fun applyTheme()
}
