/*
 * Saves devices and finds one by name and identifier; both calls suspend.
 */
package app.data.device

import app.data.entity.DeviceEntity

interface DeviceDao {
    suspend fun insert(vararg entities: DeviceEntity)

    suspend fun findDevice(deviceName: String?, identifierString: String?): DeviceEntity?
}
