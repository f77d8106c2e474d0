/*
 * Implements the device DAO on Room: it writes device rows with an insert-or-replace statement and
 * reads back one device that matches a name and an identifier string. Inserts run inside a write
 * transaction on Room's coroutine executor. The query binds its two arguments first, then runs as
 * a cancellable read and maps the first row to a DeviceEntity, or to null when no row matches. The
 * insertion adapter is built once in the constructor and reused by every insert call.
 */
package app.data.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.DeviceEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * DAO class to perform database operations
 */
public final class DeviceDaoImpl implements DeviceDao  {
  /**
   * Database handle shared by the insertion adapter, the insert transaction and the lookup query.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the SQL from createQuery and binds each entity through bind; it is created once and
   * reused across calls.
   */
  private final EntityInsertionAdapter<DeviceEntity> __insertionAdapter;

  public DeviceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an entity that was never saved is not written
        // to a row with id 0. OR REPLACE makes a row that clashes with an existing key replace the
        // old row.
        return "INSERT OR REPLACE INTO `device` (`id`,`deviceName`,`serialNumber`,`identifierString`,`connectDate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DeviceEntity entity) {
        // Bind indices start at 1 and follow the column order of the INSERT. The nullable string
        // fields must use bindNull, because bindString takes only non-null values.
        statement.bindLong(1, entity.getId());
        if (entity.getDeviceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceName());
        }
        if (entity.getSerialNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSerialNumber());
        }
        if (entity.getIdentifierString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIdentifierString());
        }
        statement.bindLong(5, entity.getConnectDate());
      }
    };
  }

  /**
   * The entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DeviceEntity[] entities,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a write in a transaction, off the caller's thread, and
    // resumes the continuation when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // All entities in the array commit together. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
        __db.beginTransaction();
        try {
          __insertionAdapter.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findDevice(final String deviceName, final String identifierString,
      final Continuation<? super DeviceEntity> p2) {
    // The columns are compared with =, so a null argument matches no row, because NULL = NULL is
    // not true in SQL.
    final String _sql = "select * from device where deviceName = (?) and identifierString = (?)";
    // Takes a pooled statement with room for two arguments; the finally block releases it after
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceName);
    }
    _argIndex = 2;
    if (identifierString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifierString);
    }
    // Lets cancellation of the calling coroutine reach the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fails fast if select * does not return a column with that name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfIdentifierString = CursorUtil.getColumnIndexOrThrow(_cursor, "identifierString");
          final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
          final DeviceEntity _result;
          // Only the first row is read. Any other rows with the same name and identifier are
          // ignored, and an empty result gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceName;
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpDeviceName = null;
            } else {
              _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final String _tmpIdentifierString;
            if (_cursor.isNull(_cursorIndexOfIdentifierString)) {
              _tmpIdentifierString = null;
            } else {
              _tmpIdentifierString = _cursor.getString(_cursorIndexOfIdentifierString);
            }
            final long _tmpConnectDate;
            _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
            _result = new DeviceEntity(_tmpId,_tmpDeviceName,_tmpSerialNumber,_tmpIdentifierString,_tmpConnectDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on both success and failure, so the cursor is closed and the pooled statement
          // goes back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }
}
