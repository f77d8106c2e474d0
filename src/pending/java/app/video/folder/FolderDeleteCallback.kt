/*
 * Callback for a folder-delete confirmation: on RESULT_OK it deletes the given video paths through
 * SafUtils, then removes the folders from the view model, refreshes the fragment's list, empty
 * state and selection, and ends the action mode. Any other result does nothing.
 */
package app.video.folder

import android.app.Activity
import app.saf.SafUtils
import dialog.IntResultCallback
import model.VideoFolderItem

class FolderDeleteCallback(
        private val fragment: FolderFragment,
        private val videoPaths: List<String>,
        private val mSelectedFolders: ArrayList<VideoFolderItem>
) : IntResultCallback<Int> {

    override fun onConfirmed(result: Int) {

        if (result == Activity.RESULT_OK) {

            // The completion lambda is empty, so the steps below run without checking the deletion
            // result.
            SafUtils.deleteFiles(
                    fragment.requireContext(),
                    videoPaths
            ) {
                // 对返回值不做任何处理
            }
            fragment.mVideoStoreViewModel.removeFolders(mSelectedFolders)
            fragment.refreshFolders(mSelectedFolders)
            fragment.updateEmptyState(mSelectedFolders)

            fragment.setSelectedItems(
                    0,
                    mSelectedFolders.toList()
            )
            fragment.actionMode?.c()
        }
    }
}
