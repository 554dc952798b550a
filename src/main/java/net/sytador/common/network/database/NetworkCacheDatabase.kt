/*
 * Declares the Room database with a single NetworkCacheEntity table at schema version 1. Field
 * types are mapped through Converters, and Room generates the body of the DAO accessor.
 */
package net.sytador.common.network.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.cache.NetworkCacheDao
import converters.Converters

import net.sytador.common.data.models.NetworkCacheEntity

@Database(entities = [NetworkCacheEntity::class], version = NetworkCacheDatabase.DATABASE_VERSION, exportSchema = false)
@TypeConverters(Converters::class)
abstract class NetworkCacheDatabase : RoomDatabase() {

    abstract fun networkCacheDao(): NetworkCacheDao

    companion object {
        const val DATABASE_VERSION = 1
    }
}
