package app.di;

import servicedata.ServiceRemoteDataSource;

public abstract class ApiServiceProvider implements A5.d_2 {
    /**
     * Passes the ApiService to the shared module instance and returns its remote data source.
     */
    public static ServiceRemoteDataSource provideApiService(net.sytador.common.data.remote.service.ApiService legacyApiService) {
        return (ServiceRemoteDataSource) A5.c_2.c(ServiceRepositoryModule.INSTANCE.provideServiceRemoteDataSource(legacyApiService));
    }
}
