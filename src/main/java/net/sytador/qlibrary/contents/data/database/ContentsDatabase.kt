/*
 * Keeps a single Room database in Contents.db for Contents entities, reached through ContentsDao.
 * getInstance creates it lazily under a lock and then reuses it, and upgrades with no migration
 * path discard the stored data.
 */
package net.sytador.qlibrary.contents.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import contents.dao.ContentsDao
import net.sytador.common.data.models.contents.Contents

@Database(entities = [Contents::class], version = 2, exportSchema = false)
abstract class ContentsDatabase : RoomDatabase() {

    abstract fun contentsDao(): ContentsDao

    companion object {

        private var instance: ContentsDatabase? = null

        @Synchronized
        fun getInstance(context: Context): ContentsDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    ContentsDatabase::class.java, "Contents.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return requireNotNull(instance)
        }
    }

}
