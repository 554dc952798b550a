/*
 * Opens the SQLite file behind RecentHistoryDatabase at schema version 1 and hands out one shared
 * RecentHistoryDao. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and
 * checks the RecentHistory table and passes lifecycle events to any registered callbacks. The
 * helper factory from the DatabaseConfiguration then wraps that delegate. The invalidation tracker
 * watches the single table so observers learn of writes, and getRequiredTypeConverters reports the
 * converter the DAO needs. clearAllTables empties the table and then compacts the file.
 */
package net.sytador.common.main.recentHistory.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RecentHistoryDatabase (schema version 1): the RecentHistory table and its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentHistoryDatabase_Impl extends RecentHistoryDatabase {
  // Volatile so that the unlocked fast path in recentHistoryDao() sees a DAO that another thread
  // has fully built.
  private volatile RecentHistoryDao _recentHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // seq is the primary key, which is why the DAO's INSERT OR REPLACE and its UPDATE on seq
        // each touch at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentHistory` (`seq` INTEGER NOT NULL, `recentGoodsItemList` TEXT NOT NULL, `totalCnt` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, PRIMARY KEY(`seq`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash, the same string passed to RoomOpenHelper below, so
        // that a later open can detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a891f2c291df15f4c90b26a6978e3380')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database is reset destructively; callbacks hear of it only after the table
        // is gone.
        _db.execSQL("DROP TABLE IF EXISTS `RecentHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Kept before the tracker is set up and the callbacks run, since both may go through this
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live RecentHistory table with the expected layout: five NOT NULL columns, seq
      // as the only primary-key column, and no foreign keys or indices. Any difference rejects the
      // open, with both layouts in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
        _columns.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("recentGoodsItemList", new TableInfo.Column("recentGoodsItemList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("totalCnt", new TableInfo.Column("totalCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("RecentHistory", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, "RecentHistory");
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentHistory(net.sytador.common.data.models.recent.RecentHistoryEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a891f2c291df15f4c90b26a6978e3380", "e59c2331c025a548abd11798e9b74802");
    // The configured name picks the file, and the callback connects the open helper to the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only RecentHistory is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentHistory");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, because the delete, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages into the main file before VACUUM rewrites
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, with the converter classes that the DAO's implementation reads
    // from the database.
    _typeConvertersMap.put(RecentHistoryDao.class, RecentHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty, like the spec set above: this schema declares no auto-migrations.
    return Arrays.asList();
  }

  @Override
  public RecentHistoryDao recentHistoryDao() {
    // Lazy creation with a double check: the first caller builds the DAO while holding the
    // database lock, and later callers read the volatile field without locking.
    if (_recentHistoryDao != null) {
      return _recentHistoryDao;
    } else {
      synchronized(this) {
        if(_recentHistoryDao == null) {
          _recentHistoryDao = new RecentHistoryDao_Impl(this);
        }
        return _recentHistoryDao;
      }
    }
  }
}
