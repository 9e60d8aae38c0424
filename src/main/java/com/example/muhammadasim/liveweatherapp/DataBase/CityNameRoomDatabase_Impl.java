/*
 * Implements the city-name database on Room's runtime by defining the single cityname_table
 * schema, building the SQLite open helper, tracking table changes and lazily creating the DAO.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, open and validate
 * the schema. onOpen stores the connection and starts the invalidation tracker before any user
 * callbacks run. The DAO is built on this instance, so it shares its transactions and tracker.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityNameRoomDatabase_Impl extends CityNameRoomDatabase {
  private volatile CityNamesDAO _cityNamesDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. RoomOpenHelper calls createAllTables for a new
    // file and validateMigration after migrations run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cityname_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityNames` TEXT NOT NULL, `country` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is a fixed key, so INSERT OR REPLACE keeps a single identity-hash row, which
        // RoomOpenHelper compares with the hash passed below when opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4e4f5ae74c2e3eb46c4bbdf6ce0520cf\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cityname_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and initialises change tracking before user callbacks, such
        // as the one in CityNameRoomDatabase, run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected table shape and compares it with what TableInfo.read finds. The
        // expected shape has three NOT NULL columns, id as primary-key position 1, and no foreign
        // keys or indices. Any difference, for example a missing country column, throws
        // IllegalStateException with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsCityname_table = new HashMap<String, TableInfo.Column>(3);
        _columnsCityname_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCityname_table.put("cityNames", new TableInfo.Column("cityNames", "TEXT", true, 0));
        _columnsCityname_table.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityname_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityname_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityname_table = new TableInfo("cityname_table", _columnsCityname_table, _foreignKeysCityname_table, _indicesCityname_table);
        final TableInfo _existingCityname_table = TableInfo.read(_db, "cityname_table");
        if (! _infoCityname_table.equals(_existingCityname_table)) {
          throw new IllegalStateException("Migration didn't properly handle cityname_table(com.example.muhammadasim.liveweatherapp.DataBase.CityNames).\n"
                  + " Expected:\n" + _infoCityname_table + "\n"
                  + " Found:\n" + _existingCityname_table);
        }
      }
    }, "4e4f5ae74c2e3eb46c4bbdf6ce0520cf", "c64775b0076d2d2a7e196d375657b5a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only cityname_table is tracked, so only writes to it invalidate observers such as the
    // LiveData from getAllCities.
    return new InvalidationTracker(this, "cityname_table");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The DELETE runs inside a transaction. The WAL checkpoint and
    // VACUUM come after endTransaction because VACUUM fails inside a transaction, and the
    // inTransaction check skips it while an outer transaction is still open.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cityname_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CityNamesDAO cityNamesDAO() {
    // Uses the same double-checked pattern as getDatabase, locking on this database so each
    // instance creates one CityNamesDAO_Impl.
    if (_cityNamesDAO != null) {
      return _cityNamesDAO;
    } else {
      synchronized(this) {
        if(_cityNamesDAO == null) {
          _cityNamesDAO = new CityNamesDAO_Impl(this);
        }
        return _cityNamesDAO;
      }
    }
  }
}
