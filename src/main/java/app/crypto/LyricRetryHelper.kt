/*
 * Looks songs up through the Kuwo search service, fetches their timed lyric lines as LRC text and
 * passes lyrics to LyricFileHelper for saving. findSong keeps only the first search hit, while
 * findSongs keeps every hit. Both parse the abslist array into ScriptResult objects with source
 * set to 1. getKuwoMusic chains findSong and fetchLyricText on the IO dispatcher, then reports
 * through LyricScriptCallBack on the main dispatcher. getKuwoMusics returns the parsed list
 * directly, and both request URLs start from the lyric.kuwo.url system property, falling back to
 * the kuwo.cn site.
 */
package app.crypto

import android.content.Context
import android.util.Log
import app.crypto.NetEaseLyricScript.LyricScriptCallBack
import app.util.LyricFileHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.net.URLEncoder
import http.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ScriptResult

/**
 * 在酷我搜索歌曲并获取歌词
 */
object LyricRetryHelper {

    /**
     * Declared with a getter, so the system property is read again on every access. The URL ends
     * with the all= parameter, so callers append the encoded query right after it.
     */
    private val searchUrl get() =
        System.getProperty("lyric.kuwo.url", "https://www.kuwo.cn") + "/search/searchMusicBykeyWord?vipver=1&client=kt&ft=music&cluster=0&strategy=2012&encoding=utf8&rformat=json&mobi=1&issubtitle=1&show_copyright_off=1&pn=0&rn=5&all="


    suspend fun saveLyrics(
        context: Context,
        lyric: String,
        lyricId: Long,
        netEaseSongId: Long,
        songName: String,
        netEaseArtistName: String,
        lyricScriptCallBack: LyricScriptCallBack
    ) {
        var songInfo = ScriptResult(
            netEaseSongId,
            songName,
            netEaseArtistName,
            lyric
        )
        // The launched job is not joined, so nothing orders prepareLyricFile and saveLyricFile
        // against the writeLyricToDir call below, and saveLyrics can return before they finish.
        CoroutineScope(Dispatchers.IO).launch {
            // The file name comes from songName alone; for example, a song named Yesterday gives
            // Yesterday.lrc.
            LyricFileHelper.prepareLyricFile(context,songName+".lrc")
            LyricFileHelper.saveLyricFile(
                context,
                lyricId,
                songName,
                lyric,
                songInfo
            )
        }
        LyricFileHelper.writeLyricToDir(
            context, lyricId,
            context.externalCacheDir.toString() + File.separator + "lrc",
            "",
            lyric,
            songInfo, lyricScriptCallBack
        )
    }

    /**
     * Returns null in several cases: the request or parse throws, the body is not a JSON object,
     * abslist is missing or empty, or the first entry lacks one of the read fields. Every
     * exception is caught and printed.
     */
    private suspend fun findSong(
        songName: String, artistName: String
    ): ScriptResult? {
        var songs: ScriptResult? = null
        try {
            // Name and artist are joined as "name - artist", URL-encoded as UTF-8 and appended.
            var song = URLEncoder.encode("$songName - $artistName", "UTF-8")
            val json = HttpClient.get("$searchUrl$song")
            val rootObject = Gson().fromJson(json, JsonObject::class.java)
            if (rootObject != null) {
                val data = rootObject
                if (data.has("abslist")) {
                    var abslist = data.getAsJsonArray("abslist")
                    if (abslist != null) {
                        if (abslist.size() > 0) {
                            // Only index 0 is read, so at most the first search hit becomes a
                            // ScriptResult.
                            for (i in 0 until 1) {
                                try {
                                    var rrr = abslist.get(i).getAsJsonObject()
                                    val DC_TARGETID = rrr.get("DC_TARGETID").getAsLong()
                                    val SONGNAME = rrr.get("SONGNAME").getAsString()
                                    var ARTIST = rrr.get("ARTIST").getAsString()
                                    // The cover URL is the fixed image host followed by the
                                    // entry's web_albumpic_short value.
                                    val albumurl =
                                        "https://img3.kuwo.cn/star/albumcover/" + rrr.get("web_albumpic_short").getAsString()
                                    songs = ScriptResult(
                                        DC_TARGETID,
                                        SONGNAME,
                                        ARTIST,
                                        "",
                                        albumurl
                                    )
                                    // Both search paths set source to 1 on each result they build.
                                    songs.source = 1
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return songs
    }


    /**
     * Exceptions from encoding, the HTTP call and the top-level Gson parse are not caught here and
     * reach the caller. Only failures while reading the abslist entries are caught.
     */
    private suspend fun findSongs(
        songName: String, artistName: String
    ): List<ScriptResult> {
        var song = URLEncoder.encode("$songName - $artistName", "UTF-8")
        val json = HttpClient.get("$searchUrl$song")
        Log.e("KuwoLyricScript", "jsonString:$json")
        val rootObject = Gson().fromJson(json, JsonObject::class.java)
        if (rootObject != null) {
            val data = rootObject
            if (data.has("abslist")) {
                // One bad entry, such as one missing ARTIST, throws out of the loop. The catch
                // then discards the entries already parsed, so the caller gets an empty list
                // rather than a partial one.
                try {
                    var abslist = data.getAsJsonArray("abslist")
                    var list: MutableList<ScriptResult> = mutableListOf()
                    if (abslist != null) {
                        if (abslist.size() > 0) {
                            for (i in 0 until abslist.size()) {
                                var rrr = abslist.get(i).getAsJsonObject()
                                val DC_TARGETID = rrr.get("DC_TARGETID").getAsLong()
                                val SONGNAME = rrr.get("SONGNAME").getAsString()
                                var ARTIST = rrr.get("ARTIST").getAsString()
                                val albumurl =
                                    "https://img3.kuwo.cn/star/albumcover/" + rrr.get("web_albumpic_short").getAsString()
                                var song =
                                    ScriptResult(
                                        DC_TARGETID,
                                        SONGNAME,
                                        ARTIST,
                                        "",
                                        albumurl
                                    )
                                song.source = 1
                                list.add(song)
                            }
                        }
                    }
                    return list
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Reached when the body parses to null, when it has no abslist, or after a caught entry
        // failure.
        return ArrayList<ScriptResult>()
    }

    /**
     * 获取酷我音乐
     */
    suspend fun getKuwoMusic(
        songName: String,
        artistName: String,
        lyricScriptCallBack: LyricScriptCallBack
    ) {
        // The search and the lyric fetch both run on the IO dispatcher. The block yields the found
        // song with its lyric filled in, or null when no song was found or the lyric came back
        // empty.
        var song = withContext(Dispatchers.IO) {
            var song = findSong(songName, artistName)
            if (song != null) {
                var lyric = fetchLyricText(song.id)
                if (lyric.length > 0) {
                    var info = song
                    // info is the same object as song, so this sets the lyric on the found
                    // ScriptResult itself.
                    info.lyric = lyric
                    info
                } else {
                    null
                }
            } else {
                null
            }
        }
        // Callbacks are posted in a new main-dispatcher scope, so getKuwoMusic returns without
        // waiting for them. onSuccess fires only for a song with a non-empty lyric, and every
        // other outcome calls onFailure.
        CoroutineScope(Dispatchers.Main).launch {
            if (song != null) {
                if (song.lyric.length == 0) {
                    lyricScriptCallBack.onFailure()
                } else {
                    lyricScriptCallBack.onSuccess(song)
                }
            } else {
                lyricScriptCallBack.onFailure()
            }
        }
    }

    /**
     * Builds LRC text from the lrclist array, writing one line per entry as [mm:ss.xx] plus
     * lineLyric and a newline. Returns an empty string when data or lrclist is missing, when
     * lrclist is empty, or when any entry fails to parse. The HTTP call sits outside the try, so
     * its errors propagate.
     */
    suspend fun fetchLyricText(kuwoTargetId: Long): String {
        var lrc = System.getProperty("lyric.kuwo.url", "https://www.kuwo.cn") + "/newh5/singles/songinfoandlrc?musicId=$kuwoTargetId"
        val json = HttpClient.get(lrc)
        try {
            val rootObject = Gson().fromJson(json, JsonObject::class.java)
            if (rootObject != null) {
                val data = rootObject
                if (data.has("data")) {
                    var datat = data.getAsJsonObject("data")
                    if (datat != null) {
                        if (datat.has("lrclist")) {
                            var datar = datat.getAsJsonArray("lrclist")
                            val stringBuilder = StringBuilder()
                            for (i in 0 until datar.size()) {
                                val firstLineObject = datar.get(i).getAsJsonObject()
                                //歌词内容
                                val lineLyric = firstLineObject.get("lineLyric").getAsString()
                                //开始时间
                                val time = firstLineObject.get("time").getAsString()

                                // time is a string of seconds; for example, "83.5" becomes the tag
                                // [01:23.50].
                                stringBuilder.append(
                                    "[${formatTime(time.toFloat())}]${lineLyric}"
                                )
                                //换行，准备输出下一行
                                stringBuilder.append("\n")
                            }
                            val lyrics = stringBuilder.toString()
                            return lyrics
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The first field is whole minutes, the second is the whole seconds left over, and the third
     * is the fraction times 100, so hundredths despite the variable name. For example, 83.5 gives
     * 1, 23 and 50, formatted as 01:23.50. Past 99 minutes the first field simply prints more
     * digits.
     */
    private fun formatTime(timeInSeconds: Float): String {
        val minutes = (timeInSeconds / 60).toInt()
        val seconds = (timeInSeconds % 60).toInt()
        val milliseconds = ((timeInSeconds - timeInSeconds.toInt()) * 100).toInt()
        return String.format("%02d:%02d.%02d", minutes, seconds, milliseconds)
    }


    /**
     * 获取酷我音乐列表
     */
    suspend fun getKuwoMusics(
        songName: String,
        artistName: String
    ): List<ScriptResult> {
        // findSongs runs on the IO dispatcher and its list, possibly empty, is returned unchanged.
        // Its uncaught exceptions propagate out of withContext to the caller.
        var song = withContext(Dispatchers.IO) {
            var song = findSongs(songName, artistName)
            song
        }
        return song
    }


}
