/*
 * Gets the RecentHistoryDao from the RecentHistoryDatabase of RecentHistoryDatabaseProvider.
 * RecentHistoryRepositoryProvider takes this DAO as its second argument, after the ApiService.
 */
package app.di;

import net.sytador.common.main.recentHistory.database.RecentHistoryDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryDatabase;

public abstract class RecentHistoryDaoProvider implements dagger.internal.Factory {
    public static RecentHistoryDao provideRecentHistoryDao(
            DatabaseModule module,
            RecentHistoryDatabase localDataSource) {
        return (RecentHistoryDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentHistoryDao(localDataSource));
    }
}
