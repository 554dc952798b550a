/*
 * Provides one Room database per process, stored in ContentsData.db, holding ContentsData rows
 * reached through ContentsDataDao. Callers get it only through getInstance, which builds it on the
 * first call and returns that same object afterwards.
 */
package net.sytador.qlibrary.contents.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import contents.dao.ContentsDataDao
import net.sytador.common.data.models.contents.ContentsData

@Database(entities = [ContentsData::class], version = 3, exportSchema = true)
abstract class ContentsDataDatabase : RoomDatabase() {
    abstract fun contentsDataDao(): ContentsDataDao

    companion object {
        private var instance: ContentsDataDatabase? = null

        /**
         * Locks on the companion object, so two threads arriving together cannot both see null and
         * build two databases. Using the application context keeps no Activity alive in the static
         * field.
         */
        @Synchronized
        fun getInstance(context: Context): ContentsDataDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    ContentsDataDatabase::class.java, "ContentsData.db"
                )
                    .addMigrations(MIGRATION_2_3)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            // The field is a mutable var, so it cannot be smart-cast; requireNotNull gives the
            // non-null return type.
            return requireNotNull(instance)
        }

        private val MIGRATION_2_3 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'ContentsData' ADD COLUMN 'time' STRING")
            }
        }
    }
}
