package app.display

import android.content.Context
import artwork.ArtworkManager
import model.Song2

// Artwork type codes: 0 = song, 2 = artist, 3 = album.
class ArtworkLoader {

    /**
     * Thin wrappers that do nothing when the context is null; the last argument selects the
     * artwork type code.
     */
    companion object {

        fun getAlbumArtwork(context: Context?, albumID: Long): String? {
            // Album artwork passes the album id in both id positions.
            return context?.let { ArtworkManager.getArtwork(it, albumID, albumID, 3) }
        }

        fun getArtistArtwork(context: Context?, artistID: Long): String? {
            return context?.let { ArtworkManager.getArtistArtwork(it, artistID, 2) }
        }

        fun getSongArtwork(context: Context?, musicID: Long, albumID: Long): String? {
            // Song artwork passes both the song id and its album id.
            return context?.let { ArtworkManager.getArtwork(it, musicID, albumID, 0) }
        }

        /**
         * 获取歌曲封面
         *
         * @param context    上下文
         * @param music Song
         * @return cover
         */
        fun getMusicArtwork(context: Context?, music: Song2): String? {
            return context?.let { ArtworkManager.getArtwork(it, music.getId(), music.getAlbumId(), 0) }
        }

        fun setMusicCover(context: Context?, song2: Song2?) {
            context?.let { ctx ->
                song2?.let {
                    // Type 0 marks this id as a song id.
                    ArtworkManager.setArtwork(ctx, song2.getId(), 0)
                }
            }
        }

        /**
         * 设置专辑封面
         *
         * @param context 上下文
         * @param albumId albumId
         */
        fun setAlbumCover(context: Context?, albumId: Long) {
            context?.let { ArtworkManager.setArtwork(it, albumId, 3) }
        }

        /**
         * 获取艺术家图片
         * String path = getArtistImage(context, artistId);
         *
         * @param context  上下文
         * @param artistId artistId
         * @return ArtistImage
         */
        @JvmStatic
        /** The album shows its own cover again. */
        fun removeCover(context: Context?, albumId: Long) {
            context?.let { ArtworkManager.clearArtwork(it, albumId, 3) }
        }

        /** The artist shows the default picture again. */
        fun deleteArtwork(context: Context?, artistId: Long) {
            context?.let { ArtworkManager.clearArtwork(it, artistId, 2) }
        }

        @JvmStatic
        fun getArtistImage(context: Context?, artistId: Long): String? {
            // Same as getArtistArtwork; kept as a static entry point for Java callers.
            return getArtistArtwork(context, artistId)
        }

        /**
         * 设置艺术家图片
         *
         * @param context  上下文
         * @param artistId artistId
         */
        fun setArtistImage(context: Context?, artistId: Long) {
            context?.let { ArtworkManager.setArtwork(it, artistId, 2) }
        }

    }
}
