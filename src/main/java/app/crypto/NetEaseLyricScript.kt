/*
 * Looks up lyrics on a remote music site with coroutines and reports the results through
 * callbacks. fetchLyric cancels any job still held in currentJob and runs a suggestion search off
 * the main thread through startSearch. On a match it calls getLyricById, which fetches the lyric
 * JSON and passes it to parseLyric; parseLyric either saves the text to the external cache or
 * posts success or failure to the main thread. getLyricList shares currentJob, so starting either
 * entry point cancels a pending run of the other. Errors caught in these methods are printed and
 * become an empty result or a failure callback.
 */
package app.crypto

import android.content.Context
import android.util.Log
import com.fenvaro.music.base.netease.lyric.entity.Song
import com.fenvaro.music.base.netease.lyric.script.WyyParams
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import model.ScriptResult
import http.HttpClient
import app.util.LyricFileHelper

object NetEaseLyricScript {
    /**
     * Holds the latest job from fetchLyric or getLyricList. Cancelling it stops only that launch,
     * not work started in separate CoroutineScope instances.
     */
    private var currentJob: Job? = null
    /**
     * Default browser string, which the init block overwrites with the http.agent system property.
     */
    private var userAgent =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML,like Gecko) Chrome/115.0.0.0 Safari/537.36"

    /** The lyric site's base address: the system property lyric.netease.url, else its own. */
    internal val host: String get() = System.getProperty("lyric.netease.url", "https://music.163.com")

    /**
     * True when at least one character falls between U+4E00 and U+9FA5, so "abc" gives false. The
     * pattern is compiled again on every call.
     */
    internal fun String.containsChinese(): Boolean {
        val pattern = Pattern.compile("[\u4e00-\u9fa5]")
        return pattern.matcher(this).find()
    }

    /**
     * Reads the country from the locale of the current resource configuration. It is an empty
     * string when that locale has no country part.
     */
    internal fun getCountryCode(context: Context): String {
        return context.resources.configuration.locale.country
    }

    // Encrypts the search text into weapi form parameters and posts them to the url.
    internal fun requestLyricText(url: String, songName: String, artistName: String): String {
        try {
            // Song and artist are joined with a hyphen before encryption, so "Song" and "Artist"
            // become the query "Song-Artist".
            val wyyData = WyyParams.build("$songName-$artistName")
            val params = listOf(
                "encSecKey" to wyyData.encSecKey,
                "params" to wyyData.encText
            )
            return HttpClient.post(url, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure yields an empty string, which parseScriptResults turns into an empty list
        // through its own catch.
        return ""
    }

    @JvmStatic
    fun fetchLyric(
        context: Context,
        id: Long,
        songName: String,
        artistName: String,
        useDownload: Boolean,
        callback: LyricScriptCallBack
    ) {
        // Collects search matches and is handed through startSearch to the search coroutine.
        val exactSongs = ArrayList<Song>()
        // Cancels a lookup still pending from an earlier fetchLyric or getLyricList call.
        currentJob?.cancel()
        currentJob = CoroutineScope(Dispatchers.Main).launch {
            val url = "$host/weapi/search/suggest/web?csrf_token="
            val isExactMatch = false
            // The search receives id 0. The caller's id comes back only through getLyricById
            // below, where it is passed as localId.
            startSearch(
                context,
                url,
                0L,
                songName,
                artistName,
                isExactMatch,
                useDownload,
                exactSongs,
                object : LyricScriptCallBack {
                    override fun onSuccess(scriptResult: ScriptResult) {
                        // getLyricById makes a blocking HTTP call, so it runs on IO. It reports to
                        // the original callback itself.
                        CoroutineScope(Dispatchers.IO).launch {
                            getLyricById(
                                context,
                                id,
                                scriptResult.id,
                                scriptResult.name,
                                scriptResult.artist,
                                useDownload,
                                callback
                            )
                        }
                    }

                    override fun onFailure() {
                        // When the search reports failure, the same names and the original
                        // callback go to a separate fallback coroutine.
                        fetchLyricFallback(songName, artistName, callback)
                    }
                }
            )
        }
    }

    @JvmStatic
    fun getLyric(
        context: Context,
        songName: String,
        artistName: String,
        callback: LyricScriptCallBack
    ) {
        // Uses localId 0 and useDownload false, so a found lyric is posted straight to the
        // callback on Main and nothing is written to disk.
        fetchLyric(context, 0L, songName, artistName, false, callback)
    }

    @JvmStatic
    fun getLyricById(
        context: Context,
        localId: Long,
        netEaseId: Long,
        netEaseSongName: String,
        netEaseArtistName: String,
        useDownload: Boolean,
        callback: LyricScriptCallBack
    ) {
        try {
            val params = listOf(
                "id" to netEaseId.toString(),
                "lv" to "1",
                "tv" to "-1"
            )
            // Joins the pairs into a query string, so netEaseId 123 gives
            // "/api/song/lyric?id=123&lv=1&tv=-1".
            val queryParams = params.joinToString("&") { "${it.first}=${it.second}" }
            val url = "$host/api/song/lyric?$queryParams"
            // Runs on the caller's thread. fetchLyric calls this method from an IO coroutine, so
            // the GET blocks there.
            parseLyric(
                context,
                HttpClient.get(url),
                localId,
                netEaseId,
                netEaseSongName,
                netEaseArtistName,
                callback,
                useDownload
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is posted on Main, matching the thread that parseLyric uses for its own
            // callbacks.
            CoroutineScope(Dispatchers.Main).launch { callback.onFailure() }
        }
    }

    @JvmStatic
    fun getLyricList(
        context: Context,
        songName: String,
        artistName: String,
        callback: RequestListCallBack
    ) {
        val scriptResults = ArrayList<ScriptResult>()
        currentJob?.cancel()
        currentJob = CoroutineScope(Dispatchers.Main).launch {
            // The callback always receives a list, which is empty when the request or the parsing
            // failed.
            val result = withContext(Dispatchers.IO) {
                try {
                    val url = "$host/weapi/search/suggest/web?csrf_token="
                    val json = requestLyricText(url, songName, artistName)
                    val results = parseScriptResults(url, json)
                    if (results.isNotEmpty()) {
                        scriptResults.addAll(results)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                scriptResults
            }
            // Delivered on Main after the IO work finishes. It is skipped if a newer call
            // cancelled currentJob first, because withContext then throws a cancellation.
            callback.onListLoaded(result)
        }
    }

    private fun parseLyric(
        context: Context,
        json: String,
        localId: Long,
        netEaseId: Long,
        netEaseSongName: String,
        netEaseArtistName: String,
        callback: LyricScriptCallBack,
        useDownload: Boolean
    ) {
        try {
            // Expects an object at lrc.lyric. A missing key throws JSONException, which the catch
            // routes to the fallback coroutine instead of the empty-text failure.
            val result = JSONObject(json).getJSONObject("lrc")
            val lyricText = result.getString("lyric")
            if (lyricText.isNotEmpty()) {
                val scriptResult = ScriptResult(netEaseId, netEaseSongName, netEaseArtistName, lyricText)
                Log.i("NetEaseLyricScript", "parse json success, need download? $useDownload")
                // When saving, the save coroutine runs in parallel and the file helper takes the
                // callback. Otherwise success is posted on Main.
                if (useDownload) {
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ParseLyricJsonSaveCoroutine(context, netEaseSongName, localId, lyricText, scriptResult)
                    )
                    // Lyric files go into an lrc folder under the app's external cache directory.
                    val savePath = context.externalCacheDir.toString() + File.separator + "lrc"
                    LyricFileHelper.writeLyricToDir(context, localId, savePath, "", lyricText, scriptResult, callback)
                } else {
                    CoroutineScope(Dispatchers.Main).launch(
                        block = ParseLyricJsonSuccessCoroutine(callback, scriptResult)
                    )
                }
            } else {
                // Found but empty lyric text counts as a failure, which is distinct from the
                // parse-error fallback below.
                CoroutineScope(Dispatchers.Main).launch(block = ParseLyricJsonFailCoroutine(callback))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch(block = ParseLyricJsonFallbackCoroutine(callback))
        }
    }

    /**
     * Reads result.songs into Song objects. A parse error returns the songs added before it,
     * possibly none.
     */
    internal fun parseSongs(url: String, json: String): List<Song> {
        val gson = Gson()
        val songs = ArrayList<Song>()
        try {
            val songsArray = gson.fromJson(json, JsonObject::class.java)
                .getAsJsonObject("result")
                .getAsJsonArray("songs")
            if (songsArray != null) {
                val size = songsArray.size()
                for (i in 0 until size) {
                    val song = gson.fromJson(songsArray.get(i).asJsonObject, Song::class.java)
                    // Cloudsearch responses carry artists under the ar field, so that field is
                    // copied into artists for that one URL.
                    if (url == "$host/weapi/cloudsearch/get/web?csrf_token=") {
                        song.artists = song.ar
                    }
                    songs.add(song)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return songs
    }

    /**
     * Walks the same result.songs path as parseSongs, but builds ScriptResult entries with an
     * empty lyric and target.
     */
    private fun parseScriptResults(url: String, json: String): List<ScriptResult> {
        val gson = Gson()
        val scriptResults = ArrayList<ScriptResult>()

        try {
            val jsonObject = gson.fromJson(json, JsonObject::class.java)
            val resultObject = jsonObject.getAsJsonObject("result")
            val songs = resultObject.getAsJsonArray("songs")

            if (songs != null) {
                for (i in 0 until songs.size()) {
                    val songObject = songs.get(i).asJsonObject
                    val song = gson.fromJson(songObject, Song::class.java)

                    if (url == "$host/weapi/cloudsearch/get/web?csrf_token=") {
                        song.artists = song.ar
                    }

                    val scriptResult = ScriptResult(
                        id = song.id,
                        name = song.name,
                        artist = song.artists[0].name,
                        lyric = "",
                        target = ""
                    )
                    scriptResults.add(scriptResult)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return scriptResults
    }

    internal fun startSearch(
        context: Context,
        url: String,
        id: Long,
        songName: String,
        artistName: String,
        exactMatch: Boolean,
        useDownload: Boolean,
        songs: MutableList<Song>,
        callback: LyricScriptCallBack
    ) {
        // Hands every argument to NetEaseSearchSongCoroutine on IO and returns at once, so results
        // arrive only through callback.
        CoroutineScope(Dispatchers.IO).launch(
            block = NetEaseSearchSongCoroutine(
                url,
                songName,
                artistName,
                songs,
                exactMatch,
                context,
                id,
                useDownload,
                callback
            )
        )
    }

    private fun fetchLyricFallback(songName: String, artistName: String, callback: LyricScriptCallBack) {
        // Runs the fallback on IO with the original names, and the fallback reports through the
        // caller's callback.
        CoroutineScope(Dispatchers.IO).launch(block = NetEaseScriptFailCoroutine(songName, artistName, callback))
    }

    /**
     * Receiver for single lyric lookups. Failures from getLyricById and parseLyric are posted to
     * it on the main dispatcher.
     */
    interface LyricScriptCallBack {
        fun onSuccess(result: ScriptResult)
        fun onFailure()
    }

    /**
     * Receives the suggestion list from getLyricList on the main dispatcher.
     */
    interface RequestListCallBack {
        fun onListLoaded(result: List<ScriptResult>)
    }

    init {
        // Runs on first access to the object, before any lookup.
        userAgent = System.getProperty("http.agent") as String
    }
}
