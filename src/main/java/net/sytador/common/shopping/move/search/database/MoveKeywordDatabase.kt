/*
 * Room database holding MoveKeywordHistory rows, reached through getKeywordDao.
 */
package net.sytador.common.shopping.move.search.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.MoveKeywordDao
import net.sytador.common.move.data.models.search.MoveKeywordHistory

/**
 * Schema version 1, with no exported schema file.
 */
@Database(entities = [MoveKeywordHistory::class], version = 1, exportSchema = false)
abstract class MoveKeywordDatabase : RoomDatabase() {
    abstract fun getKeywordDao(): MoveKeywordDao
}
