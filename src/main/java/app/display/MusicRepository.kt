/*
 * Fronts ArtworkManager's media queries for albums, artists, genres, folders and songs, guarding
 * each one against a null context. In that case single-item getters return a new empty model and
 * list getters an empty ArrayList, so callers never get null from that path. The two history
 * methods load the library through getSongsList and keep only songs whose ids appear in stored
 * play data, in the stored order.
 */
package app.display

import android.content.Context
import app.data.RecentPlayStore
import records.PlayRecordWriter
import artwork.ArtworkManager
import media.model.Album
import media.model.Artist2
import media.model.Folder
import media.model.Folder2
import model.Song2

/**
 * 音乐仓库
 */
class MusicRepository {

    companion object {
        /**
         * 获取专辑
         *
         * @param context 上下文
         * @param albumId 专辑id
         * @return 专辑
         */
        @JvmStatic
        fun getAlbum(context: Context?, albumId: Long): Album? {
            // A null context yields an empty Album, not null, so a null result can only come from
            // ArtworkManager itself.
            return if (context != null) ArtworkManager.getAlbum(context, albumId) else Album()
        }

        /**
         * 获取所有专辑
         *
         * @param context 上下文
         * @return 专辑列表
         */
        @JvmStatic
        fun getAlbums(context: Context?): MutableList<Album> {
            return if (context != null) ArtworkManager.getAlbums(context) else ArrayList<Album>()
        }

        /**
         * 获取专辑里所有歌曲
         *
         * @param context 上下文
         * @param albumId 专辑id
         * @return 歌曲列表
         */
        @JvmStatic
        fun getAlbumSongs(context: Context?, albumId: Long): MutableList<Song2> {
            return if (context != null) ArtworkManager.getAlbumSongs(context, albumId) else ArrayList<Song2>()
        }

        /**
         * 获取艺术家
         *
         * @param context  上下文
         * @param artistId 艺术家id
         * @return 艺术家
         */
        @JvmStatic
        fun getArtist(context: Context?, artistId: Long): Artist2? {
            // As with getAlbum, a missing context gives an empty Artist2 placeholder instead of
            // null.
            return if (context != null) ArtworkManager.getArtist(context, artistId) else Artist2()
        }

        /**
         * 获取所有艺术家
         *
         * @param context 上下文
         * @return 艺术家列表
         */
        @JvmStatic
        fun getArtists(context: Context?): MutableList<Artist2> {
            return if (context != null) ArtworkManager.getArtists(context) else ArrayList<Artist2>()
        }

        /**
         * 获取艺术家的所有歌曲
         *
         * @param context  上下文
         * @param artistId 艺术家id
         * @return 歌曲列表
         */
        @JvmStatic
        fun getArtistSongs(context: Context?, artistId: Long): MutableList<Song2> {
            return if (context != null) ArtworkManager.getArtistSongs(
                context,
                artistId
            ) else ArrayList<Song2>()
        }

        /**
         * 搜索歌曲
         *
         * @param context 上下文
         * @param name    歌曲名称
         * @return 歌曲列表
         */
        @JvmStatic
        fun searchSongsByName(context: Context?, name: String): MutableList<Song2> {
            return if (context != null) ArtworkManager.searchSongsByName(
                context,
                name
            ) else ArrayList<Song2>()
        }

        /**
         * 获取指定路径下的歌曲
         *
         * @param context 上下文
         * @param path    路径
         * @return 歌曲列表
         */
        @JvmStatic
        fun getSongsByPath(context: Context?, path: String): MutableList<Song2> {
            return if (context != null) ArtworkManager.getSongsByPath(
                context,
                path
            ) else ArrayList<Song2>()
        }

        /**
         * 获取所有流派
         *
         * @param context 上下文
         * @return 流派列表
         */
        @JvmStatic
        fun getGenres(context: Context?): MutableList<Folder2> {
            return if (context != null) ArtworkManager.getGenres(context) else ArrayList<Folder2>()
        }

        /**
         * 获取所有文件夹
         *
         * @param context 上下文
         * @return 文件夹列表
         */
        @JvmStatic
        fun getFolders(context: Context?): MutableList<Folder> {
            return if (context != null) ArtworkManager.getFolders(context) else ArrayList<Folder>()
        }

        /**
         * 获取流派里所有歌
         *
         * @param context  上下文
         * @param genresId 流派id
         * @return 歌曲列表
         */
        @JvmStatic
        fun getGenreSongs(context: Context?, genresId: Long): MutableList<Song2> {
            return if (context != null) ArtworkManager.getGenreSongs(
                context,
                genresId
            ) else ArrayList<Song2>()
        }

        /**
         * 获取音乐文件
         *
         * @param context 上下文
         * @param musicId 音乐id
         * @return 音乐文件
         */
        @JvmStatic
        fun getSong(context: Context?, musicId: Long): Song2? {
            // Same fallback rule: a null context returns a new empty Song2, so a null check can't
            // tell it apart from a real lookup.
            return if (context != null) ArtworkManager.getSong(context, musicId) else Song2()
        }

        /**
         * 获取所有音乐文件
         *
         * @param context 上下文
         * @return 音乐文件列表
         */
        @JvmStatic
        fun getAllSongs(context: Context?): MutableList<Song2> {
            return if (context != null) ArtworkManager.getAllSongs(context) else ArrayList<Song2>()
        }

        /**
         * Both history methods match against this list, so a song absent from it never appears in
         * their results.
         */
        @JvmStatic
        fun getSongsList(context: Context?): MutableList<Song2> {
            return if (context != null) ArtworkManager.getSongsList(context) else ArrayList<Song2>()
        }

        /**
         * Builds the play history by walking each stored record, taking the first library song
         * with the same id and copying the record's playTime onto it. Records are visited in
         * stored order, e.g. records [7, 3] with songs [3, 5, 7] give [song 7, song 3]; ids not in
         * the library are skipped.
         */
        fun getPlayHistorySongs(context: Context?): MutableList<Song2> {
            if (context != null) {
                val allSongs: MutableList<Song2> = getSongsList(context)
                val recentSongs: MutableList<Song2> = ArrayList<Song2>()

                // 获取所有播放历史记录
                try {
                    val playRecordWriter = PlayRecordWriter(context)
                    // loadRecords runs twice, once for the null check and again for the items, so
                    // its loading work happens two times per call.
                    if (playRecordWriter.loadRecords(context) != null) {
                        for (record in playRecordWriter.loadRecords(context).items) {
                            for (song in allSongs) {
                                if (song.id == record.songId) {
                                    // This writes onto the Song2 object held in allSongs; if an id
                                    // repeats in the records, the same object is added again and
                                    // keeps the playTime of the last such record.
                                    song.playTime = record.playTime
                                    recentSongs.add(song)
                                    // Stops at the first match, so duplicate ids in the library
                                    // still contribute only one song per record.
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading or matching records is printed and swallowed;
                    // songs matched before it are still returned.
                    e.printStackTrace()
                }
                return recentSongs
            }
            return ArrayList()
        }

        /**
         * Same matching as getPlayHistorySongs but driven by the id list in RecentPlayStore, and
         * no play time is copied; the order follows recentPlays.
         */
        @JvmStatic
        fun getRecentSongs(context: Context?): MutableList<Song2> {
            if (context != null) {
                val allSongs = getSongsList(context)
                val recentSongs = mutableListOf<Song2>()
                try {
                    val store = RecentPlayStore(context)
                    // getInstance is called twice, for the check and for the read; a null instance
                    // or null recentPlays yields an empty list.
                    if (store.getInstance(context) != null) {
                        val recentPlays = store.getInstance(context).recentPlays
                        if (recentPlays != null) {
                            for (id in recentPlays) {
                                for (song in allSongs) {
                                    if (song.id == id) {
                                        // 找到了歌曲
                                        recentSongs.add(song)
                                        break // 跳出循环
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are printed and the partial list is returned, as in
                    // getPlayHistorySongs.
                    e.printStackTrace()
                }
                return recentSongs
            }
            return mutableListOf()
        }
    }
}
