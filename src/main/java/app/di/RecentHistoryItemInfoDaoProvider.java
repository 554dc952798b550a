/*
 * Gets the RecentHistoryItemInfoDao from the RecentHistoryItemInfoDatabase of
 * RecentHistoryItemInfoDatabaseProvider. RecentHistoryRepositoryProvider takes it as its third
 * argument, between RecentHistoryDao and InterestItemDao.
 */
package app.di;

import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDatabase;

public abstract class RecentHistoryItemInfoDaoProvider implements dagger.internal.Factory {
    public static RecentHistoryItemInfoDao provideRecentHistoryItemInfoDao(
            DatabaseModule module,
            RecentHistoryItemInfoDatabase localDataSource) {
        return (RecentHistoryItemInfoDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentHistoryItemInfoDao(localDataSource));
    }
}
