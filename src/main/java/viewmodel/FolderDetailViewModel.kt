/*
 * Exposes a read-only LiveData of folders that starts empty and is replaced by loadFolderDetail.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import artwork.ArtworkManager
import media.model.Folder

/** A filtered-out folder's detail: the folders under it that hold songs shorter than the scan duration. */
class FolderDetailViewModel : ViewModel() {
    private val folderList = MutableLiveData<List<Folder>>(emptyList())

    fun getFolderList(): LiveData<List<Folder>> = folderList

    /** [scanDuration] is in seconds; runs off the main thread and posts the folders with their song counts. */
    fun loadFolderDetail(context: Context, folder: Folder, scanDuration: Int) {
        // Seconds become milliseconds for the query: a scanDuration of 30 asks for songs under
        // 30000 ms.
        folderList.postValue(ArtworkManager.foldersOf(ArtworkManager.getShortSongsUnder(context, folder.path, scanDuration * 1000L)))
    }
}
