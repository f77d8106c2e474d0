/*
 * Turns a local file path into its file-scheme URI string through Uri.fromFile.
 */
package server

import android.content.Context
import android.net.Uri
import java.io.File

object CastPathUtils {
    /** The URI a renderer is given for a local file. */
    fun getCastPath(context: Context, filePath: String): String = Uri.fromFile(File(filePath)).toString()
}
