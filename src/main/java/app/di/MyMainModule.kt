/*
 * Builds the MyMain data chain. A remote source is made over the two network services, and a
 * repository over that source is exposed as a DataMapper. provideMyMainRepository takes the result
 * of provideMyMainRemoteDataSource.
 */
package app.di

import app.mymaindata.MyMainRepositoryImpl
import app.mymaindomain.DataMapper
import weltenor.repository.MyMainRemoteDataSource
import weltenor.repository.WelteNorRepositoryImpl
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService

internal object MyMainModule {

    fun provideMyMainRepository(remoteDataSource: MyMainRemoteDataSource): DataMapper {
        return MyMainRepositoryImpl(remoteDataSource)
    }

    fun provideMyMainRemoteDataSource(
            networkService: ApiService, searchService: SearchListService
    ): MyMainRemoteDataSource {
        return WelteNorRepositoryImpl(networkService, searchService)
    }
}
