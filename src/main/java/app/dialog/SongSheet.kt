/*
 * Base for dialog sheets that show one Song2 and pass user actions to a single Listener stored on
 * the sheet. Subclasses implement bindSong and reach the listener through getListener. Showing is
 * made tolerant of an already-saved fragment state by returning -1 instead of throwing.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import model.Song2
abstract class SongSheet : DialogFragment() {
    interface Listener {
        fun onPlay(song: Song2?)
        fun onAddToQueue(song: Song2?)
        fun onAddToPlaylist(song: Song2?)
        fun onMoreClicked(view: View?, song: Song2?)
        fun onDismissed()
    }


    private var listener: Listener? = null

    protected fun getListener(): Listener? = listener

    open fun setListener(listener: Listener?) {
        this.listener = listener
    }


    abstract fun bindSong(song: Song2?)

    /**
     * On success this returns super.show's result, the id of the committed transaction. Callers
     * can tell a failed show by the value -1.
     */
    override fun show(
        transaction: FragmentTransaction,
        tag: String?
    ): Int {
        return try {
            super.show(transaction, tag)
        } catch (e: IllegalStateException) {
            // Showing after the state was saved fails; report it instead of crashing
            -1
        }
    }
}
