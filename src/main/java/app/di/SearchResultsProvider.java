/*
 * Combines the ApiService and the SearchListService into a MoveRemoteDataSource through the
 * module's provideRecentMoveRemoteDataSource, keeping that argument order. SearchModelProvider
 * takes the result as its remote store, beside the local store from SearchRepositoryProvider.
 */
package app.di;

import app.move.remote.MoveRemoteDataSource;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;

public abstract class SearchResultsProvider implements dagger.internal.Factory {
    public static MoveRemoteDataSource provideSearchResults(RecentMoveModule module,
                                                            ApiService apiService,
                                                            SearchListService searchListService) {
        return (MoveRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentMoveRemoteDataSource(apiService, searchListService));
    }
}
