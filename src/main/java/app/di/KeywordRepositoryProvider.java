package app.di;

import app.cache.KeywordHistoryDao;
import net.sytador.common.search.database.KeywordDatabase;

public abstract class KeywordRepositoryProvider implements A5.d_2 {
    /**
     * Returns the keyword DAO obtained from the given KeywordDatabase, typed as KeywordHistoryDao.
     */
    public static KeywordHistoryDao provideKeywordRepository(
            DatabaseModule module,
            KeywordDatabase localDataSource) {
        return (KeywordHistoryDao) A5.c_2.c(module.provideKeywordDao(localDataSource));
    }
}
