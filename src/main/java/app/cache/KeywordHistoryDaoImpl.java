/*
 * Implements the keyword history queries on a Room database and returns RxJava types whose work
 * runs only when subscribed. Reads build a pooled query, bind the optional type argument, and map
 * every cursor row into a KeywordHistory, keeping nulls as nulls; the pooled query is released
 * when the callable is finalized. Writes reuse shared compiled statements: each delete binds its
 * arguments, runs inside a transaction, and releases the statement in a finally block so the next
 * call can acquire it again. Inserts go through an adapter that binds the four columns in a fixed
 * order.
 */
package app.cache;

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

import net.sytador.common.data.models.KeywordHistory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeywordHistoryDaoImpl implements KeywordHistoryDao {
	// Database every statement runs on; its transactions wrap each delete and insert.
	private final RoomDatabase database;

	// Binds a KeywordHistory into an insert that skips conflicting rows; the column order keyword,
	// date, type, seq must match bind indexes 1 to 4.
	private final EntityInsertionAdapter insertAdapter;

	// Update that finds the row by its seq and rewrites all four columns, seq included.
	private final EntityDeletionOrUpdateAdapter updateAdapter;

	private final SharedSQLiteStatement deleteAllStatement;

	// acquire hands out the shared compiled delete and release gives it back for reuse, so every
	// acquire is paired with a release.
	private final SharedSQLiteStatement deleteByKeywordStatement;

	private final SharedSQLiteStatement deleteByKeywordAndTypeStatement;

	public KeywordHistoryDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter<KeywordHistory>(database) {
			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `KeywordHistory` (`keyword`,`date`,`type`,`seq`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, KeywordHistory value) {
				// Each nullable field is bound as SQL NULL when absent instead of being passed to
				// bindString.
				if (value.getKeyword() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getKeyword());
				}
				if (value.getDate() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getDate());
				}
				if (value.getType() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getType());
				}
				if (value.getSeq() == null) {
					stmt.bindNull(4);
				} else {
					// seq is an Integer, widened to long for bindLong.
					stmt.bindLong(4, value.getSeq());
				}
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<KeywordHistory>(database) {
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `KeywordHistory` SET `keyword` = ?,`date` = ?,`type` = ?,`seq` = ? WHERE `seq` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, KeywordHistory value) {
				if (value.getKeyword() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getKeyword());
				}
				if (value.getDate() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getDate());
				}
				if (value.getType() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getType());
				}
				if (value.getSeq() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, value.getSeq());
				}
				// seq is bound a second time for the WHERE clause
				if (value.getSeq() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindLong(5, value.getSeq());
				}
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM KeywordHistory";
				return _query;
			}
		};
		this.deleteByKeywordStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM KeywordHistory WHERE LTRIM(RTRIM(LOWER(keyword))) = LTRIM(RTRIM(LOWER(?)))";
				return _query;
			}
		};
		this.deleteByKeywordAndTypeStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM KeywordHistory WHERE LTRIM(RTRIM(LOWER(keyword))) = LTRIM(RTRIM(LOWER(?))) AND type = ?";
				return _query;
			}
		};
	}

	// Reports no type converters, because every column maps straight to a String or an Integer.
	public static List getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public Single<List<KeywordHistory>> getRecentHistory() {
		final String _sql = "SELECT * from KeywordHistory ORDER BY seq DESC LIMIT 20";
		// Pooled query with no arguments; it is released in finalize, not after the read, so the
		// Single can run it again on each subscription.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return RxRoom.createSingle(new Callable<List<KeywordHistory>>() {
			@Override
			public List<KeywordHistory> call() throws Exception {
				// The cursor is closed in finally, so a failed column lookup or mapping does not
				// leave it open.
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					// Column positions are looked up by name once, before the loop; a missing
					// column throws instead of reading the wrong index.
					final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
					final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
					// Sized to the row count, which the LIMIT keeps at 20 or fewer.
					final List<KeywordHistory> _result = new ArrayList<KeywordHistory>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final KeywordHistory _item;
						final String _tmpKeyword;
						if (_cursor.isNull(_cursorIndexOfKeyword)) {
							_tmpKeyword = null;
						} else {
							_tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
						}
						final String _tmpDate;
						if (_cursor.isNull(_cursorIndexOfDate)) {
							_tmpDate = null;
						} else {
							_tmpDate = _cursor.getString(_cursorIndexOfDate);
						}
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						// The constructor takes only keyword, date and type, so seq is read
						// afterwards and set through setSeq.
						_item = new KeywordHistory(_tmpKeyword,_tmpDate,_tmpType);
						final Integer _tmpSeq;
						if (_cursor.isNull(_cursorIndexOfSeq)) {
							_tmpSeq = null;
						} else {
							// A NULL seq stays null instead of being read as a number.
							_tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
						}
						_item.setSeq(_tmpSeq);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Returns the pooled query once the callable is garbage-collected, tying its
				// lifetime to the Single.
				_statement.release();
			}
		});
	}

	@Override
	public Completable deleteByKeyword(final String keyword) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// Binding happens inside call, so the keyword captured when the method ran is
				// bound again on each subscription.
				final SupportSQLiteStatement _stmt = deleteByKeywordStatement.acquire();
				int _argIndex = 1;
				if (keyword == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, keyword);
				}
				// If executeUpdateDelete throws, setTransactionSuccessful is skipped and
				// endTransaction rolls the delete back.
				database.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
					// Released only after the transaction ends, which frees the shared statement
					// for the next delete.
					deleteByKeywordStatement.release(_stmt);
				}
			}
		});
	}

	@Override
	public Single<List<KeywordHistory>> getHistoryByType(String type) {
		final String _sql = "SELECT * from KeywordHistory where type = ? ORDER BY seq DESC LIMIT 20";
		// The type is bound here, when the Single is built, so every subscription queries that
		// same type; a null type binds NULL, and because type = NULL is never true in SQL, the
		// result is an empty list.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (type == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, type);
		}
		return RxRoom.createSingle(new Callable<List<KeywordHistory>>() {
			@Override
			public List<KeywordHistory> call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
					final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
					final List<KeywordHistory> _result = new ArrayList<KeywordHistory>(_cursor.getCount());
					while(_cursor.moveToNext()) {
						final KeywordHistory _item;
						final String _tmpKeyword;
						if (_cursor.isNull(_cursorIndexOfKeyword)) {
							_tmpKeyword = null;
						} else {
							_tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
						}
						final String _tmpDate;
						if (_cursor.isNull(_cursorIndexOfDate)) {
							_tmpDate = null;
						} else {
							_tmpDate = _cursor.getString(_cursorIndexOfDate);
						}
						final String _tmpType;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmpType = null;
						} else {
							_tmpType = _cursor.getString(_cursorIndexOfType);
						}
						_item = new KeywordHistory(_tmpKeyword,_tmpDate,_tmpType);
						final Integer _tmpSeq;
						if (_cursor.isNull(_cursorIndexOfSeq)) {
							_tmpSeq = null;
						} else {
							_tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
						}
						_item.setSeq(_tmpSeq);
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
	public Completable deleteByKeywordAndType(final String keyword, final String type) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = deleteByKeywordAndTypeStatement.acquire();
				int _argIndex = 1;
				if (keyword == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, keyword);
				}
				// Argument indexes follow the placeholders: 1 is the keyword and 2 is the type.
				_argIndex = 2;
				if (type == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, type);
				}
				database.beginTransaction();
				try {
					// With a null type nothing matches type = NULL, so no row is deleted even if
					// the keyword matches.
					_stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
					deleteByKeywordAndTypeStatement.release(_stmt);
				}
			}
		});
	}

	@Override
	public Completable deleteAll() {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
				database.beginTransaction();
				try {
					// Removes every row; the Completable completes without reporting how many rows
					// went.
					_stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
					deleteAllStatement.release(_stmt);
				}
			}
		});
	}

	@Override
	public Completable insert(final KeywordHistory history) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				database.beginTransaction();
				try {
					// INSERT OR IGNORE silently drops a conflicting row, so the Completable still
					// completes normally in that case.
					insertAdapter.insert(history);
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
				}
			}
		});
	}
}
