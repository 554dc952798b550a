@file:JvmName("DatabaseMigrations")

package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room database migrations with the queries for each version.
 */
val keywordTypeMigration = object: Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'KeywordHistory' ADD COLUMN type TEXT NOT NULL DEFAULT '' ")
    }
}
