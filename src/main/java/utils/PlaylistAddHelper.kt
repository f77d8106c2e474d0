/*
 * Creates the playlist picker dialog, gives it the songs and shows it as a child of the given
 * fragment.
 */
package utils

import androidx.fragment.app.Fragment
import com.fenvaro.musiclib.view.dialog.AddPlaylistFragmentDialog
import model.Song2

/** Opens the playlist picker that adds the songs to the playlist the user taps, and returns it. */
object PlaylistAddHelper {
    @JvmStatic
    fun addToPlaylist(fragment: Fragment, songs: List<Song2>, dismissHost: Boolean): AddPlaylistFragmentDialog {
        val dialog = AddPlaylistFragmentDialog()
        dialog.setMusicList(songs)
        // Only a DialogFragment host can be dismissed; with dismissHost it closes after a
        // successful add, while cancelling leaves it open.
        if (dismissHost && fragment is androidx.fragment.app.DialogFragment) {
            dialog.setCallback(object : AddPlaylistFragmentDialog.Callback {
                override fun onAdded(playListId: Int) = fragment.dismiss()
                override fun cancel() {}
            })
        }
        // The child fragment manager ties the picker to the host fragment's lifecycle.
        dialog.show(fragment.childFragmentManager, "AddPlaylistFragmentDialog")
        return dialog
    }
}
