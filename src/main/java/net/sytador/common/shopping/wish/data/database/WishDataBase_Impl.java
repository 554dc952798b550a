/*
 * Backs the wish list's local store with two SQLite tables: wish_goods, keyed by code, and
 * wish_groups, keyed by groupId. createOpenHelper supplies a delegate that the open helper calls
 * to create, drop, validate and open the file. goodsDao and groupDao each hand out one shared DAO
 * per database object. onOpen records the open connection and starts the invalidation tracker,
 * which watches both tables so writes through either DAO notify observers. clearAllTables empties
 * both tables in one transaction and then compacts the file.
 */
package net.sytador.common.shopping.wish.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.converter.WishGoodsDao;
import app.converter.WishGoodsDaoImpl;
import app.converter.WishGroupDao;
import app.converter.WishGroupDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of WishDataBase (schema version 2): the wish_goods and wish_groups tables
 * whose columns WishGoodsDaoImpl and WishGroupDaoImpl bind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WishDataBase_Impl extends WishDataBase {
    // Written once under the lock in goodsDao; volatile so a thread on the unlocked fast path sees
    // a fully built DAO.
    private volatile WishGoodsDao goodsDaoInstance;

    private volatile WishGroupDao groupDaoInstance;

    // Checks without the lock first, then again inside it, so two threads racing on the first call
    // still build only one WishGoodsDaoImpl.
    @Override
    public WishGoodsDao goodsDao() {
        if (this.goodsDaoInstance != null) {
            return this.goodsDaoInstance;
        }
        synchronized (this) {
            if (this.goodsDaoInstance == null) {
                this.goodsDaoInstance = new WishGoodsDaoImpl(this);
            }
            return this.goodsDaoInstance;
        }
    }

    // Same double-checked scheme as goodsDao, for the groups DAO.
    @Override
    public WishGroupDao groupDao() {
        if (this.groupDaoInstance != null) {
            return this.groupDaoInstance;
        }
        synchronized (this) {
            if (this.groupDaoInstance == null) {
                this.groupDaoInstance = new WishGroupDaoImpl(this);
            }
            return this.groupDaoInstance;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called from the main thread, so callers must run this on a background
        // thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in the second also leaves
            // wish_goods untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `wish_goods`");
            _db.execSQL("DELETE FROM `wish_groups`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even after an exception, then runs the
            // checkpoint and VACUUM whether or not the deletes committed.
            super.endTransaction();
            // Writes the write-ahead log back into the main database file before compacting it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the two tables are tracked; no shadow tables or views map onto them.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "wish_goods", "wish_groups");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The open helper compares version 2 with the version stored in the file to decide between
        // creating, migrating or just opening.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `wish_goods` (`code` TEXT NOT NULL, `type` TEXT, `productList` TEXT, `pageName` TEXT, `encCpsInfo` TEXT, `date` TEXT, PRIMARY KEY(`code`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `wish_groups` (`groupId` INTEGER NOT NULL, `groupName` TEXT, `itemCnt` INTEGER NOT NULL, `defaultYn` TEXT, `itemImgList` TEXT, `lastItemInfo` TEXT, `refreshYn` TEXT, `shareUrl` TEXT, PRIMARY KEY(`groupId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, which must equal the hash passed to
                // RoomOpenHelper below; the helper compares them when opening an existing file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df412f122f4f68de0fe5bd5d824bc164')");
            }

            // Drops both tables, then notifies every registered callback through
            // onDestructiveMigration.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `wish_goods`");
                db.execSQL("DROP TABLE IF EXISTS `wish_groups`");
                if (WishDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < WishDataBase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback) WishDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (WishDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < WishDataBase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback) WishDataBase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection and invalidation tracker are set up before any callback's onOpen
                // runs, so callbacks already see a working database.
                WishDataBase_Impl.this.mDatabase = db;
                WishDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (WishDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < WishDataBase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback) WishDataBase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Rebuilds the expected schema and compares it with what TableInfo.read finds in the
            // file. wish_goods is checked first, so when both tables differ only its mismatch is
            // reported.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsGoods = new HashMap<>(6);
                // The first four arguments are name, type, not-null and primary-key position: code
                // is not null and the first key column, while type below is nullable with position
                // 0.
                _columnsGoods.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
                _columnsGoods.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsGoods.put("productList", new TableInfo.Column("productList", "TEXT", false, 0, null, 1));
                _columnsGoods.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0, null, 1));
                _columnsGoods.put("encCpsInfo", new TableInfo.Column("encCpsInfo", "TEXT", false, 0, null, 1));
                _columnsGoods.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                TableInfo _infoGoods = new TableInfo("wish_goods", _columnsGoods, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingGoods = TableInfo.read(db, "wish_goods");
                if (!_infoGoods.equals(_existingGoods)) {
                    return new RoomOpenHelper.ValidationResult(false, "wish_goods(net.sytador.common.data.models.wish.WishGoodsEntity).\n Expected:\n" + _infoGoods + "\n Found:\n" + _existingGoods);
                }
                HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<>(8);
                _columnsGroups.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, 1));
                _columnsGroups.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, 1));
                // itemCnt must not be null even though it is not part of the key.
                _columnsGroups.put("itemCnt", new TableInfo.Column("itemCnt", "INTEGER", true, 0, null, 1));
                _columnsGroups.put("defaultYn", new TableInfo.Column("defaultYn", "TEXT", false, 0, null, 1));
                _columnsGroups.put("itemImgList", new TableInfo.Column("itemImgList", "TEXT", false, 0, null, 1));
                _columnsGroups.put("lastItemInfo", new TableInfo.Column("lastItemInfo", "TEXT", false, 0, null, 1));
                _columnsGroups.put("refreshYn", new TableInfo.Column("refreshYn", "TEXT", false, 0, null, 1));
                _columnsGroups.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
                TableInfo _infoGroups = new TableInfo("wish_groups", _columnsGroups, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingGroups = TableInfo.read(db, "wish_groups");
                if (!_infoGroups.equals(_existingGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "wish_groups(net.sytador.common.data.models.wish.WishGroupEntity).\n Expected:\n" + _infoGroups + "\n Found:\n" + _existingGroups);
                }
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "df412f122f4f68de0fe5bd5d824bc164", "df412f122f4f68de0fe5bd5d824bc164");
        // The file name comes from the configuration, and the helper from the configured factory,
        // with the delegate above as its callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required either.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WishGoodsDao.class, WishGoodsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WishGroupDao.class, WishGroupDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
