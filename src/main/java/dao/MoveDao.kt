package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe
import net.sytador.common.move.data.models.MoveDataEntity

/** Cached move shop JSON in the movedata table, keyed by the hash of its request key. */
@Dao
interface MoveDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MoveDataEntity)

    @Query("SELECT * FROM movedata WHERE id = :id")
    fun findByKey(id: Int): Maybe<MoveDataEntity>

    @Query("DELETE FROM movedata WHERE id IN (:ids)")
    fun deleteByKeys(ids: List<Int>)

    @Query("DELETE FROM movedata")
    fun deleteAll()
}
