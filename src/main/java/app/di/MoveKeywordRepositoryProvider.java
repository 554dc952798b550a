/*
 * Gets the MoveKeywordDao from the MoveKeywordDatabase that MoveKeywordDatabaseProvider creates,
 * through the module's provideMoveKeywordDao. A null DAO throws NullPointerException instead of
 * being returned.
 */
package app.di;

import dao.MoveKeywordDao;
import net.sytador.common.shopping.move.search.database.MoveKeywordDatabase;

public abstract class MoveKeywordRepositoryProvider implements dagger.internal.Factory {
    public static MoveKeywordDao provideMoveKeywordRepository(
            DatabaseModule module,
            MoveKeywordDatabase localDataSource) {
        return (MoveKeywordDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMoveKeywordDao(localDataSource));
    }
}
