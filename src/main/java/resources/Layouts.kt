/*
 * Aliases the video player's two layouts as @JvmField properties, read from Java as static fields.
 */
package resources

import musicplayer.audio.R

/** The video player's layouts. */
object Layouts {
    @JvmField val videoController = R.layout.video_controller
    @JvmField val previewControls = R.layout.preview_controls
}
