/*
 * Target of the skin JSON's music_skin array; the list starts empty.
 */
package com.fenvaro.picturedownload.json

/** The skin list of the raw JSON resource: the background image URLs. */
class JsonPics {
    var music_skin: List<String> = ArrayList()
}
