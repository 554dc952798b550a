package keyworddao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dao.MoveKeywordDao;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.move.data.models.search.MoveKeywordHistory;

/**
 * Room's data access object for the MoveKeywordHistory table (keyword, date, seq), in the form
 * Room generates it; MoveKeywordDatabase_Impl creates it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MoveKeywordDaoImpl implements MoveKeywordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MoveKeywordHistory> __insertionAdapterOfMoveKeywordHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyword;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MoveKeywordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoveKeywordHistory = new EntityInsertionAdapter<MoveKeywordHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoveKeywordHistory` (`keyword`,`date`,`seq`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoveKeywordHistory value) {
        stmt.bindString(1, value.getKeyword());
        stmt.bindString(2, value.getDate());
        if (value.getSeq() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSeq());
        }
      }
    };
    this.__preparedStmtOfDeleteByKeyword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MoveKeywordHistory WHERE keyword = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MoveKeywordHistory";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<MoveKeywordHistory>> getAll() {
    final String _sql = "SELECT * FROM MoveKeywordHistory ORDER BY seq DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MoveKeywordHistory>>() {
      @Override
      public List<MoveKeywordHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final List<MoveKeywordHistory> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MoveKeywordHistory _item = new MoveKeywordHistory(_cursor.getString(_cursorIndexOfKeyword),
                _cursor.getString(_cursorIndexOfDate));
            _item.setSeq(_cursor.isNull(_cursorIndexOfSeq) ? null : _cursor.getInt(_cursorIndexOfSeq));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insert(final MoveKeywordHistory history) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMoveKeywordHistory.insert(history);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteByKeyword(final String keyword) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyword.acquire();
        _stmt.bindString(1, keyword);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByKeyword.release(_stmt);
        }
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
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }
}
