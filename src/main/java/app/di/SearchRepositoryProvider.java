package app.di;

import app.move.cache.MoveLocalDataSource;
import dao.MoveDao;

public abstract class SearchRepositoryProvider implements A5.d_2 {
    /**
     * The local move source depends only on MoveDao, which is passed straight to the module.
     */
    public static MoveLocalDataSource provideSearchRepository(
            RecentMoveModule module,
            MoveDao localStore) {
        return (MoveLocalDataSource) A5.c_2.c(module.provideRecentMoveLocalDataSource(localStore));
    }
}
