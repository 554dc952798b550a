package net.sytador.common.shopping.move.data.database;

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

import dao.MoveDao;
import dao.MoveDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of MoveDataBase (schema version 1): the movedata table that MoveDao_Impl
 * reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MoveDataBase_Impl extends MoveDataBase {
    private volatile MoveDao _moveDao;

    @Override
    public MoveDao getMoveDataDao() {
        if (this._moveDao != null) {
            return this._moveDao;
        }
        synchronized (this) {
            if (this._moveDao == null) {
                this._moveDao = new MoveDao_Impl(this);
            }
            return this._moveDao;
        }
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `movedata`");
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
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "movedata");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `movedata` (`id` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfdfa36b97bcd0b040577ec256c10675')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `movedata`");
                if (MoveDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < MoveDataBase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback) MoveDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (MoveDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < MoveDataBase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback) MoveDataBase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                MoveDataBase_Impl.this.mDatabase = db;
                MoveDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (MoveDataBase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < MoveDataBase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback) MoveDataBase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> _columnsMovedata = new HashMap<>(2);
                _columnsMovedata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMovedata.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                TableInfo _infoMovedata = new TableInfo("movedata", _columnsMovedata, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingMovedata = TableInfo.read(db, "movedata");
                if (!_infoMovedata.equals(_existingMovedata)) {
                    return new RoomOpenHelper.ValidationResult(false, "movedata(net.sytador.common.move.data.models.MoveDataEntity).\n Expected:\n" + _infoMovedata + "\n Found:\n" + _existingMovedata);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bfdfa36b97bcd0b040577ec256c10675", "bfdfa36b97bcd0b040577ec256c10675");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MoveDao.class, MoveDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
