/*
 * Room database holding only RecentHistoryItemInfoEntity at schema version 2 and handing out its
 * DAO.
 */
package net.sytador.common.main.recentHistory.database

import androidx.room.Database
import androidx.room.RoomDatabase

import net.sytador.common.data.models.recent.RecentHistoryItemInfoEntity

@Database(entities = [RecentHistoryItemInfoEntity::class], version = 2, exportSchema = false)
abstract class RecentHistoryItemInfoDatabase: RoomDatabase() {
    abstract fun recentHistoryItemInfoDao(): RecentHistoryItemInfoDao
}
