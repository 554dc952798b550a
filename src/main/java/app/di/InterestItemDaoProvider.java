package app.di;

import net.sytador.common.main.recentHistory.database.InterestItemDao;
import net.sytador.common.main.recentHistory.database.InterestItemDatabase;

public abstract class InterestItemDaoProvider implements A5.d_2 {
    /**
     * Takes the database from InterestItemDatabaseProvider, so that provider must run before this
     * one.
     */
    public static InterestItemDao provideInterestItemDao(
            DatabaseModule module,
            InterestItemDatabase localDataSource) {
        return (InterestItemDao) A5.c_2.c(module.provideInterestItemDao(localDataSource));
    }
}
