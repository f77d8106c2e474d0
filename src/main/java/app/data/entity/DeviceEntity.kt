package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cast device that was connected once. */
@Entity(tableName = "device")
class DeviceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val deviceName: String?,
    val serialNumber: String?,
    val identifierString: String?,
    val connectDate: Long,
)
