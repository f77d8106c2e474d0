/*
 * Parcelable folder record holding a nullable raw name shown as "unKnow" when null, a path, a
 * private id and a count. The parcel carries id, raw name, path and count in that order, and
 * equality and hashing use those same four fields, so selected and position play no part in them.
 */
package media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description  音频来源 分区
 */
class Folder() : BaseModel(), Parcelable {
    // 原始值，可能为 null
    private var rawName: String? = ""
    var name: String?
        get() = rawName ?: "unKnow"
        set(value) {
            rawName = value
        }
    var path = ""
    private var folderId = 0L
    var musicCount = 0
    var selected = false

    constructor(id: Long, name: String?, path: String, musicCount: Int) : this() {
        this.folderId = id
        this.name = name
        this.path = path
        this.musicCount = musicCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(folderId)
        out.writeString(rawName)
        out.writeString(path)
        out.writeInt(musicCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Folder) return false
        if (folderId != other.folderId) return false
        if (rawName != other.rawName) return false
        if (path != other.path) return false
        if (musicCount != other.musicCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = folderId.hashCode()
        // A null raw name contributes 0 to the hash.
        result = 31 * result + rawName.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + musicCount
        return result
    }

    override fun toString(): String {
        return "Folder(id=$folderId, name=$rawName, path=$path, musicCount=$musicCount)"
    }

    companion object CREATOR : Parcelable.Creator<Folder> {
        override fun createFromParcel(parcel: Parcel): Folder {
            // path is always written as a non-null String, so the non-null assertion on its read
            // holds for parcels produced by writeToParcel.
            return Folder(parcel.readLong(), parcel.readString(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Folder?> {
            return arrayOfNulls(size)
        }
    }
}
