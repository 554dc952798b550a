/*
 * Upgrades schema 1 to 2 by adding two non-null columns with defaults, so existing rows stay
 * valid; JvmName exposes it to Java as RecentHistoryItemInfoDatabaseKt.
 */
@file:JvmName("RecentHistoryItemInfoDatabaseKt")

package net.sytador.common.main.recentHistory.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val RECENT_HISTORY_ITEM_MIGRATION_1_2 = object : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'RecentHistoryItemInfoEntity' ADD COLUMN skuMappingCnt INT NOT NULL DEFAULT 0 ")
        database.execSQL("ALTER TABLE 'RecentHistoryItemInfoEntity' ADD COLUMN prStickerImgLink TEXT NOT NULL DEFAULT '' ")
    }
}
