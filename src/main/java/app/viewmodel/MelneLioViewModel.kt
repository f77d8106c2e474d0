/*
 * Publishes, as LiveData, the .lrc files under the application's lyric folder whose name contains
 * the current keyword. search stores the trimmed keyword and reloads, so the list always follows
 * the last search.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.LyricFile
import app.res.dimens.BaseMusicApplication
import java.io.File

/** The .lrc files under the lyric folder whose name holds the keyword, by name. */
class MelneLioViewModel : ViewModel() {
    private val lyricFiles = MutableLiveData<List<LyricFile>>()
    private var keyword = ""

    fun getLyricFileList(): LiveData<List<LyricFile>> = lyricFiles

    fun getKeyword(): String = keyword

    fun loadLyricFiles() {
        // Walks subfolders too and keeps only files; extension and keyword both match ignoring
        // case, and an empty keyword keeps every .lrc file. Setting value directly means this runs
        // on the main thread.
        lyricFiles.value = File(BaseMusicApplication.lyricDir).walk()
            .filter { it.isFile && it.name.endsWith(".lrc", true) && it.nameWithoutExtension.contains(keyword, true) }
            .map { LyricFile(it.nameWithoutExtension, it.path) }
            .sortedBy { it.name.lowercase() }
            .toMutableList()
    }

    fun search(keyword: String) {
        this.keyword = keyword.trim()
        loadLyricFiles()
    }
}
