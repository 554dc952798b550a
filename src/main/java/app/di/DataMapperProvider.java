/*
 * Builds a DataMapper from the MyMainRemoteDataSource of RemoteDataSourceProvider by calling the
 * MyMainModule singleton's provideMyMainRepository.
 */
package app.di;

import app.mymaindomain.DataMapper;
import weltenor.repository.MyMainRemoteDataSource;

public abstract class DataMapperProvider implements dagger.internal.Factory {
    public static DataMapper provideDataMapper(MyMainRemoteDataSource remoteStore) {
        return (DataMapper) dagger.internal.Preconditions.checkNotNullFromProvides(MyMainModule.INSTANCE.provideMyMainRepository(remoteStore));
    }
}
