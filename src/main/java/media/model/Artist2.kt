/*
 * Parcelable artist record with a nullable raw name exposed as "unKnow" when null; the parcel
 * order is id, raw name, music count, album count, and equality and hashing use those same four
 * fields.
 */
package media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description  媒体模型 类 Artist2 Parcelable实现版
 */
class Artist2() : BaseModel(), Parcelable {

    // 原始值，可能为 null
    private var rawName: String? = ""
    /**
     * The getter substitutes "unKnow" only for null, while parceling and comparison use the stored
     * raw value.
     */
    var name: String?
        get() = rawName ?: "unKnow"
        set(value) {
            rawName = value
        }
    var artistId = 0L
    var musicCount = 0
    var albumCount = 0

    constructor(id: Long, name: String?, musicCount: Int, albumCount: Int) : this() {
        // Assigning through name routes the value into rawName unchanged.
        this.artistId = id; this.name = name; this.musicCount = musicCount; this.albumCount = albumCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(artistId)
        out.writeString(rawName)
        out.writeInt(musicCount)
        out.writeInt(albumCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Artist2) return false
        if (artistId != other.artistId) return false
        if (rawName != other.rawName) return false
        if (musicCount != other.musicCount) return false
        if (albumCount != other.albumCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = artistId.hashCode()
        // A null rawName hashes to 0 through Kotlin's nullable hashCode.
        result = 31 * result + rawName.hashCode()
        result = 31 * result + musicCount
        result = 31 * result + albumCount
        return result
    }

    override fun toString(): String {
        // Prints the raw name, so null appears as null.
        return "Artist(id=$artistId, name=$rawName, musicCount=$musicCount, albumCount=$albumCount)"
    }

    companion object CREATOR : Parcelable.Creator<Artist2> {
        override fun createFromParcel(parcel: Parcel): Artist2 {
            // Reads in the order writeToParcel writes, matching the four-argument constructor.
            return Artist2(parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Artist2?> {
            return arrayOfNulls(size)
        }
    }
}
