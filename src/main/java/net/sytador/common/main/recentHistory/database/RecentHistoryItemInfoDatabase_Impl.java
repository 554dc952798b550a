/*
 * Opens the SQLite file behind RecentHistoryItemInfoDatabase at schema version 2 and lazily
 * creates its single RecentHistoryItemInfoDao. The RoomOpenHelper delegate in createOpenHelper
 * creates, drops and checks the RecentHistoryItemInfoEntity table and forwards create, open and
 * destructive-reset events to registered callbacks. The invalidation tracker watches that one
 * table, so observers are notified when the DAO writes to it. getRequiredTypeConverters reports an
 * empty converter list for the DAO. clearAllTables deletes every row, checkpoints the log and,
 * outside a transaction, compacts the file.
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
 * Room's implementation of RecentHistoryItemInfoDatabase (schema version 2): the RecentHistoryItemInfoEntity table and its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentHistoryItemInfoDatabase_Impl extends RecentHistoryItemInfoDatabase {
  // Volatile so that the unlocked read in recentHistoryItemInfoDao() sees a DAO fully built by
  // another thread.
  private volatile RecentHistoryItemInfoDao _recentHistoryItemInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2, the version that this table layout and the hash strings passed below
    // belong to.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on id is what gives the DAO's nullif(?, 0) insert fresh ids that are never
        // reused from deleted rows. goodsCode has no unique constraint, so one code can appear in
        // several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentHistoryItemInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `goodsCode` TEXT NOT NULL, `type` TEXT NOT NULL, `productList` TEXT NOT NULL, `pageName` TEXT NOT NULL, `encCpsInfo` TEXT NOT NULL, `dt` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `skuMappingCnt` INTEGER NOT NULL, `prStickerImgLink` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the same identity hash that is passed to RoomOpenHelper below, so a later open
        // can tell whether the schema has changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e400b45f4dc63c3b2f184bafbdd24152')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called on a destructive reset; callbacks are notified only after the table has been
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `RecentHistoryItemInfoEntity`");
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
        // Stored first, because the invalidation tracker and the callbacks that follow may use
        // this database.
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

      // Checks the live table against ten expected columns, all NOT NULL, with id as the only
      // primary-key column, and against no foreign keys or indices. A mismatch in types,
      // nullability, key position, keys or indices rejects the open, with both layouts in the
      // message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("productList", new TableInfo.Column("productList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("pageName", new TableInfo.Column("pageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("encCpsInfo", new TableInfo.Column("encCpsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("dt", new TableInfo.Column("dt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("skuMappingCnt", new TableInfo.Column("skuMappingCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("prStickerImgLink", new TableInfo.Column("prStickerImgLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("RecentHistoryItemInfoEntity", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, "RecentHistoryItemInfoEntity");
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentHistoryItemInfoEntity(net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e400b45f4dc63c3b2f184bafbdd24152", "4aeba2ea80571ffea7b57c1553c6401f");
    // The configured name chooses the file, and the callback routes open events to the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only this table; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentHistoryItemInfoEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, because the delete, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentHistoryItemInfoEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes log pages back into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converters, so its entry is an empty list.
    _typeConvertersMap.put(RecentHistoryItemInfoDao.class, RecentHistoryItemInfoDao_Impl.getRequiredConverters());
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
    // No auto-migrations, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public RecentHistoryItemInfoDao recentHistoryItemInfoDao() {
    // Double-checked creation: the first caller builds the DAO under the database lock, and later
    // calls return the volatile field directly.
    if (_recentHistoryItemInfoDao != null) {
      return _recentHistoryItemInfoDao;
    } else {
      synchronized(this) {
        if(_recentHistoryItemInfoDao == null) {
          _recentHistoryItemInfoDao = new RecentHistoryItemInfoDao_Impl(this);
        }
        return _recentHistoryItemInfoDao;
      }
    }
  }
}
