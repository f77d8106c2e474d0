/*
 * Passes song deletion to ArtworkManager with the caller smart-cast to Activity or Fragment, so
 * the call taking that type is chosen.
 */
package app.display

import android.app.Activity
import androidx.fragment.app.Fragment
import app.music.delete.MusicDeleteKit
import logging.Logger
import artwork.ArtworkManager
class DeleteHelper {

    companion object {
        /**
         * Any other caller, including null, is only logged, and the listener is never invoked on
         * that path.
         */
        fun deleteSongs(any: Any?, ids: MutableList<Long>, deleteMusicListener: MusicDeleteKit.DeleteListener) {
            if (any is Activity) {
                ArtworkManager.deleteSongs(any, ids, deleteMusicListener)
            } else if (any is Fragment) {
                ArtworkManager.deleteSongs(any, ids, deleteMusicListener)
            } else {
                Logger.warn("any is not Activity or Fragment!")
            }
        }

        /**
         * 删除
         *
         * @param any 上下文
         */
        @JvmStatic
        fun deleteSong(any: Any?, mMusicId: Long, deleteMusicListener: MusicDeleteKit.DeleteListener) {
            // Single-id form of deleteSongs with the same dispatch; unlike deleteSongs, it is
            // @JvmStatic, so Java can call it on the class.
            if (any is Activity) {
                ArtworkManager.deleteSong(any, mMusicId, deleteMusicListener)
            } else if (any is Fragment) {
                ArtworkManager.deleteSong(any, mMusicId, deleteMusicListener)
            } else {
                Logger.warn("any is not Activity or Fragment!")
            }
        }
    }
}
