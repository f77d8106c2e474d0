/*
 * Open base I/O exception whose message is built from the file, an optional second file and a
 * reason.
 */
package app.io

import java.io.File
import java.io.IOException

open class FileOperationException(
    private val file: File,
    private val other: File?,
    private val reason: String?
) : IOException(buildMessage(file, other, reason))
