/*
 * Every property has a default, so a reply missing any field still gives a Song; the nested Artist
 * works the same way.
 */
package com.fenvaro.music.base.netease.lyric.entity

/** A song of a search reply; the suggest search names its artists "artists", the cloud search "ar". */
data class Song(
    var id: Long = 0,
    var name: String = "",
    var artists: List<Artist> = emptyList(),
    var ar: List<Artist> = emptyList(),
) {
    data class Artist(var name: String = "")
}
