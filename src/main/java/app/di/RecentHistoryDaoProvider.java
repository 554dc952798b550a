package app.di;

import net.sytador.common.main.recentHistory.database.RecentHistoryDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryDatabase;

public abstract class RecentHistoryDaoProvider implements A5.d_2 {
    /**
     * Takes the database from RecentHistoryDatabaseProvider; the DAO is one of three inputs to
     * RecentHistoryRepositoryProvider.
     */
    public static RecentHistoryDao provideRecentHistoryDao(
            DatabaseModule module,
            RecentHistoryDatabase localDataSource) {
        return (RecentHistoryDao) A5.c_2.c(module.provideRecentHistoryDao(localDataSource));
    }
}
