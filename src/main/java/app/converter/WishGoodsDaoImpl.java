/*
 * Stores wish goods in the wish_goods table through Room, returning reads as a Single and writes
 * as Completables that do nothing until subscribed. The constructor prepares one insertion adapter
 * and two shared delete statements, all tied to the same database. Each write method acquires its
 * statement, runs it inside a database transaction and then hands the statement back. getAll runs
 * a pooled query and maps each cursor row into an entity, keeping NULL columns as null. All six
 * columns are bound and read as plain strings, so no type conversion takes place.
 */
package app.converter;

import android.database.Cursor;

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

import net.sytador.common.data.models.wish.WishGoodsEntity;

public final class WishGoodsDaoImpl implements WishGoodsDao {
    private final RoomDatabase database;
    /**
     * Reusable INSERT OR REPLACE adapter: inserting a row that clashes on a unique key replaces
     * the stored row instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared statements are compiled once and reused, so each use must acquire the statement and
     * later release it.
     */
    private final SharedSQLiteStatement deleteByCodeStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public WishGoodsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WishGoodsEntity>(roomDatabase) {
            // Binds the entity's six fields to placeholders 1 to 6 in the same order as the column
            // list in createQuery. A null field becomes SQL NULL, because bindString is never
            // called with null.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WishGoodsEntity wishGoodsEntity) {
                if (wishGoodsEntity.getCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wishGoodsEntity.getCode());
                }
                if (wishGoodsEntity.getType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wishGoodsEntity.getType());
                }
                if (wishGoodsEntity.getProductList() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, wishGoodsEntity.getProductList());
                }
                if (wishGoodsEntity.getPageName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, wishGoodsEntity.getPageName());
                }
                if (wishGoodsEntity.getEncCpsInfo() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, wishGoodsEntity.getEncCpsInfo());
                }
                if (wishGoodsEntity.getDate() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, wishGoodsEntity.getDate());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `wish_goods` (`code`,`type`,`productList`,`pageName`,`encCpsInfo`,`date`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deleteByCodeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM wish_goods WHERE code = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM wish_goods";
            }
        };
    }

    /**
     * Lists no type converters, since every column here is bound and read as a plain String.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The query is acquired once here with zero bind arguments, while the SELECT itself runs
     * inside call() each time the Single is subscribed.
     */
    @Override // app.converter.WishGoodsDao
    public Single<List<WishGoodsEntity>> getAll() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM wish_goods", 0);
        return RxRoom.createSingle(new Callable<List<WishGoodsEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<WishGoodsEntity> call() {
                Cursor query = DBUtil.query(WishGoodsDaoImpl.this.database, acquire, false, null);
                try {
                    // Each column position is looked up by name once, before the loop, so the
                    // column order of SELECT * does not matter; a missing column throws instead of
                    // reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "code");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "productList");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "pageName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "encCpsInfo");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "date");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not an error.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each getString is guarded by isNull, so a stored NULL comes back as a
                        // null field in the entity.
                        WishGoodsEntity wishGoodsEntity = new WishGoodsEntity(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                        arrayList.add(wishGoodsEntity);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the entity
                    // constructor throws.
                    query.close();
                }
            }

            // The pooled query is released only when this callable is garbage collected, because
            // the Single may be subscribed again and each run reuses acquire.
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
     * finally then commits on success and rolls back on failure, and any exception reaches the
     * subscriber as an error.
     */
    @Override // app.converter.WishGoodsDao
    public Completable insert(final WishGoodsEntity wishGoodsEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                WishGoodsDaoImpl.this.database.beginTransaction();
                try {
                    WishGoodsDaoImpl.this.insertionAdapter.insert(wishGoodsEntity);
                    WishGoodsDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGoodsDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * The shared DELETE statement is acquired before the transaction and released in finally,
     * after endTransaction, so it goes back for reuse whether or not the delete succeeds.
     */
    @Override // app.converter.WishGoodsDao
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                SupportSQLiteStatement acquire = WishGoodsDaoImpl.this.deleteAllStatement.acquire();
                WishGoodsDaoImpl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    WishGoodsDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGoodsDaoImpl.this.database.endTransaction();
                    WishGoodsDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        });
    }

    /**
     * Binds the code to the single placeholder. A null code binds SQL NULL, and because code =
     * NULL never matches in SQL, such a call deletes nothing.
     */
    @Override // app.converter.WishGoodsDao
    public Completable deleteByCode(final String str) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            public Void call() {
                SupportSQLiteStatement acquire = WishGoodsDaoImpl.this.deleteByCodeStatement.acquire();
                String str2 = str;
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                WishGoodsDaoImpl.this.database.beginTransaction();
                try {
                    // The affected-row count is ignored, so a code with no stored row completes
                    // normally.
                    acquire.executeUpdateDelete();
                    WishGoodsDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    WishGoodsDaoImpl.this.database.endTransaction();
                    WishGoodsDaoImpl.this.deleteByCodeStatement.release(acquire);
                }
            }
        });
    }
}
