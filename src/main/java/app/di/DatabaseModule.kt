/*
 * Opens the app's Room databases and hands out their DAOs. Each database method builds a new
 * database under a fixed file name on every call, and each DAO method only asks the database
 * passed in for its DAO, so the database must exist first. Three databases allow main-thread
 * queries, three register migrations and two register type converters.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.cache.KeywordHistoryDao
import app.cache.NetworkCacheDao
import app.db.migration.keywordTypeMigration
import dao.MoveKeywordDao
import net.sytador.common.main.recentHistory.database.INTEREST_MIGRATION_LIST
import net.sytador.common.main.recentHistory.database.InterestItemConverters
import net.sytador.common.main.recentHistory.database.InterestItemDao
import net.sytador.common.main.recentHistory.database.InterestItemDatabase
import net.sytador.common.main.recentHistory.database.RECENT_HISTORY_ITEM_MIGRATION_1_2
import net.sytador.common.main.recentHistory.database.RecentHistoryDao
import net.sytador.common.main.recentHistory.database.RecentHistoryDatabase
import net.sytador.common.main.recentHistory.database.RecentHistoryItemConverters
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDatabase
import net.sytador.common.network.database.NetworkCacheDatabase
import net.sytador.common.search.database.KeywordDatabase
import net.sytador.common.shopping.move.search.database.MoveKeywordDatabase

internal class DatabaseModule {

    fun provideNetworkCacheDao(networkCacheDatabase: NetworkCacheDatabase): NetworkCacheDao {
        return networkCacheDatabase.networkCacheDao()
    }

    fun provideNetworkCacheDatabase(application: Application): NetworkCacheDatabase {
        // No migration is added here, so opening this database after a schema version change fails
        // on open.
        val networkCacheDatabase = Room.databaseBuilder(
                application, NetworkCacheDatabase::class.java, "NetworkCache.db"
        ).build()

        return networkCacheDatabase
    }

    fun provideRecentHistoryDao(recentHistoryDatabase: RecentHistoryDatabase): RecentHistoryDao {
        return recentHistoryDatabase.recentHistoryDao()
    }

    fun provideRecentHistoryDatabase(application: Application): RecentHistoryDatabase {
        // The file name is "recentHistoryDao". Renaming it would open a new, empty database and
        // leave the old data in the old file.
        val recentHistoryDatabase = Room.databaseBuilder(
                application,
                RecentHistoryDatabase::class.java, "recentHistoryDao"
                ).allowMainThreadQueries()
                .addTypeConverter(RecentHistoryItemConverters())
                .build()

        return recentHistoryDatabase
    }

    fun provideRecentHistoryItemInfoDao(
            recentHistoryItemListDatabase: RecentHistoryItemInfoDatabase): RecentHistoryItemInfoDao {

        return recentHistoryItemListDatabase.recentHistoryItemInfoDao()
    }

    fun provideRecentHistoryItemInfoDatabase(
            application: Application): RecentHistoryItemInfoDatabase {
        val recentHistoryDatabase = Room.databaseBuilder(
                application, RecentHistoryItemInfoDatabase::class.java,
                "recentHistoryItemListDao"
                ).addMigrations(RECENT_HISTORY_ITEM_MIGRATION_1_2)
                .allowMainThreadQueries()
                .build()

        return recentHistoryDatabase
    }


    fun provideInterestItemDao(interestItemDatabase: InterestItemDatabase): InterestItemDao {
        return interestItemDatabase.interestItemDao()
    }

    fun provideInterestItemDatabase(application: Application): InterestItemDatabase {
        val interestItemDatabase = Room.databaseBuilder(
                application,
                InterestItemDatabase::class.java, "interestItemDao"
        ).addMigrations(*INTEREST_MIGRATION_LIST)
                .allowMainThreadQueries()
                .addTypeConverter(InterestItemConverters())
                .build()

        return interestItemDatabase
    }

    fun provideKeywordDao(keywordDatabase: KeywordDatabase): KeywordHistoryDao {
        return keywordDatabase.keywordDao()
    }

    fun provideKeywordDatabase(application: Application): KeywordDatabase {
        // The keyword schema migration comes from app.db.migration. Upgrades it does not cover
        // fail on open.
        val interestItemDatabase = Room.databaseBuilder(
                application,
                KeywordDatabase::class.java,
                "keywordHistory"
        ).addMigrations(keywordTypeMigration).build()

        return interestItemDatabase
    }



    /**
     * Uses getKeywordDao(), unlike the other DAO accessors here.
     */
    fun provideMoveKeywordDao(keywordDatabase: MoveKeywordDatabase): MoveKeywordDao {
        return keywordDatabase.getKeywordDao()
    }

    /**
     * Opened as "moveKeywordHistory", which is a separate file from the "keywordHistory" database
     * above, so the two keep independent data.
     */
    fun provideMoveKeywordDatabase(application: Application): MoveKeywordDatabase {
        val interestItemDatabase = Room.databaseBuilder(
                application,
                MoveKeywordDatabase::class.java,
                "moveKeywordHistory"
        ).build()

        return interestItemDatabase
    }
}
