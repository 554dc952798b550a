/*
 * Room database for search history, with a single table, MoveKeywordHistory, of keyword and date
 * text and an auto-increment seq key. getKeywordDao hands out one shared DAO bound to this
 * database. createOpenHelper supplies the schema at version 1 and validates the table on open. It
 * also forwards create, open and destructive-migration events to registered callbacks.
 * clearAllTables empties the table and then compacts the file.
 */
package net.sytador.common.shopping.move.search.database;

import dao.MoveKeywordDao;
import keyworddao.MoveKeywordDaoImpl;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MoveKeywordDatabase_Impl extends MoveKeywordDatabase {

    /**
     * volatile so that the unlocked check in getKeywordDao reads a fully built DAO.
     */
    private volatile MoveKeywordDao keywordDao;

    @Override // net.sytador.common.shopping.move.search.database.MoveKeywordDatabase
    public MoveKeywordDao getKeywordDao() {
        MoveKeywordDao moveKeywordDao;
        // Fast path: once the DAO exists, callers return without locking.
        if (this.keywordDao != null) {
            return this.keywordDao;
        }
        // Locks on the database itself. The re-check inside keeps two first callers from each
        // building a DAO.
        synchronized (this) {
            if (this.keywordDao == null) {
                this.keywordDao = new MoveKeywordDaoImpl(this);
            }
            moveKeywordDao = this.keywordDao;
        }
        return moveKeywordDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below
        // block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction and is committed only if setTransactionSuccessful
            // is reached.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `MoveKeywordHistory`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction must end before the steps below. The FULL WAL checkpoint writes
            // logged pages back to the main file.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Watches only MoveKeywordHistory, with no shadow tables or views, so observers hear when
        // that one table changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MoveKeywordHistory");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Builds the SQLite helper with Room's delegate at schema version 1. The two strings are
        // the hashes Room checks to tell whether the stored schema matches.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // keyword and date are required. seq is assigned by SQLite: after rows 1 to 3 are
                // deleted by clearAllTables, the next insert still gets 4, because AUTOINCREMENT
                // never reuses numbers.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `MoveKeywordHistory` (`keyword` TEXT NOT NULL, `date` TEXT NOT NULL, `seq` INTEGER PRIMARY KEY AUTOINCREMENT)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in the master table so that later opens can compare
                // against it.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e73272046acb928427972e18c2f814c')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used for destructive migration. The table is dropped first, then each registered
                // callback is told.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `MoveKeywordHistory`");
                if (MoveKeywordDatabase_Impl.this.mCallbacks != null) {
                    int size = MoveKeywordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MoveKeywordDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (MoveKeywordDatabase_Impl.this.mCallbacks != null) {
                    int size = MoveKeywordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MoveKeywordDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The open handle is stored and the invalidation tracker is set up before
                // callbacks run, so callbacks see a ready database.
                MoveKeywordDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                MoveKeywordDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (MoveKeywordDatabase_Impl.this.mCallbacks != null) {
                    int size = MoveKeywordDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MoveKeywordDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected layout: keyword and date NOT NULL, seq nullable and first primary-key
                // column, with no foreign keys or indices.
                HashMap hashMap = new HashMap(3);
                hashMap.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                hashMap.put("seq", new TableInfo.Column("seq", "INTEGER", false, 1, null, 1));
                TableInfo tableInfo = new TableInfo("MoveKeywordHistory", hashMap, new HashSet(0), new HashSet(0));
                // Reads the table as it exists on disk so it can be compared with the expected
                // layout.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "MoveKeywordHistory");
                // Any mismatch, such as a missing date column, fails validation, and the message
                // shows both the expected and the found layouts.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "MoveKeywordHistory(net.sytador.common.move.data.models.search.MoveKeywordHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3e73272046acb928427972e18c2f814c", "9e8f52ba220ffe9a612b62b9ccd88591")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO to the converters it needs, so Room can check that they were supplied.
        HashMap hashMap = new HashMap();
        hashMap.put(MoveKeywordDao.class, MoveKeywordDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
