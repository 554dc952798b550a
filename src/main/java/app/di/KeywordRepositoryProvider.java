/*
 * Gets the KeywordHistoryDao from the KeywordDatabase of KeywordDatabaseProvider through the
 * module's provideKeywordDao. A null DAO throws NullPointerException instead of being returned.
 */
package app.di;

import app.cache.KeywordHistoryDao;
import net.sytador.common.search.database.KeywordDatabase;

public abstract class KeywordRepositoryProvider implements dagger.internal.Factory {
    public static KeywordHistoryDao provideKeywordRepository(
            DatabaseModule module,
            KeywordDatabase localDataSource) {
        return (KeywordHistoryDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideKeywordDao(localDataSource));
    }
}
