/*
 * Builds a ServiceRemoteDataSource from the legacy ApiService by calling the
 * ServiceRepositoryModule singleton. ModelStoreProvider takes that type as its input.
 */
package app.di;

import serviceremote.ServiceRemoteDataSource;

public abstract class ApiServiceProvider implements dagger.internal.Factory {
    public static ServiceRemoteDataSource provideApiService(net.sytador.common.data.remote.service.ApiService legacyApiService) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException before
        // the cast is reached.
        return (ServiceRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(ServiceRepositoryModule.INSTANCE.provideServiceRemoteDataSource(legacyApiService));
    }
}
