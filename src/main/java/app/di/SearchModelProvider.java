package app.di;

import app.move.api.MoveDataSource;
import app.move.cache.MoveLocalDataSource;
import app.move.remote.MoveRemoteDataSource;

public abstract class SearchModelProvider implements A5.d_2 {
    /**
     * Combines the remote and local move sources; both must be provided before this repository can
     * be built.
     */
    public static MoveDataSource provideSearchModel(RecentMoveModule module,
                                                    MoveRemoteDataSource remoteStore,
                                                    MoveLocalDataSource localStore) {
        return (MoveDataSource) A5.c_2.c(module.provideRecentMoveRepository(remoteStore, localStore));
    }
}
