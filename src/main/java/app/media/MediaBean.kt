/*
 * Carries one media item's name, path, artist, duration, size, album ID, cover URL and key, and
 * passes it between components as a Parcelable. writeToParcel and
 * MediaItemCreator.createFromParcel must use the same field order, because Parcel values are read
 * by position. equals and hashCode compare all eight fields, including the private size and album
 * ID, so two items with the same path but different sizes are unequal.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

/**
 * 媒体数据项
 */
class MediaBean(
    val fileName: String,
    val artisName: String? = null,
    val filePath: String,
    duration: Long = 0L,
    private val fileSize: Long = 0L,
    private val audioAlbumId: Long = 0L,
    val fileCoverUrl: String? = null,
    val uniqueKey: String? = null
) : Parcelable {

    //时长
    var duration = duration
        /**
         * Duration is public to read, but its setter is private to the class.
         */
        private set

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written as they are. fileName and filePath are non-null, which the
     * reader's !! relies on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fileName)
        out.writeString(artisName)
        out.writeString(filePath)
        out.writeLong(duration)
        out.writeLong(fileSize)
        out.writeLong(audioAlbumId)
        out.writeString(fileCoverUrl)
        out.writeString(uniqueKey)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaBean) return false
        // FileName
        if (fileName != other.fileName) return false
        // ArtisName
        if (artisName != other.artisName) return false
        // FilePath
        if (filePath != other.filePath) return false
        // Duration
        if (duration != other.duration) return false
        // FileSize
        if (fileSize != other.fileSize) return false
        // AudioAlbumId
        if (audioAlbumId != other.audioAlbumId) return false
        // FileCoverUrl
        if (fileCoverUrl != other.fileCoverUrl) return false
        // UniqueKey
        if (uniqueKey != other.uniqueKey) return false
        return true
    }

    /**
     * Starts from fileName, multiplies by 31 per field and adds 0 for null strings, so beans that
     * are equal under equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = fileName.hashCode()
        // ArtisName
        result = 31 * result + (artisName?.hashCode() ?: 0)
        // FilePath
        result = 31 * result + filePath.hashCode()
        // Duration
        result = 31 * result + duration.hashCode()
        // FileSize
        result = 31 * result + fileSize.hashCode()
        // AudioAlbumId
        result = 31 * result + audioAlbumId.hashCode()
        // FileCoverUrl
        result = 31 * result + (fileCoverUrl?.hashCode() ?: 0)
        // UniqueKey
        result = 31 * result + (uniqueKey?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "MediaBean(" +
            "fileName=$fileName, " +
            "artisName=$artisName, " +
            "filePath=$filePath, " +
            "duration=$duration, " +
            "fileSize=$fileSize, " +
            "audioAlbumId=$audioAlbumId, " +
            "fileCoverUrl=$fileCoverUrl, " +
            "uniqueKey=$uniqueKey" +
            ")"

    /**
     * 项目创建器
     */
    class MediaItemCreator : Parcelable.Creator<MediaBean> {
        /**
         * Reads in exactly the write order, so adding a field on only one side shifts every later
         * value.
         */
        override fun createFromParcel(parcel: Parcel): MediaBean =
            MediaBean(
                fileName = parcel.readString()!!,
                artisName = parcel.readString(),
                filePath = parcel.readString()!!,
                duration = parcel.readLong(),
                fileSize = parcel.readLong(),
                audioAlbumId = parcel.readLong(),
                fileCoverUrl = parcel.readString(),
                uniqueKey = parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<MediaBean>(size)
    }

    companion object {
        /**
         * 可序列化对象，必须的字段名称，不能修改
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaBean> = MediaItemCreator()
    }
}
