/*
 * Holds a song-detail result as a mutable list of Song entries.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class SongDetail(
    var songs: List<Song>,
)
