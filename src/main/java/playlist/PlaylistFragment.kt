/*
 * Single-choice dialog of VideoFolderItem titles from newInstance's arguments. The host moves the
 * check with updatePlayIndex and retitles a row with onVideoRenamed, which keeps items and the
 * adapter's strings index-aligned.
 */
package playlist

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import model.VideoFolderItem

/** The list of videos that play as audio, the playing one checked. */
class PlaylistFragment : DialogFragment() {
    private var items = ArrayList<VideoFolderItem>()
    /**
     * Null until onCreateDialog runs, so updatePlayIndex and adapter edits before then do nothing.
     */
    private var list: ListView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing "list" entry gives an empty dialog, but requireArguments still needs
        // newInstance's bundle.
        items = ArrayList(requireArguments().getParcelableArrayList<VideoFolderItem>("list") ?: emptyList())
        val listView = ListView(requireContext())
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, items.map { it.title })
        listView.setItemChecked(requireArguments().getInt("index"), true)
        list = listView
        return AlertDialog.Builder(requireContext()).setView(listView).create()
    }

    fun updatePlayIndex(index: Int) {
        list?.setItemChecked(index, true)
    }

    fun onVideoRenamed(video: VideoFolderItem, newName: String) {
        // Matched by id rather than position; a video not in the list leaves the dialog unchanged.
        val i = items.indexOfFirst { it.id == video.id }
        if (i < 0) return
        items[i] = VideoFolderItem(video.id, video.path, newName)
        @Suppress("UNCHECKED_CAST")
        (list?.adapter as? ArrayAdapter<String>)?.let {
            // Remove then insert at i keeps the row's position: renaming row 2 from "A" to "B"
            // drops "A" and puts "B" back at 2.
            it.remove(it.getItem(i))
            it.insert(newName, i)
        }
    }

    companion object {
        const val tag = "video_playlist"

        fun newInstance(list: List<VideoFolderItem>?, index: Int, repeatMode: Int) = PlaylistFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("list", ArrayList(list ?: emptyList()))
                putInt("index", index)
                putInt("repeat_mode", repeatMode)
            }
        }
    }
}
