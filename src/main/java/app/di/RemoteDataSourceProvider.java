/*
 * Combines the ApiService and the SearchListService into a MyMainRemoteDataSource through the
 * MyMainModule singleton. DataMapperProvider then turns that source into a DataMapper, so this
 * provider's output is needed first.
 */
package app.di;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.data.remote.service.SearchListService;
import weltenor.repository.MyMainRemoteDataSource;

public abstract class RemoteDataSourceProvider implements dagger.internal.Factory {
    public static MyMainRemoteDataSource provideRemoteDataSource(
            ApiService apiService,
            SearchListService searchListService) {
        return (MyMainRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(MyMainModule.INSTANCE.provideMyMainRemoteDataSource(apiService, searchListService));
    }
}
