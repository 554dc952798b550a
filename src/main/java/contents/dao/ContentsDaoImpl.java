/*
 * Stores and reads rows of the `contents` table through Room, where each row maps to a Contents
 * built from four string columns: contentsName, version, url and zipfileName. The constructor
 * prepares an insert adapter and a reusable DELETE statement, both tied to the database it is
 * given. insert and deleteAll each run in their own transaction and commit only when no exception
 * is thrown. findByName queries at once on the calling thread and returns the first matching row
 * or null. getAll defers its query until the returned Maybe is subscribed. A null field is written
 * as SQL NULL and read back as null.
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

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.contents.Contents;

@SuppressWarnings("unchecked")
public final class ContentsDaoImpl implements ContentsDao {
  /**
   * Every statement in this class runs against this database, which is handed in by the caller.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Contents per call. Because of INSERT OR REPLACE, a row that clashes with an
   * existing row on a unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Contents> __insertionAdapterOfContents;

  /**
   * Compiled once and reused across calls, so each acquire() must be paired with a release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContents = new EntityInsertionAdapter<Contents>(__db) {
      @Override
      public String createQuery() {
        // The order of the columns here fixes the bind positions 1 to 4 used in bind() below; the
        // two lists must stay in step.
        return "INSERT OR REPLACE INTO `contents` (`contentsName`,`version`,`url`,`zipfileName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contents value) {
        // Each getter goes to its own position, and a null value goes through bindNull so that it
        // is stored as SQL NULL.
        if (value.getContentsName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContentsName());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getZipfileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getZipfileName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contents";
        return _query;
      }
    };
  }

  public static List emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insert(Contents info) {
    __db.assertNotSuspendingTransaction();
    // endTransaction sits in finally, so if insert throws before setTransactionSuccessful the
    // write is rolled back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContents.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and is handed back only after it ends,
    // in finally, so it returns to the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Contents findByName(String name) {
    final String _sql = "SELECT * FROM contents WHERE contentsName = ? ";
    // Pooled query object with one argument slot; it is given back by release() in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL. In SQL `contentsName = NULL` is never true, so a null name
    // finds no row and the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position, because the column order of SELECT *
      // follows the table definition; a missing column throws.
      final int _cursorIndexOfContentsName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsName");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfZipfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "zipfileName");
      final Contents _result;
      // Only the first row is read. If several rows share the name the rest are ignored, and an
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpContentsName;
        if (_cursor.isNull(_cursorIndexOfContentsName)) {
          _tmpContentsName = null;
        } else {
          _tmpContentsName = _cursor.getString(_cursorIndexOfContentsName);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpZipfileName;
        if (_cursor.isNull(_cursorIndexOfZipfileName)) {
          _tmpZipfileName = null;
        } else {
          _tmpZipfileName = _cursor.getString(_cursorIndexOfZipfileName);
        }
        _result = new Contents(_tmpContentsName,_tmpVersion,_tmpUrl,_tmpZipfileName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled statement is then given back, on success and on
      // failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<Contents>> getAll() {
    final String _sql = "SELECT * FROM contents";
    // The statement is acquired here, but the query runs only when the Maybe is subscribed, and
    // each subscription runs it again with this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable always returns a list and never null, so an empty table makes the Maybe succeed
    // with an empty list rather than complete empty.
    return Maybe.fromCallable(new Callable<List<Contents>>() {
      @Override
      public List<Contents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentsName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsName");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfZipfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "zipfileName");
          // getCount presizes the list. moveToNext starts before the first row, so the loop visits
          // each row once; with 3 rows it adds 3 items.
          final List<Contents> _result = new ArrayList<Contents>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Contents _item;
            final String _tmpContentsName;
            if (_cursor.isNull(_cursorIndexOfContentsName)) {
              _tmpContentsName = null;
            } else {
              _tmpContentsName = _cursor.getString(_cursorIndexOfContentsName);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpZipfileName;
            if (_cursor.isNull(_cursorIndexOfZipfileName)) {
              _tmpZipfileName = null;
            } else {
              _tmpZipfileName = _cursor.getString(_cursorIndexOfZipfileName);
            }
            _item = new Contents(_tmpContentsName,_tmpVersion,_tmpUrl,_tmpZipfileName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage collected, because every
      // subscription reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
