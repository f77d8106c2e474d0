/*
 * Click action that brings up a VideoListFragment for one folder. It first notifies the activity
 * and, if present, the parent fragment with true. It then builds a single transaction on the
 * parent fragment manager, which either creates a new fragment or reuses the existing one. The
 * same transaction also handles the FolderFragment found by TAG.
 */
package app.video.folder

import app.videolist.VideoListFragment
import listener.OnFolderItemClickListener
import model.VideoFolderItem
import res.FragmentIds

internal class ShowFolderVideosAction(
        private val fragment: FolderFragment,
        private val video: VideoFolderItem
) : () -> Unit {

    override fun invoke() {
        if (fragment.requireActivity() is OnFolderItemClickListener) {
            (fragment.requireActivity() as OnFolderItemClickListener).onFolderItemClick(true)
        }
        // parentFragment is checked first because requireParentFragment throws when there is none.
        if (fragment.parentFragment != null && fragment.requireParentFragment() is OnFolderItemClickListener) {
            (fragment.requireParentFragment() as OnFolderItemClickListener).onFolderItemClick(true)
        }
        val transaction = fragment.parentFragmentManager.beginTransaction()
        // The folder path also serves as the fragment tag, so a repeat tap on the same folder
        // finds the earlier fragment instead of creating another.
        val folderVideosFragment = fragment.parentFragmentManager.findFragmentByTag(video.folderPath)
        if (folderVideosFragment == null) {
            val videoListFragment = VideoListFragment.newInstance(video.folderPath, 1)
            transaction.c(FragmentIds.container, videoListFragment, video.folderPath).g(video.folderPath)
        } else {
            transaction.z(folderVideosFragment)
        }
        val folderFragment = fragment.parentFragmentManager.findFragmentByTag(FolderFragment.TAG)
        // If no fragment carries FolderFragment.TAG, that step is left out of the transaction.
        if (folderFragment != null) {
            transaction.p(folderFragment)
        }
        transaction.i()
    }
}
