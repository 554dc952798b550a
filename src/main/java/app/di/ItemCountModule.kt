/*
 * Builds the banner and item-count path: CustNoRepositoryImpl over ApiService serves as the
 * BannerRepository, which LoginRepositoryImpl combines with MyItemCountHandler and NetworkCacheDao
 * into a BannerUseCase. Being an object, its functions need no instance.
 */
package app.di

import app.auth.repository.LoginRepositoryImpl
import usecase.BannerUseCase
import app.cache.NetworkCacheDao
import app.customer.BannerRepository
import app.customer.CustNoRepositoryImpl
import net.sytador.common.data.remote.service.ApiService
import app.notice.MyItemCountHandler

object ItemCountModule {

    fun provideRemoteDataSource(
        networkService: ApiService
    ) : BannerRepository {
        return CustNoRepositoryImpl(networkService)
    }

    fun provideItemCountRepository(
        remoteDataSource: BannerRepository,
        getMyItemCount4: MyItemCountHandler,
        networkCacheDao: NetworkCacheDao
    ) : BannerUseCase {
        return LoginRepositoryImpl(
            remoteDataSource, getMyItemCount4, networkCacheDao
        )
    }
}
