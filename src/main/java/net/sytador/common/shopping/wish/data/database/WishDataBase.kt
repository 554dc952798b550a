/*
 * Room database holding wish goods and wish group entities at schema version 2, with no schema
 * export; columns are converted through WishJsonConverter, and the two abstract methods let Room
 * supply one DAO per table.
 */
package net.sytador.common.shopping.wish.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.converter.WishGoodsDao
import app.converter.WishGroupDao
import app.converter.WishJsonConverter
import net.sytador.common.data.models.wish.WishGoodsEntity
import net.sytador.common.data.models.wish.WishGroupEntity

@TypeConverters(WishJsonConverter::class)
@Database(entities = [WishGoodsEntity::class, WishGroupEntity::class], version = 2, exportSchema = false)
abstract class WishDataBase : RoomDatabase() {
    abstract fun goodsDao(): WishGoodsDao
    abstract fun groupDao(): WishGroupDao

    companion object
}
