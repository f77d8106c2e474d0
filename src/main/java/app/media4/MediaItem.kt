/*
 * A parcelable media entry with an id, path, optional Uri, title, thumbnail, display name and two
 * flags. writeToParcel writes these fields in a fixed order, and CREATOR reads them back in that
 * same order to rebuild an equal item. Any change to the fields must change both sides together,
 * or values will be read into the wrong slots.
 */
package app.media4

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaItem(
    val id: Long = 0,
    var path: String = "",
    var uri: Uri? = null,
    val title: String = "",
    private val thumbnail: String? = "",
    val displayName: String = "",
    private val isSdCardPath: Boolean = false,
    private val isSelfFile: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, path, uri, title, thumbnail, displayName, then the two flags.
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(id)
        out.writeString(path)
        out.writeParcelable(uri, i)
        out.writeString(title)
        out.writeString(thumbnail)
        out.writeString(displayName)
        // Booleans go in as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (isSdCardPath) 1 else 0)
        out.writeInt(if (isSelfFile) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> =
            object : Parcelable.Creator<MediaItem> {
                override fun createFromParcel(parcel: Parcel): MediaItem {
                    // The path, title and displayName strings are asserted non-null and throw if
                    // absent. The thumbnail stays nullable, and the uri uses this class's loader.
                    return MediaItem(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readParcelable(
                            MediaItem::class.java.classLoader
                        ),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<MediaItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
