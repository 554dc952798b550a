/*
 * Stores and reads searched keywords in the MoveKeywordHistory table through Room, returning
 * RxJava types so no SQL runs until a caller subscribes. The constructor builds one insert adapter
 * and two shared delete statements, and every call reuses them. Each write runs inside its own
 * transaction. Reads turn cursor rows into MoveKeywordHistory objects, highest seq first.
 */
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import dao.MoveKeywordDao;
import net.sytador.common.move.data.models.search.MoveKeywordHistory;

/**
 * Room's implementation of MoveKeywordDao over the MoveKeywordHistory table of MoveKeywordDatabase
 * (keyword, date, seq).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MoveKeywordDaoImpl implements MoveKeywordDao {
	private final RoomDatabase database;

	// Writes with INSERT OR REPLACE, so a new row that clashes with an existing primary or unique
	// key replaces that row instead of failing.
	private final EntityInsertionAdapter<MoveKeywordHistory> insertAdapter;

	// Compiled once and handed out through acquire and release; a use that is not released makes
	// the next call compile a fresh statement instead of reusing this one.
	private final SharedSQLiteStatement deleteByKeywordStatement;

	private final SharedSQLiteStatement deleteAllStatement;

	public MoveKeywordDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter<MoveKeywordHistory>(database) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `MoveKeywordHistory` (`keyword`,`date`,`seq`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MoveKeywordHistory value) {
				stmt.bindString(1, value.getKeyword());
				stmt.bindString(2, value.getDate());
				// A null seq is stored as SQL NULL, because bindLong takes a primitive and cannot
				// carry null.
				if (value.getSeq() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, value.getSeq());
				}
			}
		};
		this.deleteByKeywordStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM MoveKeywordHistory WHERE keyword = ?";
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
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
		// The query object is acquired once per getAll call and shared by every subscription to
		// the returned Single; it returns to Room's pool only in finalize below. With ORDER BY seq
		// DESC, SQLite puts rows whose seq is NULL last.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MoveKeywordHistory ORDER BY seq DESC", 0);
		return RxRoom.createSingle(new Callable<List<MoveKeywordHistory>>() {
			@Override
			public List<MoveKeywordHistory> call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
					final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
					final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
					final List<MoveKeywordHistory> _result = new ArrayList<MoveKeywordHistory>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MoveKeywordHistory _item = new MoveKeywordHistory(_cursor.getString(_cursorIndexOfKeyword),
								_cursor.getString(_cursorIndexOfDate));
						// isNull is checked first because getInt would turn a NULL seq into 0.
						_item.setSeq(_cursor.isNull(_cursorIndexOfSeq) ? null : _cursor.getInt(_cursorIndexOfSeq));
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closing in finally frees the cursor even when a column is missing and
					// getColumnIndexOrThrow throws.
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
			public Void call() throws Exception {
				// setTransactionSuccessful must run before endTransaction; if insert throws, it is
				// skipped and the transaction rolls back.
				database.beginTransaction();
				try {
					insertAdapter.insert(history);
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
				}
			}
		});
	}

	@Override
	public Completable deleteByKeyword(final String keyword) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// The keyword is bound before the transaction starts, and the statement is
				// released only after the transaction ends, so the next call can take the same
				// compiled statement.
				final SupportSQLiteStatement _stmt = deleteByKeywordStatement.acquire();
				_stmt.bindString(1, keyword);
				database.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
					deleteByKeywordStatement.release(_stmt);
				}
			}
		});
	}

	@Override
	public Completable deleteAll() {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// There is no WHERE clause, so every row is deleted; on an empty table the
				// statement simply deletes nothing.
				final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
				database.beginTransaction();
				try {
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
}
