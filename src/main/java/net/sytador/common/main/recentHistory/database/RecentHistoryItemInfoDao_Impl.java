/*
 * Reads and writes RecentHistoryItemInfoEntity rows, keyed by an auto-incremented id. Inserts
 * either get a new id or replace the row with the given id. Reads return every row, the row count,
 * or whether a goods code is present. Deletes are Completables that run on subscription and remove
 * rows by one goods code, by a list of codes, all at once, or when dt is over fourteen days old.
 * insertRecentHistoryItemInfo runs the interface's default body inside one transaction, so the DAO
 * calls it makes commit or roll back together.
 */
package net.sytador.common.main.recentHistory.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity;

/**
 * Room's data access object for the RecentHistoryItemInfoEntity table. The interface's own
 * insertRecentHistoryItemInfo body runs inside one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentHistoryItemInfoDao_Impl implements RecentHistoryItemInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentHistoryItemInfoEntity> __insertionAdapterOfRecentHistoryItemInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGoodsCode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan14Days;

  public RecentHistoryItemInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentHistoryItemInfoEntity = new EntityInsertionAdapter<RecentHistoryItemInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id. Any
        // other id replaces the row with that id: id 0 inserts a new row, while id 5 overwrites
        // row 5.
        return "INSERT OR REPLACE INTO `RecentHistoryItemInfoEntity` (`id`,`goodsCode`,`type`,`productList`,`pageName`,`encCpsInfo`,`dt`,`imageUrl`,`skuMappingCnt`,`prStickerImgLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentHistoryItemInfoEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getGoodsCode());
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getProductList());
        stmt.bindString(5, value.getPageName());
        stmt.bindString(6, value.getEncCpsInfo());
        stmt.bindString(7, value.getDt());
        stmt.bindString(8, value.getImageUrl());
        stmt.bindLong(9, value.getSkuMappingCnt());
        stmt.bindString(10, value.getPrStickerImgLink());
      }
    };
    this.__preparedStmtOfDeleteByGoodsCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this code; goodsCode is not unique, so copies stored under
        // different ids all go.
        return "DELETE FROM RecentHistoryItemInfoEntity WHERE goodsCode = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM RecentHistoryItemInfoEntity";
      }
    };
    this.__preparedStmtOfDeleteOlderThan14Days = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both sides become Unix seconds, so times are compared rather than text, and 'now' is
        // UTC. Run at noon on the 20th, the cutoff is noon on the 6th: a row dated the 5th is
        // removed and one dated the 7th stays. A dt that SQLite's date functions cannot parse
        // gives NULL, the comparison is not true, and the row is kept.
        return "DELETE FROM RecentHistoryItemInfoEntity WHERE strftime('%s', dt) < strftime('%s', 'now', '-14 days')";
      }
    };
  }

  // Returns no converters, because every column maps straight to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final RecentHistoryItemInfoEntity recentHistoryItemInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in its own transaction, which becomes part of the outer one when called from
      // insertRecentHistoryItemInfo's default body.
      __insertionAdapterOfRecentHistoryItemInfoEntity.insert(recentHistoryItemInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentHistoryItemInfoEntity> getRecentHistoryItemInfo() {
    final String _sql = "SELECT * FROM RecentHistoryItemInfoEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever the column order, and a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGoodsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsCode");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "productList");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfEncCpsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "encCpsInfo");
      final int _cursorIndexOfDt = CursorUtil.getColumnIndexOrThrow(_cursor, "dt");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfSkuMappingCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "skuMappingCnt");
      final int _cursorIndexOfPrStickerImgLink = CursorUtil.getColumnIndexOrThrow(_cursor, "prStickerImgLink");
      final List<RecentHistoryItemInfoEntity> _result = new ArrayList<RecentHistoryItemInfoEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the entity constructor's order, which differs from the cursor-index
        // lookups only in being positional.
        _result.add(new RecentHistoryItemInfoEntity(_cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfGoodsCode), _cursor.getString(_cursorIndexOfType),
                _cursor.getString(_cursorIndexOfProductList), _cursor.getString(_cursorIndexOfPageName),
                _cursor.getString(_cursorIndexOfEncCpsInfo), _cursor.getString(_cursorIndexOfDt),
                _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfSkuMappingCnt),
                _cursor.getString(_cursorIndexOfPrStickerImgLink)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable deleteByGoodsCode(final String goodsCode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGoodsCode.acquire();
        // The code is bound before the transaction begins, and the shared statement is released in
        // finally even when the delete throws.
        _stmt.bindString(1, goodsCode);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByGoodsCode.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteByGoodsCodes(final List<String> goodsCodes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // The SQL is built on each call with one placeholder per code. Three codes give IN
        // (?,?,?), bound as parameters 1 to 3 in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM RecentHistoryItemInfoEntity WHERE goodsCode IN (");
        StringUtil.appendPlaceholders(_stringBuilder, goodsCodes.size());
        _stringBuilder.append(")");
        // A fresh statement is compiled each time because the number of placeholders varies with
        // the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : goodsCodes) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteAll() {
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

  @Override
  public void insertRecentHistoryItemInfo(final RecentHistoryItemInfoEntity recentHistoryItemInfoEntity) {
    __db.beginTransaction();
    try {
      // The interface's default body runs with this DAO as receiver. If any call in it throws,
      // setTransactionSuccessful is skipped and all of its writes roll back.
      RecentHistoryItemInfoDao.DefaultImpls.insertRecentHistoryItemInfo(RecentHistoryItemInfoDao_Impl.this, recentHistoryItemInfoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getHistoryItemCount() {
    final String _sql = "SELECT COUNT(*) FROM RecentHistoryItemInfoEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) returns one row even for an empty table; the 0 fallback covers a cursor with no
      // row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable deleteOlderThan14Days() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan14Days.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderThan14Days.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public boolean hasGoodsCode(final String goodsCode) {
    // EXISTS returns 1 or 0 and stops at the first match instead of counting every row.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM RecentHistoryItemInfoEntity WHERE goodsCode = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, goodsCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A nonzero value means at least one row has this code.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
