/*
 * Builds the MoveDataSource from the MoveRemoteDataSource of SearchResultsProvider and the
 * MoveLocalDataSource of SearchRepositoryProvider. They go to provideRecentMoveRepository remote
 * first, and a null result throws NullPointerException.
 */
package app.di;

import app.move.api.MoveDataSource;
import app.move.cache.MoveLocalDataSource;
import app.move.remote.MoveRemoteDataSource;

public abstract class SearchModelProvider implements dagger.internal.Factory {
    public static MoveDataSource provideSearchModel(RecentMoveModule module,
                                                    MoveRemoteDataSource remoteStore,
                                                    MoveLocalDataSource localStore) {
        return (MoveDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentMoveRepository(remoteStore, localStore));
    }
}
