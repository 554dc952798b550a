/*
 * Obtains the InterestItemDao from the InterestItemDatabase that InterestItemDatabaseProvider
 * builds. RecentHistoryRepositoryProvider takes that DAO as its last argument.
 */
package app.di;

import net.sytador.common.main.recentHistory.database.InterestItemDao;
import net.sytador.common.main.recentHistory.database.InterestItemDatabase;

public abstract class InterestItemDaoProvider implements dagger.internal.Factory {
    public static InterestItemDao provideInterestItemDao(
            DatabaseModule module,
            InterestItemDatabase localDataSource) {
        return (InterestItemDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInterestItemDao(localDataSource));
    }
}
