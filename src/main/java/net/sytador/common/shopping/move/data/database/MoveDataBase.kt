/*
 * Room database with one table for MoveDataEntity at schema version 1, which hands out a MoveDao
 * for reading and writing it.
 */
package net.sytador.common.shopping.move.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import net.sytador.common.move.data.models.MoveDataEntity
import dao.MoveDao

@Database(entities = [MoveDataEntity::class], version = 1, exportSchema = false)
abstract class MoveDataBase : RoomDatabase(){

    abstract fun getMoveDataDao(): MoveDao

    companion object
}
