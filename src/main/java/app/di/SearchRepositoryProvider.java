/*
 * Wraps a MoveDao in a MoveLocalDataSource through the module's provideRecentMoveLocalDataSource.
 * SearchModelProvider takes it as its local store.
 */
package app.di;

import app.move.cache.MoveLocalDataSource;
import dao.MoveDao;

public abstract class SearchRepositoryProvider implements dagger.internal.Factory {
    public static MoveLocalDataSource provideSearchRepository(
            RecentMoveModule module,
            MoveDao localStore) {
        return (MoveLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentMoveLocalDataSource(localStore));
    }
}
