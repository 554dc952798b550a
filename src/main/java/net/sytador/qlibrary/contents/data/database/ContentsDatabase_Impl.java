/*
 * Builds and checks the SQLite store behind ContentsDatabase, which holds one `contents` row per
 * contents name. The delegate inside createOpenHelper creates the table and the identity record on
 * first open. On later opens Room checks the stored identity hash against the two hashes handed to
 * RoomOpenHelper, and after a migration it compares the live table with the expected one.
 * createInvalidationTracker, clearAllTables and contentsDao all act on the same single table, and
 * the DAO is created once and shared.
 */
package net.sytador.qlibrary.contents.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import contents.dao.ContentsDao;
import contents.dao.ContentsDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of ContentsDatabase, in the form Room generates it: the `contents` table of
 * net.sytador.common.data.models.contents.Contents (one row per contents name), schema version 2.
 */
public final class ContentsDatabase_Impl extends ContentsDatabase {
  /**
   * Set lazily by contentsDao; volatile makes the unlocked read in that method see a completely
   * built DAO.
   */
  private volatile ContentsDao _contentsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Version 2 is compared with the version stored in the database file; an older file goes
    // through migration before onValidateSchema runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // contentsName alone is the primary key, so each contents has exactly one row holding its
        // version, url and zipfileName.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`contentsName` TEXT NOT NULL, `version` TEXT NOT NULL, `url` TEXT NOT NULL, `zipfileName` TEXT NOT NULL, PRIMARY KEY(`contentsName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash must match the first hash argument of RoomOpenHelper below, or the next
        // open is rejected by Room's identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a937e4c8ab471a9182b1029bce4bfbd7')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used for destructive migration; room_master_table is left alone since createAllTables
        // replaces its row. Registered callbacks hear about the drop afterwards.
        db.execSQL("DROP TABLE IF EXISTS `contents`");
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
        // The database handle is stored before the invalidation tracker starts, because the
        // tracker and the callbacks query through it.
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
        // Drops any FTS synchronisation triggers ahead of migration so migration statements do not
        // fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
        // Only contentsName has a non-zero primary-key position (1); the other three columns are
        // plain NOT NULL text, as in the CREATE statement.
        _columns.put("contentsName", new TableInfo.Column("contentsName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("zipfileName", new TableInfo.Column("zipfileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("contents", _columns, _foreignKeys, _indices);
        // Compares the expected description with the table read from the file. A renamed column or
        // a different key makes validation fail, with both shapes in the message.
        final TableInfo _existing = TableInfo.read(db, "contents");
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "contents(net.sytador.common.data.models.contents.Contents).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a937e4c8ab471a9182b1029bce4bfbd7", "6085e27167b83f855faad31b399d8b4f");
    // The name from the builder's configuration picks the file; with a null name the SupportSQLite
    // helper keeps the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `contents` is observed, with no shadow tables or views, so writes to it notify
    // observers of queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contents");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless main-thread queries were allowed, since clearing blocks on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes the change into the main file.
      // VACUUM then compacts the file, but only outside any enclosing transaction, where SQLite
      // permits it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentsDao.class, ContentsDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ContentsDao contentsDao() {
    // Double-checked locking: most calls return here without locking, and the synchronized block
    // re-checks so only one ContentsDaoImpl is ever created.
    if (_contentsDao != null) {
      return _contentsDao;
    } else {
      synchronized(this) {
        if (_contentsDao == null) {
          _contentsDao = new ContentsDaoImpl(this);
        }
        return _contentsDao;
      }
    }
  }
}
