/*
 * Room DAO for the recently viewed goods table. Its write path is insertRecentHistoryItemInfo,
 * which first purges rows older than 14 days. It then either removes an existing row with the same
 * goodsCode, or, once 30 or more rows exist, removes one row before inserting. Deletes return
 * Completable and run only when subscribed, so each insert is nested in a delete's success
 * callback. Counts, lookups and inserts run synchronously on the calling thread.
 */
package net.sytador.common.main.recentHistory.database

import android.annotation.SuppressLint

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable

import logging.Logger

import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity

@Dao
interface RecentHistoryItemInfoDao {

    /**
     * REPLACE overwrites any row that clashes on a key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentHistoryItemInfoEntity: RecentHistoryItemInfoEntity)

    @Query("SELECT * FROM RecentHistoryItemInfoEntity")
    fun getRecentHistoryItemInfo(): MutableList<RecentHistoryItemInfoEntity>

    @Query("DELETE FROM RecentHistoryItemInfoEntity WHERE goodsCode = :goodsCode")
    fun deleteByGoodsCode(goodsCode: String) : Completable

    @Query("DELETE FROM RecentHistoryItemInfoEntity WHERE goodsCode IN (:goodsCodes)")
    fun deleteByGoodsCodes(goodsCodes: List<String>): Completable

    @Query("DELETE FROM RecentHistoryItemInfoEntity")
    fun deleteAll() : Completable

    @SuppressLint("CheckResult")
    @Transaction
    fun insertRecentHistoryItemInfo(recentHistoryItemInfoEntity: RecentHistoryItemInfoEntity) {
        // Every later step waits for this purge to complete, so expired rows never count toward
        // the 30-row cap.
        deleteOlderThan14Days().subscribe({
            if (hasGoodsCode(recentHistoryItemInfoEntity.goodsCode)) {
                deleteByGoodsCode(recentHistoryItemInfoEntity.goodsCode).subscribe {
                    insert(recentHistoryItemInfoEntity)
                }
            } else {
                val itemCount = getHistoryItemCount()
                // Example: with 30 rows stored and a new goodsCode, one row is deleted and the
                // insert brings the table back to 30.
                if (itemCount >= 30) {
                    // sample : 저장된 item이 31개일 경우 -> 30개 제한이므로 가장 오래된 최상위 1개만 삭제
                    val list = getRecentHistoryItemInfo()
                    deleteByGoodsCode(list.first().goodsCode).subscribe {
                        insert(recentHistoryItemInfoEntity)
                    }
                } else {
                    insert(recentHistoryItemInfoEntity)
                }
            }
        }) {
            // If the purge fails, the error is only logged and nothing is inserted.
            Logger.d(it)
        }
    }

    @Query("SELECT COUNT(*) FROM RecentHistoryItemInfoEntity")
    fun getHistoryItemCount(): Int

    /**
     * Both sides are compared as epoch seconds, so dt must be a time string SQLite can parse;
     * strftime yields NULL otherwise and the row is kept.
     */
    @Query("DELETE FROM RecentHistoryItemInfoEntity WHERE strftime('%s', dt) < strftime('%s', 'now', '-14 days')")
    fun deleteOlderThan14Days(): Completable

    @Query("SELECT EXISTS(SELECT 1 FROM RecentHistoryItemInfoEntity WHERE goodsCode = :goodsCode)")
    fun hasGoodsCode(goodsCode: String): Boolean
}
