/*
 * Implements the network cache queries on a Room database as RxJava types that touch the database
 * only when subscribed. getResult binds api and params into a pooled query and emits the stored
 * result text, or signals an error when no usable value is found. Writes run inside a transaction:
 * inserts go through an adapter that replaces conflicting rows, and deletes reuse shared compiled
 * statements that are released after each run.
 */
package app.cache;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.sytador.common.data.models.NetworkCacheEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkCacheDaoImpl implements NetworkCacheDao {
	private final RoomDatabase database;

	// Binds api, params and result at indexes 1 to 3 of an INSERT OR REPLACE.
	private final EntityInsertionAdapter insertAdapter;

	private final SharedSQLiteStatement deleteAllStatement;

	// Delete keyed by the same api and params pair that getResult reads by.
	private final SharedSQLiteStatement deleteByApiAndParamsStatement;

	private final SharedSQLiteStatement deleteByApiStatement;

	public NetworkCacheDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter<NetworkCacheEntity>(database) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `network_cache` (`api`,`params`,`result`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, NetworkCacheEntity value) {
				if (value.getApi() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getApi());
				}
				if (value.getParams() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getParams());
				}
				if (value.getResult() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getResult());
				}
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM network_cache";
				return _query;
			}
		};
		this.deleteByApiAndParamsStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM network_cache WHERE (api = ? AND params = ?)";
				return _query;
			}
		};
		this.deleteByApiStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM network_cache WHERE api = ?";
				return _query;
			}
		};
	}

	public static List getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public Completable deleteByApi(final String api) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				final SupportSQLiteStatement _stmt = deleteByApiStatement.acquire();
				int _argIndex = 1;
				// A null api binds NULL, and api = NULL matches no row, so the delete then removes
				// nothing.
				if (api == null) {
					_stmt.bindNull(_argIndex);
				} else {
					_stmt.bindString(_argIndex, api);
				}
				// A throw from executeUpdateDelete skips setTransactionSuccessful, so
				// endTransaction rolls the delete back.
				database.beginTransaction();
				try {
					_stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
					// Released after the transaction ends so the shared statement can serve the
					// next call.
					deleteByApiStatement.release(_stmt);
				}
			}
		});
	}

	@Override
	public Completable insert(final NetworkCacheEntity networkCacheEntity) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				database.beginTransaction();
				try {
					// Under REPLACE, saving a key that already exists swaps the old row for the
					// new one instead of aborting.
					insertAdapter.insert(networkCacheEntity);
					database.setTransactionSuccessful();
					return null;
				} finally {
					database.endTransaction();
				}
			}
		});
	}

	@Override
	public Single<String> getResult(final String api, final String params) {
		final String _sql = "SELECT result FROM network_cache WHERE (api = ? AND params = ?)";
		// Both arguments are bound now, so each subscription reads the pair given when the Single
		// was built.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		if (api == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, api);
		}
		_argIndex = 2;
		if (params == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, params);
		}
		return RxRoom.createSingle(new Callable<String>() {
			@Override
			public String call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final String _result;
					// Only the first row is read; any further matches are ignored.
					if(_cursor.moveToFirst()) {
						if (_cursor.isNull(0)) {
							_result = null;
						} else {
							_result = _cursor.getString(0);
						}
					} else {
						_result = null;
					}
					// A missing row and a stored NULL result both end here, so the caller sees
					// EmptyResultSetException either way; for example, an api and params pair that
					// was never cached errors instead of emitting.
					if (_result == null) {
						throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Returns the pooled query once the callable is garbage-collected.
				_statement.release();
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
					// Clears the whole cache in one statement inside the transaction.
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
