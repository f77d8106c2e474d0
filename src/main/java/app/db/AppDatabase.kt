/*
 * Keeps one Room database per process, named app_database. It is built on the first getInstance
 * from the application context, so no activity is held.
 */
package app.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.device.DeviceDao
import app.data.entity.DeviceEntity
import app.res.dimens.BaseMusicApplication

/** The cast device history database (its Room code is AppDatabase_Impl). */
@Database(entities = [DeviceEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The volatile read skips the lock once the database is built, and the second check inside
         * the lock stops two threads from building two databases.
         */
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(BaseMusicApplication.getInstance(), AppDatabase::class.java, "app_database")
                .build().also { instance = it }
        }
    }
}
