/*
 * Room generates the SQL for these calls, and each one returns an Rx type, so nothing reads or
 * writes the table until that type is subscribed.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.move.data.models.search.MoveKeywordHistory

/** Search keywords typed in the move shop, newest first. */
@Dao
interface MoveKeywordDao {

    @Query("SELECT * FROM MoveKeywordHistory ORDER BY seq DESC")
    fun getAll(): Single<List<MoveKeywordHistory>>

    /**
     * REPLACE overwrites a row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: MoveKeywordHistory): Completable

    /**
     * The match is on the exact keyword text and removes every row that has it.
     */
    @Query("DELETE FROM MoveKeywordHistory WHERE keyword = :keyword")
    fun deleteByKeyword(keyword: String): Completable

    @Query("DELETE FROM MoveKeywordHistory")
    fun deleteAll(): Completable
}
