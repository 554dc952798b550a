/*
 * Assembles the RecentRepository from the remote ApiService and three DAOs, each coming from its
 * own database provider: RecentHistoryDao, RecentHistoryItemInfoDao and InterestItemDao.
 */
package app.di;

import recent.RecentRepository;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.main.recentHistory.database.InterestItemDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao;

public abstract class RecentHistoryRepositoryProvider implements dagger.internal.Factory {
    public static RecentRepository provideRecentHistoryRepository(
            RecentHistoryModule module,
            ApiService request,
            RecentHistoryDao dao,
            RecentHistoryItemInfoDao itemInfoDao,
            InterestItemDao interestItemDao) {
        // The module receives the arguments in declared order: request, then dao, itemInfoDao and
        // interestItemDao. A null result throws NullPointerException before the cast.
        return (RecentRepository) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideRecentHistoryRepository(request, dao, itemInfoDao, interestItemDao));
    }
}
