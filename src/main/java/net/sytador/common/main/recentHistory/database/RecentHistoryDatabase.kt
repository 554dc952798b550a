/*
 * Room database at version 1 with one RecentHistoryEntity table and no exported schema;
 * RecentHistoryItemConverters maps its item lists to JSON, and recentHistoryDao gives access.
 */
package net.sytador.common.main.recentHistory.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.sytador.common.data.models.recent.RecentHistoryEntity

@TypeConverters(RecentHistoryItemConverters::class)
@Database(entities = [RecentHistoryEntity::class], version = 1, exportSchema = false)
abstract class RecentHistoryDatabase : RoomDatabase() {
    abstract fun recentHistoryDao(): RecentHistoryDao
}
