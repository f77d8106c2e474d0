/*
 * Keeps the string resource id of the cast-connected toast under one name.
 */
package app.cast

import musicplayer.audio.R

object CastStrings {
    val connected_toast = R.string.cast_connected_toast
}
