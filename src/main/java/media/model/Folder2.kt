/*
 * Parcelable record of an id, a nullable raw name exposed as "unKnow" when null, and a music
 * count; the parcel, equals and hashCode all use these three fields in the same order.
 */
package media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description  流派模型
 */
class Folder2(): BaseModel(), Parcelable {

    var genreId = 0L

    // 原始值，可能为 null
    private var rawName: String? = ""
    /**
     * Only null becomes "unKnow"; an empty string, the default, reads back unchanged.
     */
    var name: String?
        get() = rawName ?: "unKnow"
        set(value) {
            rawName = value
        }

    var musicCount = 0

    constructor(id: Long, name: String?, musicCount: Int) : this() {
        this.genreId = id
        this.name = name
        this.musicCount = musicCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(genreId)
        out.writeString(rawName)
        out.writeInt(musicCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Folder2) return false
        if (genreId != other.genreId) return false
        if (rawName != other.rawName) return false
        if (musicCount != other.musicCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = genreId.hashCode()
        // Kotlin's nullable hashCode yields 0 when rawName is null.
        result = 31 * result + rawName.hashCode()
        result = 31 * result + musicCount
        return result
    }

    override fun toString(): String {
        // Prints the raw name, so null shows as null.
        return "Genres(id=$genreId, name=$rawName, musicCount=$musicCount)"
    }

    companion object CREATOR :  Parcelable.Creator<Folder2> {
        override fun createFromParcel(parcel: Parcel): Folder2 {
            // Reads id, raw name and count in the order writeToParcel wrote them.
            return Folder2(parcel.readLong(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Folder2?> {
            return arrayOfNulls(size)
        }
    }


}
