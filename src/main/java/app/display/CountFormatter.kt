/*
 * Turns an integer count into display text by fetching a localized label with Context.getString
 * and joining it to the number with String.format. Every method that takes a context returns an
 * empty string, or an empty SpannableString, when the context is null. The methods differ in how
 * they choose the label and in whether the number comes first or sits in parentheses after the
 * label. formatColoredCount also wraps the numeric part in a colour span.
 */
package app.display

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.res.dimens.StringIds
/**
 * Utility for formatting human-readable counts and selection summaries.
 */
class CountFormatter {

    /**
     * Formatting helpers; singular or plural labels are chosen by the count.
     */
    companion object {
        /** Format a count followed by its suffix label. */
        @JvmStatic
        fun formatCountWithSuffix(context: Context?, number: Int): String {
            return if (context != null) {
                // The label becomes part of the format pattern, so it must not contain an
                // unescaped percent sign. For 4 the result is 4 and a space, followed by the
                // label.
                String.format("%1\$d " + context.getString(StringIds.countSuffix), number)
            } else {
                ""
            }
        }

        /** Format the folder count. */
        @JvmStatic
        fun formatFolderCount(context: Context?, number: Int): String {
            return if (context != null) {
                // No space separates the label from the count: for 3 the result is the folders
                // label directly followed by (3).
                String.format(context.getString(StringIds.folders) + "(%1\$d)", number)
            } else {
                ""
            }
        }

        /** Format the track count. */
        @JvmStatic
        fun formatTrackCount(context: Context?, number: Int): String {
            return if (context != null) {
                String.format(context.getString(StringIds.tracks) + "(%1\$d)", number)
            } else {
                ""
            }
        }

        /** Format the artist count. */
        @JvmStatic
        fun formatArtistCount(context: Context?, number: Int): String {
            return if (context != null) {
                String.format(context.getString(StringIds.artists) + "(%1\$d)", number)
            } else {
                ""
            }
        }

        /** Format the playlist count. */
        @JvmStatic
        fun formatPlaylistCount(context: Context?, number: Int): String {
            return if (context != null) {
                String.format(context.getString(StringIds.playlists) + "(%1\$d)", number)
            } else {
                ""
            }
        }

        @JvmStatic
        fun formatGenreCount(context: Context?, number: Int): String {
            return if (context != null) {
                String.format(context.getString(StringIds.genres) + "(%1\$d)", number)
            } else {
                ""
            }
        }

        @JvmStatic
        fun formatSongCount(context: Context?, number: Int): String {
            return if (context != null) {
                // Only counts above 1 take the plural label, so 0 and negative counts get the
                // singular one. For example, 0 gives the song label followed by (0).
                val key = if (number > 1) {
                    StringIds.songs
                } else {
                    StringIds.song
                }
                String.format(context.getString(key) + "(%1\$d)", number)
            } else {
                ""
            }
        }

        @JvmStatic
        fun formatSelectedCount(context: Context?, number: Int): String {
            return if (context != null) {
                // Appends ed only when the localized text is exactly Select, which turns 2 into 2
                // Selected. Any other translation is used unchanged.
                val label = if (context.getString(StringIds.select) == "Select") {
                    context.getString(StringIds.select) + "ed"
                } else {
                    context.getString(StringIds.select)
                }
                String.format("%1\$d $label", number)
            } else {
                ""
            }
        }

        @JvmStatic
        fun formatItemCount(context: Context?, number: Int): String {
            return if (context != null) {
                // Uses the same plural rule as formatSongCount, but the count comes first: 1 gives
                // 1 and the item label, and 5 gives 5 and the items label.
                val key = if (number > 1) {
                    StringIds.items
                } else {
                    StringIds.item
                }
                String.format("%1\$d ${context.getString(key)}", number)
            } else {
                ""
            }
        }

        @JvmStatic
        fun formatNumber(number: Int): String {
            // No grouping separators are added, so 12345 formats as 12345.
            return String.format("%1\$d", number)
        }

        @JvmStatic
        fun formatColoredCount(context: Context?, number: Int, numberColor: Int): SpannableString {
            return if (context != null) {
                val key = if (number > 1) {
                    StringIds.songs
                } else {
                    StringIds.song
                }
                val source = String.format(context.getString(key) + " %1\$d", number)
                val spannableString = SpannableString(source)
                // Color from the first space to the end of the text.
                val start = source.indexOf(" ")
                val end = source.length
                spannableString.setSpan(
                    ForegroundColorSpan(numberColor),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString
            } else {
                SpannableString("")
            }
        }
    }
}
