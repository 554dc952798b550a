/*
 * Wires the beauty data layer: a local source over the network cache DAO, a remote source over the
 * two network services, and a repository that combines both with a log printer.
 * provideBeautyRepository takes the outputs of the other two methods, so they must be built first.
 */
package app.di

import app.api.ApiService as BeautyLocalDataSource
import netcache.NetworkCacheStore as BeautyLocalDataSourceImpl
import app.beauty2.BeautyRepositoryImpl
import app.cache.NetworkCacheDao
import app.util3.LogPrinter
import app.section.SectionRepository
import app.section.SectionRepositoryImpl
import app.auth.AuthUseCase
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService

internal class BeautyModule  {

    fun provideBeautyLocalDataSource(networkCacheDao: NetworkCacheDao): BeautyLocalDataSource {
        return BeautyLocalDataSourceImpl(networkCacheDao)
    }

    fun provideBeautyRemoteDataSource(
            networkService: ApiService, searchService: SearchListService
    ): SectionRepository {
        return SectionRepositoryImpl(networkService, searchService)
    }

    fun provideBeautyRepository(
            beautyRemoteDataSource: SectionRepository,
            beautyLocalDataSource: BeautyLocalDataSource,
            logPrinter: LogPrinter
    ): AuthUseCase {
        // The repository is returned under the AuthUseCase type, so callers see only that
        // interface and not BeautyRepositoryImpl.
        return BeautyRepositoryImpl(beautyRemoteDataSource, beautyLocalDataSource, logPrinter)
    }
}
