/*
 * Gives Room the device table's schema, an open helper and the device DAO for AppDatabase.
 * createOpenHelper wires the steps that create, drop and open tables into RoomOpenHelper, and
 * onOpen starts the invalidation tracker on the opened database. The DAO is created once, on its
 * first request.
 */
package app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.device.DeviceDao;
import app.data.device.DeviceDaoImpl;

import java.util.HashMap;

/** Room's generated code for AppDatabase, in the form room-compiler 2.6 writes it. */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile DeviceDao _deviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The columns follow DeviceEntity: id autoincrements, and connectDate is the only other
        // NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceName` TEXT, `serialNumber` TEXT, `identifierString` TEXT, `connectDate` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash, the same one given to RoomOpenHelper below, which Room
        // compares on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1c0d3e5f7b9a1c0d3e5f7b9a1c0d3e5')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `device`");
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1c0d3e5f7b9a1c0d3e5f7b9a1c0d3e5", "b2d1e4f6a8c0b2d1e4f6a8c0b2d1e4f6");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the device table is tracked, with no views or shadow tables.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "device");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows but keeps the table and its schema.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `device`");
  }

  @Override
  public DeviceDao deviceDao() {
    // Checked twice around the lock with a volatile field, so concurrent first calls share one
    // DeviceDaoImpl.
    if (_deviceDao == null) {
      synchronized (this) {
        if (_deviceDao == null) {
          _deviceDao = new DeviceDaoImpl(this);
        }
      }
    }
    return _deviceDao;
  }
}
