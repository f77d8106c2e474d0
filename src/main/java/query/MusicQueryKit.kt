/*
 * One IN query over the external audio table maps ids to file paths.
 */
package query

import android.content.Context
import android.provider.MediaStore

/** Media-store lookups of the delete operation. */
object MusicQueryKit {
    /** (id, file path) of each id that the media store holds, in the order of the ids. */
    @JvmStatic
    fun queryMusicPaths(context: Context, ids: LongArray): List<Pair<Long, String>> {
        val paths = HashMap<Long, String>()
        // One "?" per id, bound to the ids as strings: ids 5, 9, 12 give "_ID IN (?,?,?)".
        val placeholders = ids.joinToString(",") { "?" }
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA),
            "${MediaStore.Audio.Media._ID} IN ($placeholders)", ids.map { it.toString() }.toTypedArray(), null
        )?.use { c -> while (c.moveToNext()) paths[c.getLong(0)] = c.getString(1) }
        // Ids the store lacks are dropped, a null cursor yields an empty list, and a repeated id
        // appears once per occurrence.
        return ids.filter { paths.containsKey(it) }.map { Pair(it, paths.getValue(it)) }
    }
}
