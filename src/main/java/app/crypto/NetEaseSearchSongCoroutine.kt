/*
 * Runs one lyric search and picks a result. It fetches the response for url, parses it into songs,
 * appends them to the shared list and looks for the first song whose title and first artist
 * loosely match. A match goes to SearchSongResultCoroutine on a new IO scope. With no match and
 * repeat true, the search is retried against the cloudsearch endpoint unless the country is
 * outside cn and neither text has Chinese characters. Every other path, including any exception,
 * ends in callBack.onFailure.
 */
package app.crypto

import android.content.Context
import android.util.Log
import com.fenvaro.music.base.netease.lyric.entity.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

internal class NetEaseSearchSongCoroutine(
    private val url: String,
    private val song: String,
    private val artist: String,
    private val list: MutableList<Song>,
    private val repeat: Boolean,
    private val context: Context,
    private val id: Long,
    private val saveFile: Boolean,
    private val callBack: NetEaseLyricScript.LyricScriptCallBack
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // requestLyricText fetches the response text for url, and parseSongs turns it into
            // songs; the list can be empty.
            val hasSongsFromSearch = NetEaseLyricScript.parseSongs(url, NetEaseLyricScript.requestLyricText(url, song, artist))

            if (hasSongsFromSearch.isNotEmpty()) {
                // Results from every attempt collect in the caller's list, since the retry passes
                // this same list on.
                list.addAll(hasSongsFromSearch)
                // First result whose title matches the song and whose first artist
                // matches the artist (or appears in the song title)
                val match = hasSongsFromSearch.firstOrNull { song1 ->
                    val name = song1.name.lowercase(Locale.ROOT)
                    val songLower = song.lowercase(Locale.ROOT)
                    // Matching is case-insensitive substring containment in either direction: song
                    // "Hello" matches result "hello (live)", and result "Hello" matches song
                    // "Hello Again".
                    if (name.contains(songLower) || songLower.contains(name)) {
                        // An empty artists list throws here; the catch below turns that into
                        // onFailure.
                        val artistName = song1.artists[0].name.lowercase(Locale.ROOT)
                        val artistLower = artist.lowercase(Locale.ROOT)
                        // Result artist "Adele" matches artist "ADELE", and a result artist named
                        // inside the song title also counts.
                        artistName.contains(artistLower) ||
                                artistLower.contains(artistName) ||
                                songLower.contains(artistName)
                    } else {
                        false
                    }
                }

                match?.let {
                    // A fresh IO scope is used, not the given one, so this launch is not tied to
                    // the caller's scope.
                    CoroutineScope(Dispatchers.IO).launch(block = SearchSongResultCoroutine(it, callBack))
                } ?: run {
                    if (repeat) {
                        Log.i(
                            "NetEaseLyricScript", "has data not match,reload"
                        )

                        val countryCode = NetEaseLyricScript.getCountryCode(context).lowercase(Locale.ROOT)
                        // The retry is skipped only when the country is not cn and both song and
                        // artist lack Chinese characters, so "us" with "Hello" and "Adele" fails
                        // here.
                        if (countryCode != "cn" &&
                            !NetEaseLyricScript.run { song.containsChinese() } &&
                            !NetEaseLyricScript.run { artist.containsChinese() }
                        ) {
                            Log.i("NetEaseLyricScript", "location not in mainland")
                            callBack.onFailure()
                        } else {
                            Log.i("NetEaseLyricScript", "location in mainland")
                            // The retry reuses id, song, artist, saveFile, list and callBack and
                            // passes false where this coroutine was given repeat.
                            NetEaseLyricScript.startSearch(
                                context,
                                "${NetEaseLyricScript.host}/weapi/cloudsearch/get/web?csrf_token=",
                                id,
                                song,
                                artist,
                                false,
                                saveFile,
                                list,
                                callBack
                            )
                        }
                    } else {
                        Log.i(
                            "NetEaseLyricScript",
                            "has data not match"
                        )
                        callBack.onFailure()
                    }
                }
            } else if (repeat) {
                Log.i("NetEaseLyricScript", "no data ,reload")

                // This is the same country check as the no-match branch, applied when the search
                // returned no songs.
                val countryCode = NetEaseLyricScript.getCountryCode(context).lowercase(Locale.ROOT)
                if (countryCode != "cn" &&
                    !NetEaseLyricScript.run { song.containsChinese() } &&
                    !NetEaseLyricScript.run { artist.containsChinese() }
                ) {
                    Log.i("NetEaseLyricScript", "location not in mainland")
                    callBack.onFailure()
                } else {
                    Log.i("NetEaseLyricScript", "location in mainland")
                    NetEaseLyricScript.startSearch(
                        context,
                        "${NetEaseLyricScript.host}/weapi/cloudsearch/get/web?csrf_token=",
                        id, song, artist, false, saveFile, list, callBack
                    )
                }
            } else {
                Log.i("NetEaseLyricScript", "no data")
                callBack.onFailure()
            }
        } catch (e: Exception) {
            // Any failure in the request, parsing or matching is reported through onFailure rather
            // than thrown to the caller.
            e.printStackTrace()
            callBack.onFailure()
        }
    }
}
