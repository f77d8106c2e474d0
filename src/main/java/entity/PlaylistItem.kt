package entity

/** A video in a video playlist (a row of the video library's playlist table). */
class PlaylistItem(val listId: Long, val videoId: Long, val playlistId: Long, val updateTime: Long)
