/*
 * Stores wish groups in the wish_groups table through Room, returning a Single for reads and
 * Completables for writes that run only when subscribed. Six of the eight columns map directly to
 * strings or integers. The image list and last item info pass through the shared converter as JSON
 * text on the way in, and getAll parses them back. Inserts use an INSERT OR REPLACE adapter,
 * updates use an UPDATE OR ABORT adapter matched on groupId, and the two deletes use shared
 * statements acquired and released around a transaction. Each write runs inside its own database
 * transaction, so a failed write is rolled back.
 */
package app.converter;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.wish.WishGroupEntity;
import net.sytador.common.data.models.wish.WishLastItemInfoData;

public final class WishGroupDaoImpl implements WishGroupDao {
    /**
     * A single converter instance is shared by both adapters' bind methods and by getAll. It turns
     * the image list and last item info into strings for columns 5 and 6, and turns those strings
     * back into values.
     */
    private final WishJsonConverter converters = new WishJsonConverter();
    private final RoomDatabase database;
    /**
     * Reusable INSERT OR REPLACE adapter: a group that clashes on a unique key replaces the stored
     * row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteGroupStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Adapter for updates. Its statement matches rows by groupId, so the entity's groupId decides
     * which row changes.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public WishGroupDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WishGroupEntity>(roomDatabase) {
            // Binds placeholders 1 to 8 in the column order of createQuery. groupId and itemCnt go
            // through bindLong with no null check. The string fields bind NULL when they are null,
            // and columns 5 and 6 bind the converter's output, or NULL when the converter returns
            // null.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WishGroupEntity wishGroupEntity) {
                supportSQLiteStatement.bindLong(1, wishGroupEntity.getGroupId());
                if (wishGroupEntity.getGroupName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wishGroupEntity.getGroupName());
                }
                supportSQLiteStatement.bindLong(3, wishGroupEntity.getItemCnt());
                if (wishGroupEntity.getDefaultYn() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, wishGroupEntity.getDefaultYn());
                }
                // The database stores the converter's output, not the raw list, so getAll must
                // parse it back with the matching jsonToList.
                String listToJson = WishGroupDaoImpl.this.converters.listToJson(wishGroupEntity.getItemImgList());
                if (listToJson == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, listToJson);
                }
                String itemInfoToJson = WishGroupDaoImpl.this.converters.itemInfoToJson(wishGroupEntity.getLastItemInfo());
                if (itemInfoToJson == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, itemInfoToJson);
                }
                if (wishGroupEntity.getRefreshYn() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, wishGroupEntity.getRefreshYn());
                }
                if (wishGroupEntity.getShareUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, wishGroupEntity.getShareUrl());
                }
            }

            public String createQuery() {
                return "INSERT OR REPLACE INTO `wish_groups` (`groupId`,`groupName`,`itemCnt`,`defaultYn`,`itemImgList`,`lastItemInfo`,`refreshYn`,`shareUrl`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WishGroupEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WishGroupEntity wishGroupEntity) {
                supportSQLiteStatement.bindLong(1, wishGroupEntity.getGroupId());
                if (wishGroupEntity.getGroupName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wishGroupEntity.getGroupName());
                }
                supportSQLiteStatement.bindLong(3, wishGroupEntity.getItemCnt());
                if (wishGroupEntity.getDefaultYn() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, wishGroupEntity.getDefaultYn());
                }
                String listToJson = WishGroupDaoImpl.this.converters.listToJson(wishGroupEntity.getItemImgList());
                if (listToJson == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, listToJson);
                }
                String itemInfoToJson = WishGroupDaoImpl.this.converters.itemInfoToJson(wishGroupEntity.getLastItemInfo());
                if (itemInfoToJson == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, itemInfoToJson);
                }
                if (wishGroupEntity.getRefreshYn() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, wishGroupEntity.getRefreshYn());
                }
                if (wishGroupEntity.getShareUrl() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, wishGroupEntity.getShareUrl());
                }
                supportSQLiteStatement.bindLong(9, wishGroupEntity.getGroupId());
            }

            // UPDATE OR ABORT stops the statement on a constraint violation. An entity whose
            // groupId matches no row changes nothing and raises no error.
            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `wish_groups` SET `groupId` = ?,`groupName` = ?,`itemCnt` = ?,`defaultYn` = ?,`itemImgList` = ?,`lastItemInfo` = ?,`refreshYn` = ?,`shareUrl` = ? WHERE `groupId` = ?";
            }
        };
        this.deleteGroupStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM wish_groups WHERE groupId = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM wish_groups";
            }
        };
    }

    /**
     * Reports an empty converter list to Room; the two JSON columns are converted by direct calls
     * to the converters field instead.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts all given groups in one transaction, so if any single insert throws, none of them
     * are kept. An empty array commits a transaction that changes nothing.
     */
    @Override // app.converter.WishGroupDao
    public Completable insertAll(final WishGroupEntity... wishGroupEntityArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                WishGroupDaoImpl.this.database.beginTransaction();
                try {
                    WishGroupDaoImpl.this.insertionAdapter.insert(wishGroupEntityArr);
                    WishGroupDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGroupDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    @Override // app.converter.WishGroupDao
    public Single<List<WishGroupEntity>> getAll() {
        // Acquired once with no arguments; each subscription to the Single runs call() again
        // against this same query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM wish_groups", 0);
        return RxRoom.createSingle(new Callable<List<WishGroupEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<WishGroupEntity> call() {
                Cursor query = DBUtil.query(WishGroupDaoImpl.this.database, acquire, false, null);
                try {
                    // Column positions are resolved by name before the loop, so the column order
                    // of SELECT * does not matter, and a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "groupId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "groupName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "itemCnt");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "defaultYn");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "itemImgList");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "lastItemInfo");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "refreshYn");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "shareUrl");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // groupId and itemCnt are read with getInt and have no isNull check,
                        // unlike the string columns.
                        int i = query.getInt(columnIndexOrThrow);
                        // str starts as null and is set only when shareUrl holds a value, which
                        // matches the null handling of the other string columns.
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        int i2 = query.getInt(columnIndexOrThrow3);
                        String string2 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        // The raw itemImgList text, which may be null, is handed to the converter
                        // for parsing; lastItemInfo is handled the same way below.
                        List<String> jsonToList = WishGroupDaoImpl.this.converters.jsonToList(string3);
                        String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        WishLastItemInfoData jsonToItemInfo = WishGroupDaoImpl.this.converters.jsonToItemInfo(string4);
                        String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        if (!query.isNull(columnIndexOrThrow8)) {
                            str = query.getString(columnIndexOrThrow8);
                        }
                        // The constructor arguments follow the table's column order, from groupId
                        // through shareUrl.
                        arrayList.add(new WishGroupEntity(i, string, i2, string2, jsonToList, jsonToItemInfo, string5, str));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when parsing or the entity
                    // constructor throws.
                    query.close();
                }
            }

            // The pooled query is released only when this callable is garbage collected, since a
            // later subscription still needs acquire.
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Deletes the rows whose groupId equals the argument, with the int bound as a long. An id with
     * no stored row is not an error, because the affected-row count is ignored.
     */
    @Override // app.converter.WishGroupDao
    public Completable deleteGroup(final int i) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                SupportSQLiteStatement acquire = WishGroupDaoImpl.this.deleteGroupStatement.acquire();
                acquire.bindLong(1, i);
                WishGroupDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WishGroupDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGroupDaoImpl.this.database.endTransaction();
                    // The statement is released after endTransaction, inside finally, so it
                    // returns for reuse even if the delete throws.
                    WishGroupDaoImpl.this.deleteGroupStatement.release(acquire);
                }
            }
        });
    }

    /**
     * Removes every row in one statement. The shared statement is acquired before the transaction
     * and released in finally, even when the delete fails.
     */
    @Override // app.converter.WishGroupDao
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                SupportSQLiteStatement acquire = WishGroupDaoImpl.this.deleteAllStatement.acquire();
                WishGroupDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WishGroupDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGroupDaoImpl.this.database.endTransaction();
                    WishGroupDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        });
    }

    /**
     * Single-row form of insertAll: endTransaction in finally commits only if insert returned
     * normally, and otherwise rolls back.
     */
    @Override // app.converter.WishGroupDao
    public Completable insert(final WishGroupEntity wishGroupEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                WishGroupDaoImpl.this.database.beginTransaction();
                try {
                    WishGroupDaoImpl.this.insertionAdapter.insert(wishGroupEntity);
                    WishGroupDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGroupDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * handle runs the UPDATE for this entity. Its affected-row count is discarded, so updating a
     * group that is not stored completes normally.
     */
    @Override // app.converter.WishGroupDao
    public Completable update(final WishGroupEntity wishGroupEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                WishGroupDaoImpl.this.database.beginTransaction();
                try {
                    WishGroupDaoImpl.this.updateAdapter.handle(wishGroupEntity);
                    WishGroupDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGroupDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
}
