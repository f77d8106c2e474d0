/*
 * An I/O exception for a file access failure, reusing the shared message format.
 */
package app.io

import java.io.File

class FileAccessException(
    file: File,
    other: File?,
    reason: String?
) : FileOperationException(file, other, reason)
