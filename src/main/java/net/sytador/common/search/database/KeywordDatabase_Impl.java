/*
 * Room implementation for a single KeywordHistory table at schema version 2. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates that table and forwards
 * lifecycle events to registered callbacks, then passes it to the configured SQLite helper
 * factory. The invalidation tracker observes KeywordHistory, clearAllTables empties it, and
 * keywordDao lazily creates one KeywordHistoryDaoImpl shared by all callers.
 */
package net.sytador.common.search.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.KeywordHistoryDao;
import app.cache.KeywordHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class KeywordDatabase_Impl extends KeywordDatabase {
  private volatile KeywordHistoryDao keywordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(2) gives the schema version. The two hash strings at the end are what
    // RoomOpenHelper compares against the identity hash stored in room_master_table when it opens
    // the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // seq is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when it is null on
        // insert. keyword, date and type are NOT NULL TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeywordHistory` (`keyword` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `seq` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into a fixed-id row. OR REPLACE overwrites that row instead of
        // adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6d7c5bc581dd4bdfb141250dccaa8de')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only KeywordHistory is dropped; each registered callback is then told of the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `KeywordHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and invalidation tracking is started before callbacks run, so
        // callbacks already see an opened, tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Expected layout: notNull true for the three TEXT columns, and seq with notNull false at
        // primary-key position 1. There are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsKeywordHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsKeywordHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordHistory.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordHistory.put("seq", new TableInfo.Column("seq", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeywordHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeywordHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeywordHistory = new TableInfo("KeywordHistory", _columnsKeywordHistory, _foreignKeysKeywordHistory, _indicesKeywordHistory);
        final TableInfo _existingKeywordHistory = TableInfo.read(db, "KeywordHistory");
        // Any difference from the table actually on disk, such as a missing column or a changed
        // type, fails validation with a message listing the expected and found layouts.
        if (! _infoKeywordHistory.equals(_existingKeywordHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "KeywordHistory(net.sytador.common.data.models.KeywordHistory).\n"
                  + " Expected:\n" + _infoKeywordHistory + "\n"
                  + " Found:\n" + _existingKeywordHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6d7c5bc581dd4bdfb141250dccaa8de", "090a373b488b9466f65c7b406d4392bf");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the caller's setup decides which SQLite helper
    // implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views, only KeywordHistory to
    // track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "KeywordHistory");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the configuration allows main-thread queries, because the
    // method runs a delete, a checkpoint and VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits the delete only if setTransactionSuccessful was reached;
      // otherwise the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `KeywordHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is forced. VACUUM runs only when no
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the type converters it declares, so Room can check that they were
    // supplied.
    _typeConvertersMap.put(KeywordHistoryDao.class, KeywordHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs, and getAutoMigrations below returns no migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public KeywordHistoryDao keywordDao() {
    // Double-checked creation on this database's monitor. The volatile field lets later calls skip
    // the lock, and the inner check keeps two threads from each building a DAO.
    if (keywordDao != null) {
      return keywordDao;
    } else {
      synchronized(this) {
        if(keywordDao == null) {
          keywordDao = new KeywordHistoryDaoImpl(this);
        }
        return keywordDao;
      }
    }
  }
}
