/*
 * Assembles the recent-history repository from the network service and three DAOs: recent history,
 * recent history item info and interest items. DatabaseModule provides these DAO types from
 * databases that allow main-thread queries, so the repository's DAO calls may touch disk on
 * whatever thread invokes them.
 */
package app.di

import recent.RecentRepository
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.main.recentHistory.RecentHistoryRepositoryImpl
import net.sytador.common.main.recentHistory.database.InterestItemDao
import net.sytador.common.main.recentHistory.database.RecentHistoryDao
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao

internal class RecentHistoryModule {

    fun provideRecentHistoryRepository(
            networkService: ApiService,
            recentHistoryDao: RecentHistoryDao,
            recentHistoryItemInfoDao: RecentHistoryItemInfoDao,
            interestItemDao: InterestItemDao): RecentRepository {

        return RecentHistoryRepositoryImpl(networkService, recentHistoryDao, recentHistoryItemInfoDao,
                interestItemDao)
    }
}
