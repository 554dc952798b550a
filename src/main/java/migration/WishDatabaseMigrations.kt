package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema steps of WishList.db (WishDataBase, version 2). Version 2 adds the wish_groups table
 * beside wish_goods; its columns are those WishDataBase_Impl creates.
 */
object WishDatabaseMigrations {

    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `wish_groups` (`groupId` INTEGER NOT NULL, `groupName` TEXT, `itemCnt` INTEGER NOT NULL, `defaultYn` TEXT, `itemImgList` TEXT, `lastItemInfo` TEXT, `refreshYn` TEXT, `shareUrl` TEXT, PRIMARY KEY(`groupId`))")
        }
    }

    @JvmStatic
    fun getAllMigrations(): Array<Migration> = arrayOf(MIGRATION_1_2)
}
