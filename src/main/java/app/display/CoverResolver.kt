/*
 * Drops the stored artwork for the song's id through ArtworkManager. A null context or a null song
 * makes the call do nothing.
 */
package app.display

import android.content.Context
import artwork.ArtworkManager
import model.Song2

/** Puts a song's own cover back: the picture the user chose for it is forgotten. */
class CoverResolver {
    companion object {
        fun resolveCover(context: Context?, song: Song2?) {
            if (context == null || song == null) return
            ArtworkManager.clearArtwork(context, song.id, 0)
        }
    }
}
