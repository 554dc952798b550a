/*
 * Implements the Room database behind the single InterestItemList table. createOpenHelper gives
 * Room a delegate that creates the table, drops it on destructive migration and forwards create
 * and open events to registered callbacks. On open, the delegate also checks the on-disk table
 * against the expected 40 columns and rejects any mismatch. The schema version and hashes passed
 * with that delegate let Room decide whether to create, migrate or accept an existing file. The
 * invalidation tracker watches only this table, clearAllTables empties it, and interestItemDao
 * lazily creates one DAO that every caller shares.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterestItemDatabase_Impl extends InterestItemDatabase {
  // Volatile so the unlocked read in interestItemDao sees a fully built DAO.
  private volatile InterestItemDao _interestItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 8 is the schema version; Room compares it with the file's version to choose between
    // creating, migrating and opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except seq is nullable TEXT; seq is the autoincrementing integer key, so
        // SQLite assigns it to rows inserted without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InterestItemList` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `title` TEXT, `type` TEXT, `finalPrice` TEXT, `finalPriceTextColor` TEXT, `adultYn` TEXT, `connectUrl` TEXT, `url` TEXT, `prStickerImgLink` TEXT, `prPromotionType` TEXT, `prStickerTxtTitle` TEXT, `prStickerTxtTitleColor` TEXT, `garraVia` TEXT, `prLabelPriceText` TEXT, `prLabelTextColor` TEXT, `goodsSvcType` TEXT, `skuMappingCnt` TEXT, `discountInfoText` TEXT, `mileagePrice` TEXT, `prSuperPoint` TEXT, `prPointIconImage` TEXT, `prPointTextColor` TEXT, `soldOutYn` TEXT, `isValid` TEXT, `viewedDt` TEXT, `groupCtg` TEXT, `lCtg` TEXT, `mCtg` TEXT, `sCtg` TEXT, `brandCountry` TEXT, `reviewCount` TEXT, `reviewPoint` TEXT, `tid` TEXT, `priceDetailPopupYn` TEXT, `guaranteeText` TEXT, `guaranteeTextColor` TEXT, `guaranteeImageUrl` TEXT, `guaranteeImageUrlDark` TEXT, `guaranteeDay` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row written here carries the same identity hash that is passed to RoomOpenHelper
        // below, so a later open can confirm the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e5de5a13cd6b29935985459dd2d3214')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only this table is dropped; each registered callback's onDestructiveMigration then runs,
        // in list order.
        _db.execSQL("DROP TABLE IF EXISTS `InterestItemList`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null, so every dispatch loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both see the open database.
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
        // Room drops its FTS sync triggers before migrating; with no FTS tables declared here,
        // there may be none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 40 matches the 40 columns below. Each Column gives the name, affinity, not-null
        // flag, primary-key position and default value.
        final HashMap<String, TableInfo.Column> _columnsInterestItemList = new HashMap<String, TableInfo.Column>(40);
        // seq is the only not-null column and the only one at a primary-key position (1); position
        // 0 marks every other column as outside the key.
        _columnsInterestItemList.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("finalPrice", new TableInfo.Column("finalPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("finalPriceTextColor", new TableInfo.Column("finalPriceTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("adultYn", new TableInfo.Column("adultYn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("connectUrl", new TableInfo.Column("connectUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prStickerImgLink", new TableInfo.Column("prStickerImgLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prPromotionType", new TableInfo.Column("prPromotionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prStickerTxtTitle", new TableInfo.Column("prStickerTxtTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prStickerTxtTitleColor", new TableInfo.Column("prStickerTxtTitleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("garraVia", new TableInfo.Column("garraVia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prLabelPriceText", new TableInfo.Column("prLabelPriceText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prLabelTextColor", new TableInfo.Column("prLabelTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("goodsSvcType", new TableInfo.Column("goodsSvcType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("skuMappingCnt", new TableInfo.Column("skuMappingCnt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("discountInfoText", new TableInfo.Column("discountInfoText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("mileagePrice", new TableInfo.Column("mileagePrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prSuperPoint", new TableInfo.Column("prSuperPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prPointIconImage", new TableInfo.Column("prPointIconImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("prPointTextColor", new TableInfo.Column("prPointTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("soldOutYn", new TableInfo.Column("soldOutYn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("isValid", new TableInfo.Column("isValid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("viewedDt", new TableInfo.Column("viewedDt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("groupCtg", new TableInfo.Column("groupCtg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("lCtg", new TableInfo.Column("lCtg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("mCtg", new TableInfo.Column("mCtg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("sCtg", new TableInfo.Column("sCtg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("brandCountry", new TableInfo.Column("brandCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("reviewCount", new TableInfo.Column("reviewCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("reviewPoint", new TableInfo.Column("reviewPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("priceDetailPopupYn", new TableInfo.Column("priceDetailPopupYn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("guaranteeText", new TableInfo.Column("guaranteeText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("guaranteeTextColor", new TableInfo.Column("guaranteeTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("guaranteeImageUrl", new TableInfo.Column("guaranteeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("guaranteeImageUrlDark", new TableInfo.Column("guaranteeImageUrlDark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestItemList.put("guaranteeDay", new TableInfo.Column("guaranteeDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys or indices, and these sets take part in the
        // equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterestItemList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterestItemList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterestItemList = new TableInfo("InterestItemList", _columnsInterestItemList, _foreignKeysInterestItemList, _indicesInterestItemList);
        // TableInfo.read describes the live table, so a missing table or any column with a
        // different type, nullability or key position compares unequal.
        final TableInfo _existingInterestItemList = TableInfo.read(_db, "InterestItemList");
        if (! _infoInterestItemList.equals(_existingInterestItemList)) {
          // The message names the entity class and prints both the expected and the found schema,
          // so a mismatch can be read from the error Room reports.
          return new RoomOpenHelper.ValidationResult(false, "InterestItemList(net.sytador.common.data.models.interest.InterestItemListEntity).\n"
                  + " Expected:\n" + _infoInterestItemList + "\n"
                  + " Found:\n" + _existingInterestItemList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e5de5a13cd6b29935985459dd2d3214", "48d1a86738e9e4a52d7f7c8e3d9b9d43");
    // The helper uses Room's context, database name and the callback above; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory chosen in the configuration creates the concrete helper, so the SQLite
    // implementation can change without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, writes notify only observers of InterestItemList.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InterestItemList");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread because it deletes, checkpoints and vacuums on the writable
    // database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Inside a Room transaction the delete reaches observers as one change; if
      // setTransactionSuccessful is not reached, endTransaction in finally rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InterestItemList`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint is forced and its cursor closed at once. VACUUM then runs only when
      // no outer transaction is open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Ties the DAO to the type converters it declares, which Room checks against those supplied in
    // the configuration.
    _typeConvertersMap.put(InterestItemDao.class, InterestItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the list from getAutoMigrations are empty, so a version change must be
    // handled by migrations from the configuration or by destructive migration.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public InterestItemDao interestItemDao() {
    // The fast path reads without locking; on first use, the lock on this database ensures that
    // only one InterestItemDao_Impl is created and returned to every caller.
    if (_interestItemDao != null) {
      return _interestItemDao;
    } else {
      synchronized(this) {
        if(_interestItemDao == null) {
          _interestItemDao = new InterestItemDao_Impl(this);
        }
        return _interestItemDao;
      }
    }
  }
}
