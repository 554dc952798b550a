/*
 * Runs each MoveDao call as SQL on the movedata table through Room's statement helpers. The writes
 * (insert, deleteAll, deleteByKeys) first check that no suspending transaction is active, then run
 * on the calling thread inside their own transaction. findByKey binds its argument at once but
 * defers the read to a Maybe, so the cursor opens only when that Maybe is subscribed. The
 * insertion adapter and the delete-all statement are built once in the constructor and reused on
 * every call.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.move.data.models.MoveDataEntity;

/**
 * Room's implementation of MoveDao on the movedata table (id INTEGER primary key, data TEXT).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MoveDao_Impl implements MoveDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MoveDataEntity> __insertionAdapterOfMoveDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MoveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The id is bound at position 1 and data at position 2, in the column order of the INSERT; OR
    // REPLACE overwrites a row that has the same id, so two inserts with one key leave only the
    // later data.
    this.__insertionAdapterOfMoveDataEntity = new EntityInsertionAdapter<MoveDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `movedata` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoveDataEntity value) {
        stmt.bindLong(1, value.getId());
        // A null data field is stored as SQL NULL, and findByKey reads it back as null.
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
      }
    };
    // This compiled DELETE is acquired and released on each call, so one statement object is
    // reused rather than compiled again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM movedata";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MoveDataEntity entity) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must run before endTransaction, or the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoveDataEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally, so the shared statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<MoveDataEntity> findByKey(final int id) {
    final String _sql = "SELECT * FROM movedata WHERE id = ?";
    // The query comes from Room's pool with one argument slot and is released only in finalize
    // below, not after each run of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<MoveDataEntity>() {
      @Override
      public MoveDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final MoveDataEntity _result;
          // With no matching row, _result stays null; Maybe.fromCallable turns a null result into
          // completion without a value, so a missing id completes empty instead of failing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _result = new MoveDataEntity(_tmpId,_tmpData);
          } else {
            _result = null;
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
  public void deleteByKeys(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call with one placeholder per id, so ids [3, 7] give DELETE
    // FROM movedata WHERE id IN (?,?); the statement therefore cannot be shared and is compiled
    // anew.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM movedata WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry is bound as NULL, which matches no row, because a comparison with NULL is
      // never true.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No column of movedata needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
