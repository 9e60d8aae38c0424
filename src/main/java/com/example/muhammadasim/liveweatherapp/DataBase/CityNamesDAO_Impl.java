/*
 * Runs the city-name DAO operations against cityname_table through Room's statement adapters. Each
 * write opens a transaction on the shared database, runs its adapter or shared statement, marks
 * success and ends the transaction in finally, so a throw rolls the write back. getAllCities
 * returns LiveData that queries on the database's query executor and queries again whenever the
 * invalidation tracker reports a change to cityname_table.
 */
package com.example.muhammadasim.liveweatherapp.DataBase;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CityNamesDAO_Impl implements CityNamesDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCityNames;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCityNames;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCityNames;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CityNamesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityNames = new EntityInsertionAdapter<CityNames>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the default id 0 into NULL so SQLite assigns the next AUTOINCREMENT
        // id. A non-zero id is kept, and OR ABORT makes a duplicate one fail with a constraint
        // error.
        return "INSERT OR ABORT INTO `cityname_table`(`id`,`cityNames`,`country`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityNames value) {
        stmt.bindLong(1, value.getId());
        if (value.getCityname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityname());
        }
        // The country is read from the public field directly. Both text columns are NOT NULL, so
        // binding null here makes the insert fail.
        if (value.mCountryname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mCountryname);
        }
      }
    };
    this.__deletionAdapterOfCityNames = new EntityDeletionOrUpdateAdapter<CityNames>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id; the names are ignored.
        return "DELETE FROM `cityname_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityNames value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCityNames = new EntityDeletionOrUpdateAdapter<CityNames>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so a row keeps its id and
        // only its names change. An id with no matching row updates nothing.
        return "UPDATE OR REPLACE `cityname_table` SET `id` = ?,`cityNames` = ?,`country` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityNames value) {
        stmt.bindLong(1, value.getId());
        if (value.getCityname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityname());
        }
        if (value.mCountryname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mCountryname);
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cityname_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(CityNames citykames) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityNames.insert(citykames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCity(CityNames citykames) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCityNames.handle(citykames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCity(CityNames cityNames) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCityNames.handle(cityNames);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, so the next
    // call can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CityNames>> getAllCities() {
    final String _sql = "SELECT * from cityname_table ORDER BY id ASC";
    // Takes zero bind arguments. The pooled query object is released in finalize rather than after
    // each run, because compute reuses it on every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CityNames>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CityNames> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, so this field keeps it alive as long as the LiveData lives. A change to
        // cityname_table calls invalidate, which schedules compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("cityname_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up once by name, so the column order of SELECT * does not
          // matter.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCityname = _cursor.getColumnIndexOrThrow("cityNames");
          final int _cursorIndexOfMCountryname = _cursor.getColumnIndexOrThrow("country");
          final List<CityNames> _result = new ArrayList<CityNames>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CityNames _item;
            final String _tmpMCityname;
            _tmpMCityname = _cursor.getString(_cursorIndexOfCityname);
            final String _tmpMCountryname;
            _tmpMCountryname = _cursor.getString(_cursorIndexOfMCountryname);
            // Going through the constructor re-applies capitalisation to stored names, so "paris"
            // reads back as "Paris", and a stored empty name would throw.
            _item = new CityNames(_tmpMCityname,_tmpMCountryname);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is set after construction because the constructor has no id parameter.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
