/*
 * Assembles the home data layer: a remote source built from ApiService and SearchListService, a
 * local source backed by NetworkCacheDao, and HomeRepositoryImpl joining both with a LogPrinter.
 * Each function constructs a new object per call, and provideHomeRepository needs both sources
 * built first.
 */
package app.di

import app.beauty.data.BeautyRepositoryImpl
import app.beauty.data.HomeRemoteDataSource
import app.cache.NetworkCacheDao
import goods.GoodsCommonRepository
import home.HomeRepositoryImpl
import homedata.HomeRepository
import app.util3.LogPrinter
import netcache.HomeLocalDataSource
import netcache.NetworkCacheStore
import net.sytador.common.data.remote.service.ApiService
import net.sytador.common.data.remote.service.SearchListService
import price.PriceInfoFetcher

class HomeModule {

    fun provideItemRemoteDataSource(
        networkService: ApiService
    ): GoodsCommonRepository {
        // PriceInfoFetcher needs only ApiService and is exposed as GoodsCommonRepository; the home
        // repository below does not take it.
        return PriceInfoFetcher(networkService)
    }

    fun provideHomeLocalDataSource(
        networkCacheDao: NetworkCacheDao
    ): HomeLocalDataSource {
        return NetworkCacheStore(networkCacheDao)
    }

    fun provideHomeRemoteDataSource(
        networkService: ApiService,
        searchService: SearchListService
    ): HomeRemoteDataSource {
        return BeautyRepositoryImpl(networkService, searchService)
    }

    fun provideHomeRepository(
        homeRemoteDataSource: HomeRemoteDataSource,
        homeLocalDataSource: HomeLocalDataSource,
        logPrinter: LogPrinter
    ): HomeRepository {
        return HomeRepositoryImpl(homeRemoteDataSource, homeLocalDataSource, logPrinter)
    }
}
