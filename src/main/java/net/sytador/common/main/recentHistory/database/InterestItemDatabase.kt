/*
 * Room database at schema version 8 holding the InterestItemList entity; GarraVia lists pass
 * through InterestItemConverters, and InterestItemDao reads and writes the table.
 */
package net.sytador.common.main.recentHistory.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.sytador.common.data.models.interest.InterestItemListEntity

@TypeConverters(InterestItemConverters::class)
@Database(entities = [InterestItemListEntity::class], version = 8, exportSchema = true)
abstract class InterestItemDatabase : RoomDatabase() {
    abstract fun interestItemDao(): InterestItemDao
}
