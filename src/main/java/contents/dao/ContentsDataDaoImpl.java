/*
 * Stores and reads rows of the `contentsdata` table through Room, where each row maps to a
 * ContentsData with the string columns contentsName, fileName, data and time. The constructor
 * prepares an insert adapter and a reusable DELETE statement bound to the given database. insert
 * returns a Completable that does the write only when subscribed, while deleteAll and
 * findByNameAndFileName run at once on the calling thread. Lookups match both key columns and
 * return the first hit or null. A null field is stored as SQL NULL and read back as null.
 */
package contents.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.contents.ContentsData;

@SuppressWarnings("unchecked")
public final class ContentsDataDaoImpl implements ContentsDataDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a row that clashes with an existing row on a unique constraint is
   * overwritten rather than rejected.
   */
  private final EntityInsertionAdapter<ContentsData> __insertionAdapterOfContentsData;

  /**
   * Compiled once and shared across calls; each acquire() must be matched by a release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentsDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentsData = new EntityInsertionAdapter<ContentsData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 4 in bind() below.
        return "INSERT OR REPLACE INTO `contentsdata` (`contentsName`,`fileName`,`data`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentsData value) {
        // A null getter result goes to bindNull, so that column is stored as SQL NULL.
        if (value.getContentsName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentsName());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contentsdata";
        return _query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public io.reactivex.Completable insert(final ContentsData value) {
    // insert itself writes nothing. The insert happens inside call(), in a transaction that is
    // committed only when no exception is thrown.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentsData.insert(value);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction in finally rolls the write back whenever setTransactionSuccessful was
          // not reached.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is held across the transaction and released in finally after endTransaction,
    // so it goes back to the shared slot even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ContentsData findByNameAndFileName(String contentsName, String fileName) {
    final String _sql = "SELECT * FROM contentsdata WHERE contentsName = ? AND fileName = ?";
    // Two argument slots, filled in the order of the two placeholders: contentsName at 1, fileName
    // at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Either argument may be null and is then bound as NULL. Since `= NULL` never matches in SQL,
    // the lookup then finds no row and returns null.
    if (contentsName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentsName);
    }
    _argIndex = 2;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by column name, so a change in the table's column order does not break
      // the reads below; a missing column throws.
      final int _cursorIndexOfContentsName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsName");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ContentsData _result;
      // Only the first matching row is turned into a ContentsData; with no match the result is
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpContentsName;
        if (_cursor.isNull(_cursorIndexOfContentsName)) {
          _tmpContentsName = null;
        } else {
          _tmpContentsName = _cursor.getString(_cursorIndexOfContentsName);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result = new ContentsData(_tmpContentsName,_tmpFileName,_tmpData,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when an
      // exception is thrown while a column is read.
      _cursor.close();
      _statement.release();
    }
  }
}
