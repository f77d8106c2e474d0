/*
 * toSortPair splits at the last '-', so "date-added-false" gives ("date-added", false). Without a
 * '-', both halves are the whole string and the flag comes out false.
 */
package app.factory

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The video library's view model; its sort preferences are kept as "<column>-<ascending>". */
class VideoLibraryViewModel(application: Application) : AndroidViewModel(application) {
    fun toSortPair(value: String): Pair<String, Boolean> =
        value.substringBeforeLast('-') to value.substringAfterLast('-').toBoolean()
}
