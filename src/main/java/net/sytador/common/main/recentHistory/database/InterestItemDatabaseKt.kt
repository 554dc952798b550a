/*
 * Room migrations take an InterestItemList table from schema version 1 to 8, one version per step,
 * and gather them in one array at the end. Most steps append columns, and those marked NOT NULL
 * get text defaults so existing rows are filled. Step 6 to 7 rebuilds the table so every column
 * but seq may hold null, and step 7 to 8 then appends nullable columns. The database class
 * declares version 8, so a new schema needs both a higher number there and a new migration here.
 */
@file:JvmName("InterestItemDatabaseKt")

package net.sytador.common.main.recentHistory.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given; the '' default is
 * also what existing rows receive.
 */
val INTEREST_ITEM_MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN prLabelPriceText TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN prLabelTextColor TEXT NOT NULL DEFAULT '' ")
    }
}

/**
 * An empty step still gives Room a path from 2 to 3; with no migration covering that step, opening
 * a version 2 database fails unless destructive fallback is enabled.
 */
val INTEREST_ITEM_MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No schema change.
    }
}

val INTEREST_ITEM_MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN goodsSvcType TEXT NOT NULL DEFAULT '' ")
    }
}

/**
 * Besides empty strings, mileagePrice and prSuperPoint default to the text '0', and soldOutYn and
 * isValid default to 'N'. Since getNeededUpdateInterestList selects isValid = 'N', every row
 * carried over by this step is later returned by it.
 */
val INTEREST_ITEM_MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN skuMappingCnt TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN discountInfoText TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN prPointTextColor TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN mileagePrice TEXT NOT NULL DEFAULT '0' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN prSuperPoint TEXT NOT NULL DEFAULT '0' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN prPointIconImage TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN soldOutYn TEXT NOT NULL DEFAULT 'N' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN isValid TEXT NOT NULL DEFAULT 'N' ")
    }
}

/**
 * Same pattern as 4 to 5: reviewCount and reviewPoint get the text '0', and the other new columns
 * get an empty string.
 */
val INTEREST_ITEM_MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN viewedDt TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN groupCtg TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN lCtg TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN mCtg TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN sCtg TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN brandCountry TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN reviewCount TEXT NOT NULL DEFAULT '0' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN reviewPoint TEXT NOT NULL DEFAULT '0' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN tid TEXT NOT NULL DEFAULT '' ")
    }
}

/**
 * SQLite's ALTER TABLE cannot drop a NOT NULL constraint, so this step creates
 * NewInterestItemList, copies the rows, drops the old table and renames the new one, in that
 * order.
 */
val INTEREST_ITEM_MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Recreate the table with nullable columns and copy the existing rows into it
        val createFull = ("CREATE TABLE NewInterestItemList (\n"
                + "seq INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                + "code TEXT,\n"
                + "title TEXT,\n"
                + "type TEXT,\n"
                + "finalPrice TEXT,\n"
                + "finalPriceTextColor TEXT,\n"
                + "adultYn TEXT,\n"
                + "connectUrl TEXT,\n"
                + "url TEXT,\n"
                + "prStickerImgLink TEXT,\n"
                + "prPromotionType TEXT,\n"
                + "prStickerTxtTitle TEXT,\n"
                + "prStickerTxtTitleColor TEXT,\n"
                + "garraVia TEXT ,\n"
                + "prLabelPriceText TEXT,\n"
                + "prLabelTextColor TEXT,\n"
                + "goodsSvcType TEXT,\n"
                + "skuMappingCnt TEXT,\n"
                + "discountInfoText TEXT,\n"
                + "mileagePrice TEXT,\n"
                + "prSuperPoint TEXT,\n"
                + "prPointIconImage TEXT,\n"
                + "prPointTextColor TEXT,\n"
                + "soldOutYn TEXT,\n"
                + "isValid TEXT,\n"
                + "viewedDt TEXT,\n"
                + "groupCtg TEXT,\n"
                + "lCtg TEXT,\n"
                + "mCtg TEXT,\n"
                + "sCtg TEXT,\n"
                + "brandCountry TEXT,\n"
                + "reviewCount TEXT,\n"
                + "reviewPoint TEXT,\n"
                + "tid TEXT\n"
                + ")")

        // Creating the table under a temporary name keeps the old table readable for the copy
        // below.
        database.execSQL(createFull)

        // Columns are named on both sides, so the copy does not rely on physical column order,
        // which differs: prPointTextColor was appended right after discountInfoText in 4 to 5 but
        // sits after prPointIconImage here. Copying seq keeps each row's key and the seq DESC
        // order the DAO reads by.
        val insertOldData = ("INSERT INTO NewInterestItemList (\n"
                + "seq ,\n"
                + "code ,\n"
                + "title ,\n"
                + "type ,\n"
                + "finalPrice ,\n"
                + "finalPriceTextColor ,\n"
                + "adultYn ,\n"
                + "connectUrl ,\n"
                + "url ,\n"
                + "prStickerImgLink ,\n"
                + "prPromotionType ,\n"
                + "prStickerTxtTitle ,\n"
                + "prStickerTxtTitleColor ,\n"
                + "garraVia ,\n"
                + "prLabelPriceText ,\n"
                + "prLabelTextColor ,\n"
                + "goodsSvcType ,\n"
                + "skuMappingCnt ,\n"
                + "discountInfoText ,\n"
                + "mileagePrice ,\n"
                + "prSuperPoint ,\n"
                + "prPointIconImage ,\n"
                + "prPointTextColor ,\n"
                + "soldOutYn ,\n"
                + "isValid ,\n"
                + "viewedDt ,\n"
                + "groupCtg ,\n"
                + "lCtg ,\n"
                + "mCtg ,\n"
                + "sCtg ,\n"
                + "brandCountry ,\n"
                + "reviewCount ,\n"
                + "reviewPoint ,\n"
                + "tid\n"
                + ")\n"
                + "SELECT seq ,\n"
                + "code ,\n"
                + "title ,\n"
                + "type ,\n"
                + "finalPrice ,\n"
                + "finalPriceTextColor ,\n"
                + "adultYn ,\n"
                + "connectUrl ,\n"
                + "url ,\n"
                + "prStickerImgLink ,\n"
                + "prPromotionType ,\n"
                + "prStickerTxtTitle ,\n"
                + "prStickerTxtTitleColor ,\n"
                + "garraVia ,\n"
                + "prLabelPriceText ,\n"
                + "prLabelTextColor ,\n"
                + "goodsSvcType ,\n"
                + "skuMappingCnt ,\n"
                + "discountInfoText ,\n"
                + "mileagePrice ,\n"
                + "prSuperPoint ,\n"
                + "prPointIconImage ,\n"
                + "prPointTextColor ,\n"
                + "soldOutYn ,\n"
                + "isValid ,\n"
                + "viewedDt ,\n"
                + "groupCtg ,\n"
                + "lCtg ,\n"
                + "mCtg ,\n"
                + "sCtg ,\n"
                + "brandCountry ,\n"
                + "reviewCount ,\n"
                + "reviewPoint ,\n"
                + "tid FROM InterestItemList")

        database.execSQL(insertOldData)

        // Dropping only after the copy keeps the rows, and it frees the name InterestItemList for
        // the rename below.
        val removeOldDB = "DROP TABLE InterestItemList"
        database.execSQL(removeOldDB)

        val renameTable = "ALTER TABLE NewInterestItemList RENAME TO InterestItemList"

        // After the rename, the rebuilt table answers to the name every InterestItemDao query
        // uses.
        database.execSQL(renameTable)
    }
}

/**
 * Unlike the earlier steps, these columns lack NOT NULL, in line with the nullable layout from 6
 * to 7; existing rows still receive '' from each DEFAULT.
 */
val INTEREST_ITEM_MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN priceDetailPopupYn TEXT DEFAULT '' ")

        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN guaranteeText TEXT DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN guaranteeTextColor TEXT DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN guaranteeImageUrl TEXT DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN guaranteeImageUrlDark TEXT DEFAULT '' ")
        database.execSQL("ALTER TABLE 'InterestItemList' ADD COLUMN guaranteeDay TEXT DEFAULT '' ")
    }
}

/**
 * When this array is passed to the database builder, Room picks migrations by their start and end
 * versions, so a database at any version from 1 to 7 can reach 8 through this chain.
 */
val INTEREST_MIGRATION_LIST = arrayOf(INTEREST_ITEM_MIGRATION_1_2, INTEREST_ITEM_MIGRATION_2_3, INTEREST_ITEM_MIGRATION_3_4, INTEREST_ITEM_MIGRATION_4_5,
        INTEREST_ITEM_MIGRATION_5_6, INTEREST_ITEM_MIGRATION_6_7, INTEREST_ITEM_MIGRATION_7_8)
