/*
 * Connects the app and playback service to six home-screen music widget sizes. Callers register
 * the service manager first. updateAllWidgets then reads track info, play state and progress from
 * it, pushes these into each widget singleton and redraws all six. refreshWidgets pushes only
 * progress to the four widget classes that take it and calls their refreshWidget2. With no service
 * manager set, both methods still redraw with whatever state the widgets already hold.
 */
package widget.control

import android.content.Context
import android.content.Intent
import com.fenvaro.musicwidget.activity.MusicWidgetActivity
import com.fenvaro.musicwidget.utils.WidgetAppManager
import com.fenvaro.musicwidget.utils.WidgetServiceManager
import com.fenvaro.musicwidget.widget.MusicWidget2x2
import com.fenvaro.musicwidget.widget.MusicWidget2x2_2
import com.fenvaro.musicwidget.widget.MusicWidget4x1
import com.fenvaro.musicwidget.widget.MusicWidget4x2
import com.fenvaro.musicwidget.widget.MusicWidget4x4
import com.fenvaro.musicwidget.widget.MusicWidget4x4_2

object WidgetController {

    @JvmStatic
    fun setAppManager(app: WidgetAppManager.IWidgetApp?) {
        WidgetAppManager.getInstance().setManager(app)
    }

    @JvmStatic
    fun setServiceManager(service: WidgetServiceManager.IWidgetService?) {
        // Stores the manager in the shared singleton that updateAllWidgets and refreshWidgets read
        // from.
        WidgetServiceManager.getInstance().setManager(service)
    }

    @JvmStatic
    fun startMusicWidgetActivity(context: Context?) {
        // A null context makes this a no-op.
        context?.startActivity(Intent(context, MusicWidgetActivity::class.java))
    }

    @JvmStatic
    fun updateAllWidgets(context: Context?) {
        // Read once, so every value below comes from the same manager instance.
        val serviceManager = WidgetServiceManager.getInstance().manager
        if (serviceManager != null) {
            val title = serviceManager.getTitle()
            val artist = serviceManager.getArtist()
            val imgUrl = serviceManager.getImgUrl(context)
            val playMode = serviceManager.getPlayMode()
            val isFavorite = serviceManager.isFavorite(context)
            val isPlaying = serviceManager.isPlaying()

            // The same six values go to every widget size, so all of them show the same track.
            MusicWidget2x2.getInstance().setMusicInfo(title, artist, imgUrl, playMode, isFavorite, isPlaying)
            MusicWidget2x2_2.getInstance().setMusicInfo(title, artist, imgUrl, playMode, isFavorite, isPlaying)
            MusicWidget4x1.getInstance().setMusicInfo(title, artist, imgUrl, playMode, isFavorite, isPlaying)
            MusicWidget4x2.getInstance().setMusicInfo(title, artist, imgUrl, playMode, isFavorite, isPlaying)
            MusicWidget4x4.getInstance().setMusicInfo(title, artist, imgUrl, playMode, isFavorite, isPlaying)
            MusicWidget4x4_2.getInstance().setMusicInfo(title, artist, imgUrl, playMode, isFavorite, isPlaying)

            // Only the four sizes below get progress; MusicWidget2x2_2 and MusicWidget4x1 receive
            // track info only.
            val currentPosition = serviceManager.getCurrentPosition()
            val duration = serviceManager.getDuration()
            MusicWidget2x2.getInstance().setProgress(currentPosition, duration)
            MusicWidget4x2.getInstance().setProgress(currentPosition, duration)
            MusicWidget4x4.getInstance().setProgress(currentPosition, duration)
            MusicWidget4x4_2.getInstance().setProgress(currentPosition, duration)
        }

        // Update all widgets
        MusicWidget2x2.getInstance().refreshWidget(context)
        MusicWidget2x2_2.getInstance().refreshWidget(context)
        MusicWidget4x1.getInstance().refreshWidget(context)
        MusicWidget4x2.getInstance().refreshWidget(context)
        MusicWidget4x4.getInstance().refreshWidget(context)
        MusicWidget4x4_2.getInstance().refreshWidget(context)
    }

    @JvmStatic
    fun refreshWidgets(context: Context?) {
        // Reads only position and duration, leaving track info as updateAllWidgets last set it.
        val serviceManager = WidgetServiceManager.getInstance().manager
        if (serviceManager != null) {
            val currentPosition = serviceManager.getCurrentPosition()
            val duration = serviceManager.getDuration()
            MusicWidget2x2.getInstance().setProgress(currentPosition, duration)
            MusicWidget4x2.getInstance().setProgress(currentPosition, duration)
            MusicWidget4x4.getInstance().setProgress(currentPosition, duration)
            MusicWidget4x4_2.getInstance().setProgress(currentPosition, duration)
        }

        // Refresh the progress of the widgets that show it
        MusicWidget2x2.getInstance().refreshWidget2(context)
        MusicWidget4x2.getInstance().refreshWidget2(context)
        MusicWidget4x4.getInstance().refreshWidget2(context)
        MusicWidget4x4_2.getInstance().refreshWidget2(context)
    }
}
