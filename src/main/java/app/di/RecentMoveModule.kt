/*
 * Wires the recent-move data layer: a local source that caches through MoveDao, a remote source
 * over the two network services, and a repository built from both. The repository method needs the
 * other two outputs, remote first and local second.
 */
package app.di

import app.move.repository.MoveRepositoryImpl
import dao.MoveDao
import app.move.api.MoveDataSource
import app.move.cache.MoveDataCache
import app.move.cache.MoveLocalDataSource
import app.move.remote.MoveApiImpl
import app.move.remote.MoveRemoteDataSource
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService

internal class RecentMoveModule {

    fun provideRecentMoveLocalDataSource(recentMoveDataDao: MoveDao): MoveLocalDataSource {
        return MoveDataCache(recentMoveDataDao)
    }

    fun provideRecentMoveRemoteDataSource(
            networkService: ApiService, searchService: SearchListService
    ): MoveRemoteDataSource {
        return MoveApiImpl(networkService, searchService)
    }

    fun provideRecentMoveRepository(
            remoteDataSource: MoveRemoteDataSource,
            localDataSource: MoveLocalDataSource
    ): MoveDataSource {
        // Callers see only the MoveDataSource interface, not MoveRepositoryImpl.
        return MoveRepositoryImpl(remoteDataSource, localDataSource)
    }
}
