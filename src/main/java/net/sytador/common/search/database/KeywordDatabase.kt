/*
 * Room database holding one KeywordHistory table at schema version 2, with its rows read and
 * written through the keywordDao accessor.
 */
package net.sytador.common.search.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.cache.KeywordHistoryDao
import net.sytador.common.data.models.KeywordHistory

@Database(entities = [KeywordHistory::class], version = 2, exportSchema = false)
abstract class KeywordDatabase : RoomDatabase() {
    abstract fun keywordDao(): KeywordHistoryDao
}
