/*
 * Formats a file exception message as the file, then " -> other" if present, then ": reason" if
 * present. For example, "a", "b" and "denied" give "a -> b: denied".
 */
package app.io

import java.io.File

internal fun buildMessage(file: File, other: File?, reason: String?): String {
    return StringBuilder(file.toString()).apply {
        if (other != null) append(" -> $other")
        if (reason != null) append(": $reason")
    }.toString()
}
