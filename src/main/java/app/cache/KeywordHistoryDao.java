/*
 * Declares the queries for the keyword search history: reading the newest twenty rows, overall or
 * for one type, deleting by keyword with or without a type, clearing everything, and inserting a
 * row that is dropped on conflict.
 */
package app.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import net.sytador.common.data.models.KeywordHistory;

@Dao
public interface KeywordHistoryDao {

    @Query("SELECT * from KeywordHistory ORDER BY seq DESC LIMIT 20")
    Single<List<KeywordHistory>> getRecentHistory();

    /**
     * Both sides are lowercased and trimmed of spaces, so a stored "Foo " is deleted by "foo".
     */
    @Query("DELETE FROM KeywordHistory WHERE LTRIM(RTRIM(LOWER(keyword))) = LTRIM(RTRIM(LOWER(:keyword)))")
    Completable deleteByKeyword(String keyword);

    @Query("SELECT * from KeywordHistory where type = :type ORDER BY seq DESC LIMIT 20")
    Single<List<KeywordHistory>> getHistoryByType(String type);

    @Query("DELETE FROM KeywordHistory WHERE LTRIM(RTRIM(LOWER(keyword))) = LTRIM(RTRIM(LOWER(:keyword))) AND type = :type")
    Completable deleteByKeywordAndType(String keyword, String type);

    @Query("DELETE FROM KeywordHistory")
    Completable deleteAll();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insert(KeywordHistory history);
}
