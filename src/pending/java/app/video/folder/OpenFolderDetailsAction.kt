/*
 * Click action that opens FolderDetailsListActivity with one folder's path and name, then notifies
 * the hosting activity and, if present, the parent fragment through OnFolderItemClickListener with
 * false.
 */
package app.video.folder

import com.fenvaro.videolibrary.ui.folder.FolderDetailsListActivity
import listener.OnFolderItemClickListener
import model.VideoFolderItem

internal class OpenFolderDetailsAction(
        private val fragment: FolderFragment,
        private val video: VideoFolderItem
) : () -> Unit {

    override fun invoke() {
        FolderDetailsListActivity.start(
                fragment.requireContext(),
                video.folderPath,
                video.folderName
        )
        // The two checks are independent, so both the activity and the parent fragment can be
        // notified.
        if (fragment.requireActivity() is OnFolderItemClickListener) {
            (fragment.requireActivity() as OnFolderItemClickListener).onFolderItemClick(false)
        }
        // parentFragment is tested first because requireParentFragment throws when no parent
        // exists.
        if (fragment.parentFragment != null && fragment.requireParentFragment() is OnFolderItemClickListener) {
            (fragment.requireParentFragment() as OnFolderItemClickListener).onFolderItemClick(false)
        }
    }
}
