/*
 * Reads and writes the RecentHistory table through Room. An insert replaces a row whose key
 * clashes. The Single read emits the first row of the seq-descending query, so the highest seq,
 * and errors if the table is empty. The plain list read runs on the calling thread, and clearing
 * the table happens only once the Completable is subscribed.
 */
package net.sytador.common.main.recentHistory.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single
import net.sytador.common.data.models.recent.RecentHistoryEntity

@Dao
interface RecentHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentHistoryEntity: RecentHistoryEntity)

    @Update
    fun update(vararg histories: RecentHistoryEntity)

    @Query("SELECT * FROM RecentHistory ORDER BY seq DESC")
    fun getRecentHistory(): Single<RecentHistoryEntity>

    @Query("SELECT * FROM RecentHistory")
    fun getAll(): List<RecentHistoryEntity>


    @Query("DELETE FROM RecentHistory")
    fun deleteAll(): Completable
}
