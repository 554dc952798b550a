package app.di;

import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDao;
import net.sytador.common.main.recentHistory.database.RecentHistoryItemInfoDatabase;

public abstract class RecentHistoryItemInfoDaoProvider implements A5.d_2 {
    /**
     * Takes the database from RecentHistoryItemInfoDatabaseProvider; the DAO is then passed to
     * RecentHistoryRepositoryProvider alongside the other two DAOs.
     */
    public static RecentHistoryItemInfoDao provideRecentHistoryItemInfoDao(
            DatabaseModule module,
            RecentHistoryItemInfoDatabase localDataSource) {
        return (RecentHistoryItemInfoDao) A5.c_2.c(module.provideRecentHistoryItemInfoDao(localDataSource));
    }
}
