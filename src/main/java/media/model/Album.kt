/*
 * Parcelable album record whose name and artist name keep a raw, possibly null value but read back
 * as "unKnow" when null. The parcel, equals, hashCode and toString all use the raw fields, and
 * createFromParcel reads them in the same order writeToParcel writes them: id, name, count, artist
 * name, artist id.
 */
package media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 专辑模型
 */
class Album() : BaseModel(), Parcelable {
    var albumId = 0L
    // 原始值，可能为 null
    private var rawName: String? = ""
    /**
     * Setting null stores null, so the getter returns "unKnow" while the parcel and equals still
     * see null; the default empty string reads back as an empty string.
     */
    var name: String?
        get() = rawName ?: "unKnow"
        set(value) {
            rawName = value
        }
    var musicCount = 0
    var year = 0
    // 原始值，可能为 null
    private var rawArtistName: String? = ""
    var artistName: String?
        get() = rawArtistName ?: "unKnow"
        set(value) {
            rawArtistName = value
        }
    var artistId = 0L

    constructor(
        id: Long,
        name: String?,
        musicCount: Int,
        artistName: String?,
        artistId: Long
    ) : this() {
        this.albumId = id
        this.name = name
        this.musicCount = musicCount
        this.artistName = artistName
        this.artistId = artistId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the constructor call in createFromParcel, or values land in
     * the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(albumId)
        out.writeString(rawName)
        out.writeInt(musicCount)
        out.writeString(rawArtistName)
        out.writeLong(artistId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Album) return false
        if (albumId != other.albumId) return false
        if (rawName != other.rawName) return false
        if (musicCount != other.musicCount) return false
        if (rawArtistName != other.rawArtistName) return false
        if (artistId != other.artistId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = albumId.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null raw name, so a null name contributes 0
        // here.
        result = 31 * result + rawName.hashCode()
        result = 31 * result + musicCount
        result = 31 * result + rawArtistName.hashCode()
        result = 31 * result + artistId.hashCode()
        return result
    }

    /**
     * Prints raw values, so a null name shows as null rather than "unKnow".
     */
    override fun toString(): String {
        return "Album(id=$albumId, name=$rawName, musicCount=$musicCount, artistName=$rawArtistName, artistId=$artistId)"
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }

    }
}
