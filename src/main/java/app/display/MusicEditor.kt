/*
 * Companion functions that forward song edits and info lookups to ArtworkManager, passing the
 * BaseMusicApplication instance as context, except showChangeInfoDialog, which passes the given
 * Activity and listener.
 */
package app.display

import android.app.Activity
import app.res.dimens.BaseMusicApplication
import listener.ChangeMusicInfoListener
import artwork.ArtworkManager

class MusicEditor {

    companion object {
        fun deleteMusic(musicId: Long) {
            ArtworkManager.deleteMusic(BaseMusicApplication.getInstance(), musicId)
        }

        /**
         * IdentifyTask reads the returned array as title, album and artist, in that order.
         */
        fun getMusicInfo(audioId: Long, title: String?, album: String?, artist: String?): Array<String> {

            return ArtworkManager.getMusicInfo(BaseMusicApplication.getInstance(), audioId, title, album, artist)
        }

        /** Forgets what the editor kept for a deleted song. */
        fun remove(audioId: Long) {
            ArtworkManager.removeMusicInfo(BaseMusicApplication.getInstance(), audioId)
        }

        fun showChangeInfoDialog(activity: Activity, audioId: Long, oldTitle: String, newTitle: String, newAlbum: String, newArtist: String, changeMusicInfoListener: ChangeMusicInfoListener) {
            ArtworkManager.changeMusicInfo(activity, audioId, oldTitle, newTitle, newAlbum, newArtist, changeMusicInfoListener)
        }
    }
}
