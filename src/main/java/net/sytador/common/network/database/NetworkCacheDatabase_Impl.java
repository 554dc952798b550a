/*
 * Room implementation of the network cache database, with one table, network_cache, keyed by api
 * and params and holding a nullable result. It builds the SQLite open helper whose delegate
 * creates, drops, opens and validates that table, tracks invalidation for it, and lazily creates a
 * single DAO bound to this database. clearAllTables empties the table inside a transaction and
 * then compacts the file. The schema is declared as version 1 with no auto-migrations, and the
 * identity hash written on creation matches the one handed to RoomOpenHelper for its checks.
 */
package net.sytador.common.network.database;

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

import app.cache.NetworkCacheDao;
import app.cache.NetworkCacheDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkCacheDatabase_Impl extends NetworkCacheDatabase {
    // Lazily built DAO; volatile so the unsynchronized read in networkCacheDao sees a fully
    // published instance.
    private volatile NetworkCacheDao daoInstance;

    @Override
    public NetworkCacheDao networkCacheDao() {
        // Fast path once the DAO exists; otherwise the synchronized block checks again so two
        // racing threads still share one DAO.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }

        NetworkCacheDao daoInstance;
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new NetworkCacheDaoImpl(this);
            }

            // Copied to a local inside the lock so the return does not read the volatile field
            // again.
            daoInstance = this.daoInstance;
        }
        return daoInstance;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because deleting and vacuuming block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `network_cache`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if the DELETE throws, then forces a full
            // WAL checkpoint so the deletions reach the main database file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when this runs within another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // network_cache is observed.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "network_cache");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version Room compares with the stored one to decide whether
        // migrations must run.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Composite primary key: a second row with the same api and params conflicts with
                // the first, while result may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_cache` (`api` TEXT NOT NULL, `params` TEXT NOT NULL, `result` TEXT, PRIMARY KEY(`api`, `params`))");
                // room_master_table keeps the schema identity hash in a fixed row so a later open
                // can detect a schema mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57b32dfe88292032df938a7cc87ccd94')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the table, then tells each registered callback about the destructive
                // migration; a null callback list is skipped.
                db.execSQL("DROP TABLE IF EXISTS `network_cache`");
                if (NetworkCacheDatabase_Impl.this.mCallbacks != null) {
                    int _size = NetworkCacheDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) NetworkCacheDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (NetworkCacheDatabase_Impl.this.mCallbacks != null) {
                    int _size = NetworkCacheDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) NetworkCacheDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored and the invalidation tracker set up before the
                // callbacks run, so both are in place when callbacks see the connection.
                NetworkCacheDatabase_Impl.this.mDatabase = db;
                NetworkCacheDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NetworkCacheDatabase_Impl.this.mCallbacks != null) {
                    int _size = NetworkCacheDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) NetworkCacheDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrating; the schema created above has no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns: api and params are NOT NULL and form the primary key at
                // positions 1 and 2, while result is nullable with position 0, meaning it is not
                // part of the key.
                HashMap<String, TableInfo.Column> _columnsNetworkCache = new HashMap(3);
                _columnsNetworkCache.put("api", new TableInfo.Column("api", "TEXT", true, 1, (String)null, 1));
                _columnsNetworkCache.put("params", new TableInfo.Column("params", "TEXT", true, 2, (String)null, 1));
                _columnsNetworkCache.put("result", new TableInfo.Column("result", "TEXT", false, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNetworkCache = new HashSet(0);
                HashSet<TableInfo.Index> _indicesNetworkCache = new HashSet(0);
                TableInfo _infoNetworkCache = new TableInfo("network_cache", _columnsNetworkCache, _foreignKeysNetworkCache, _indicesNetworkCache);
                TableInfo _existingNetworkCache = TableInfo.read(db, "network_cache");
                // Any difference from the table on disk, such as a missing column or a change in
                // nullability, fails validation, and the message carries both descriptions.
                if (!_infoNetworkCache.equals(_existingNetworkCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "network_cache(net.sytador.common.data.models.NetworkCacheEntity).\n Expected:\n" + _infoNetworkCache + "\n Found:\n" + _existingNetworkCache);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "57b32dfe88292032df938a7cc87ccd94", "ed28cfd543b59410abf780b83dc1f75c");
        // The helper comes from the configured factory and uses the configured database name, with
        // the delegate above as its callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations: an empty list here and an empty set of required specs below.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Registers the type converters the DAO implementation reports it needs, keyed by the DAO
        // interface.
        _typeConvertersMap.put(NetworkCacheDao.class, NetworkCacheDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
