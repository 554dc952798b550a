/*
 * Stores and reads RecentHistoryEntity rows in the RecentHistory table, keyed by seq. Inserts
 * replace any row with the same seq, and updates match rows on seq. getRecentHistory emits the row
 * with the highest seq, while getAll and deleteAll read or clear the whole table. bindEntity and
 * readEntity are the only places where entity fields meet the five columns, with the goods list
 * held as the text that RecentHistoryItemConverters produces. Blocking writes each run in a
 * transaction; getRecentHistory and deleteAll do nothing until their Rx result is subscribed.
 */
package net.sytador.common.main.recentHistory.database;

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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.recent.RecentHistoryEntity;
import net.sytador.common.data.models.recent.RecentHistoryItem;

/**
 * Room's data access object for the RecentHistory table; the goods list column goes through
 * RecentHistoryItemConverters (the instance the database builder was given).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentHistoryDao_Impl implements RecentHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentHistoryEntity> __insertionAdapterOfRecentHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<RecentHistoryEntity> __updateAdapterOfRecentHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Not final because it is filled on first use by __recentHistoryItemConverters(), not in the
  // constructor.
  private RecentHistoryItemConverters __recentHistoryItemConverters;

  public RecentHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting an entity whose seq already exists overwrites that row
    // instead of failing.
    this.__insertionAdapterOfRecentHistoryEntity = new EntityInsertionAdapter<RecentHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentHistory` (`seq`,`recentGoodsItemList`,`totalCnt`,`totalPage`,`currentPage`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentHistoryEntity value) {
        bindEntity(stmt, value);
      }
    };
    // Matched on seq, so an entity with no stored row of that seq changes nothing.
    this.__updateAdapterOfRecentHistoryEntity = new EntityDeletionOrUpdateAdapter<RecentHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecentHistory` SET `seq` = ?,`recentGoodsItemList` = ?,`totalCnt` = ?,`totalPage` = ?,`currentPage` = ? WHERE `seq` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentHistoryEntity value) {
        bindEntity(stmt, value);
        // Parameter 6 is the WHERE key. The same seq is also rebound as parameter 1, so an update
        // never moves a row to another key.
        stmt.bindLong(6, value.getSeq());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM RecentHistory";
      }
    };
  }

  // Binds parameters 1 to 5 in the column order that both the INSERT and the UPDATE text use;
  // changing either column list means changing this order.
  private void bindEntity(SupportSQLiteStatement stmt, RecentHistoryEntity value) {
    stmt.bindLong(1, value.getSeq());
    final String _tmp = __recentHistoryItemConverters().listToJson(value.getRecentGoodsItemList());
    stmt.bindString(2, _tmp);
    stmt.bindLong(3, value.getTotalCnt());
    stmt.bindLong(4, value.getTotalPage());
    stmt.bindLong(5, value.getCurrentPage());
  }

  // Columns are found by name, so SELECT * works whatever their order, and a missing column
  // throws.
  private RecentHistoryEntity readEntity(Cursor _cursor) {
    final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
    final int _cursorIndexOfRecentGoodsItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "recentGoodsItemList");
    final int _cursorIndexOfTotalCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCnt");
    final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
    final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
    final int _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
    final List<RecentHistoryItem> _tmpRecentGoodsItemList = __recentHistoryItemConverters().jsonToList(_cursor.getString(_cursorIndexOfRecentGoodsItemList));
    // The entity needs a non-null list, so a converter that returns null for the stored text fails
    // the read instead of building the entity.
    if (_tmpRecentGoodsItemList == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.List<net.sytador.common.data.models.recent.RecentHistoryItem>', but it was NULL.");
    }
    final int _tmpTotalCnt = _cursor.getInt(_cursorIndexOfTotalCnt);
    final int _tmpTotalPage = _cursor.getInt(_cursorIndexOfTotalPage);
    final int _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
    return new RecentHistoryEntity(_tmpSeq, _tmpRecentGoodsItemList, _tmpTotalCnt, _tmpTotalPage, _tmpCurrentPage);
  }

  // Synchronized so that threads binding or reading at the same moment make one lookup and all see
  // the cached instance.
  private synchronized RecentHistoryItemConverters __recentHistoryItemConverters() {
    if (__recentHistoryItemConverters == null) {
      __recentHistoryItemConverters = __db.getTypeConverter(RecentHistoryItemConverters.class);
    }
    return __recentHistoryItemConverters;
  }

  // Lists the converter classes this DAO depends on;
  // RecentHistoryDatabase_Impl.getRequiredTypeConverters reports them under this DAO's interface.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(RecentHistoryItemConverters.class);
  }

  @Override
  public void insert(final RecentHistoryEntity recentHistoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentHistoryEntity.insert(recentHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentHistoryEntity... histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per entity in the array inside this single transaction. If one throws,
      // setTransactionSuccessful is skipped and the earlier updates roll back.
      __updateAdapterOfRecentHistoryEntity.handleMultiple(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<RecentHistoryEntity> getRecentHistory() {
    // Sorting by seq descending and reading only the first row gives the entity with the largest
    // seq; rows 3, 7 and 5 yield seq 7.
    final String _sql = "SELECT * FROM RecentHistory ORDER BY seq DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, and it runs again on each subscription,
    // reusing the same statement.
    return RxRoom.createSingle(new Callable<RecentHistoryEntity>() {
      @Override
      public RecentHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RecentHistoryEntity _result;
          if (_cursor.moveToFirst()) {
            _result = readEntity(_cursor);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException, since a Single
          // cannot emit null.
          if (_result == null) {
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is collected, because further
      // subscriptions may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<RecentHistoryEntity> getAll() {
    final String _sql = "SELECT * FROM RecentHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; an empty table gives an empty list.
      final List<RecentHistoryEntity> _result = new ArrayList<RecentHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable deleteAll() {
    // Nothing is deleted until subscription; each run acquires the shared DELETE statement and
    // releases it in finally, even if the delete throws.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        return null;
      }
    });
  }
}
