/*
 * Parcelable, so a video can travel in intents and bundles; the parcel holds id, path and title in
 * that order.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/** A video of the video library: its media-store id, file path and title. */
class VideoFolderItem(val id: Long, val path: String, val title: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(path)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoFolderItem> {
            // Reads in the same order writeToParcel writes; a null string comes back as an empty
            // one.
            override fun createFromParcel(parcel: Parcel) = VideoFolderItem(parcel.readLong(), parcel.readString() ?: "", parcel.readString() ?: "")
            override fun newArray(size: Int) = arrayOfNulls<VideoFolderItem>(size)
        }
    }
}
