/*
 * Contract for building a library play fragment from its type, id, folder path, name and display
 * flag.
 */
package library.fragments

import androidx.fragment.app.Fragment

interface LibraryFragmentFactory {

    fun newPlayFragment(
        type: String,
        libraryPlayId: Long,
        libraryFolderPath: String,
        libraryName: String,
        isShowPlayBottom: Boolean
    ): Fragment
}
