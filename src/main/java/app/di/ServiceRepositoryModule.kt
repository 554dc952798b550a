/*
 * Builds the service data chain: ServiceRemoteDataSourceImpl wraps ApiService, and
 * InterestRepositoryImpl wraps that remote source as an ItemProcessor, so the remote source must
 * be provided first.
 */
package app.di

import app.batch.ItemProcessor
import app.interest.data.InterestRepositoryImpl
import serviceremote.ServiceRemoteDataSource
import serviceremote.ServiceRemoteDataSourceImpl

object ServiceRepositoryModule {

    fun provideServiceRepository(
        remoteDataSource: ServiceRemoteDataSource
    ): ItemProcessor {
        return InterestRepositoryImpl(remoteDataSource)
    }

    fun provideServiceRemoteDataSource(
        networkService: net.sytador.common.data.remote.service.ApiService
    ): ServiceRemoteDataSource {
        return ServiceRemoteDataSourceImpl(networkService)
    }
}
