/*
 * A file operation exception whose second file and reason default to null.
 */
package app.io

import java.io.File

class FileTransferException(
    file: File,
    other: File? = null,
    reason: String? = null,
) : FileOperationException(file, other, reason)
