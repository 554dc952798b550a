/*
 * Opens the Room wish database and hands out its goods and group DAOs; both DAO functions take the
 * database, so provideWishDatabase must run first.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.converter.WishGoodsDao
import app.converter.WishGroupDao
import migration.WishDatabaseMigrations
import net.sytador.common.shopping.wish.data.database.WishDataBase

class WishDatabaseModule {

    fun provideWishDatabase(application: Application): WishDataBase {
        // All migrations from WishDatabaseMigrations are registered so an existing WishList.db
        // upgrades in place instead of failing to open.
        return Room.databaseBuilder(application, WishDataBase::class.java, "WishList.db")
                .addMigrations(*WishDatabaseMigrations.getAllMigrations())
                .build()
    }

    fun provideWishGoodsDao(wishDataBase: WishDataBase): WishGoodsDao {
        return wishDataBase.goodsDao()
    }

    fun provideWishGroupsDao(wishDataBase: WishDataBase): WishGroupDao {
        return wishDataBase.groupDao()
    }
}
