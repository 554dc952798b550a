package net.sytador.common.main.recentHistory.database

import android.annotation.SuppressLint
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.data.models.interest.InterestItemListEntity

@Dao
interface InterestItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(interestItem: InterestItemListEntity)

    @Update
    fun update(interestItem: InterestItemListEntity)


    /**
     * Newest entries come first, because seq only grows.
     */
    @Query("SELECT * FROM InterestItemList ORDER BY seq DESC")
    fun getInterest(): Single<List<InterestItemListEntity>>

    @Query("SELECT * FROM InterestItemList")
    fun getInterestList(): List<InterestItemListEntity>

    /**
     * Only rows still marked 'N' are returned, newest first. Rows migrated from version 4 start as
     * 'N', so all of them appear here.
     */
    @Query("SELECT * FROM InterestItemList WHERE isValid = 'N' ORDER BY seq DESC")
    fun getNeededUpdateInterestList(): List<InterestItemListEntity>


    @Query("SELECT * FROM InterestItemList WHERE code = :code")
    fun getSameItemCodeInterestList(code: String): List<InterestItemListEntity>

    /**
     * This only builds a Completable, and nothing is deleted until it is subscribed. An empty
     * itemType also matches rows whose type is null. delete() below runs at once.
     */
    @Query("DELETE FROM InterestItemList WHERE (code = :code AND (type = :itemType OR (:itemType = '' AND type IS NULL)))")
    fun deleteInterestItem(code: String, itemType: String): Completable

    @Query("SELECT EXISTS(SELECT 1 FROM InterestItemList WHERE  type = :itemType)")
    fun isSameItemType(itemType: String): Boolean


    @Query("DELETE FROM InterestItemList WHERE type = :itemType")
    fun deleteByType(itemType: String)

    @Query("DELETE FROM InterestItemList WHERE (code = :code AND type = :itemType)")
    fun delete(code: String, itemType: String)

    @Query("DELETE FROM InterestItemList")
    fun deleteAll(): Completable

    /**
     *  Replaces an existing entry with the same code and type, otherwise inserts the item.
     */
    @SuppressLint("CheckResult")
    @Transaction
    fun insertInterestItem(interestItemEntity: InterestItemListEntity) {
        // Every row carries its own seq, so a clash on code and type is not a key conflict. The
        // earlier row must be removed by hand for REPLACE to have an effect.
        val interestState = setInterestState(this, interestItemEntity)
        when (interestState) {
            InterestItemState.SAME_ITEM -> {
                // A null code or type is matched as an empty string; an empty type also finds
                // rows stored with a null type.
                deleteInterestItem(interestItemEntity.code ?: "", interestItemEntity.type
                        ?: "").subscribe {
                    // The insert runs only after the delete completes. Moving it outside the
                    // callback would let the old and new rows both exist.
                    insert(interestItemEntity)
                }
            }
            InterestItemState.DIFFERENT_ITEM, InterestItemState.DIFFERENT_TYPE -> {
                insert(interestItemEntity)
            }
        }
    }

    /**
     * Returns DIFFERENT_ITEM when no row has this code, SAME_ITEM when one of those rows has an
     * equal type, and DIFFERENT_TYPE otherwise.
     */
    private fun setInterestState(dao: InterestItemDao, interestItemEntity: InterestItemListEntity): InterestItemState {
        dao.getSameItemCodeInterestList(interestItemEntity.code ?: "").also { list ->
            if (list.isEmpty()) return InterestItemState.DIFFERENT_ITEM
            else {
                list.find { it.type == interestItemEntity.type }?.also {
                    return InterestItemState.SAME_ITEM
                }
                return InterestItemState.DIFFERENT_TYPE
            }
        }
    }
}
