/*
 * Groups the resource ids the video library's mini player bar reads into small objects by resource
 * type. @JvmField exposes each as a static field, so Java code reads FragmentIds.TITLE without a
 * getter.
 */
package res

import musicplayer.audio.R

/** The video library's resources that its mini player bar (AudioPlayBackItemView) uses. */
object LayoutIds {
    @JvmField val AUDIO_PLAYBACK_ITEM = R.layout.audio_playback_item
}

/**
 * Not the resources.FragmentIds class of the same name; imports decide which one a file sees.
 */
object FragmentIds {
    @JvmField val PLAYER_CONTAINER = R.id.audio_player_container
    @JvmField val CLOSE_BUTTON = R.id.audio_close
    @JvmField val CONTENT_LAYOUT = R.id.audio_content
    @JvmField val THUMBNAIL = R.id.audio_thumbnail
    @JvmField val TITLE = R.id.audio_title
    @JvmField val TIME = R.id.audio_time
    @JvmField val PLAY_PAUSE = R.id.audio_play_pause
    @JvmField val PLAYLIST = R.id.audio_playlist
    @JvmField val SEEK_BAR = R.id.audio_seek_bar
}

object DrawableIds {
    @JvmField val PLACEHOLDER = R.drawable.ic_placeholder
    @JvmField val PLAY = R.drawable.play
    @JvmField val PAUSE = R.drawable.pause
}

object AppStrings {
    /**
     * String resources for the title and message of the exit-playback dialog.
     */
    @JvmField val EXIT_PLAYBACK_TITLE = R.string.video_exit_playback_title
    @JvmField val EXIT_PLAYBACK_MESSAGE = R.string.video_exit_playback_message
}

object ColorIds {
    @JvmField val POSITIVE = R.color.video_dialog_positive
    @JvmField val NEGATIVE = R.color.video_dialog_negative
}

object ThemeIds {
    /**
     * ThemeOverlay_AppCompat_Dialog_Alert comes from the AppCompat library and is reachable
     * through the app's merged R.
     */
    @JvmField val DIALOG = R.style.ThemeOverlay_AppCompat_Dialog_Alert
}
