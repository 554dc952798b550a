/*
 * Builds the wish-list data layer: a local source over the goods, group and network-cache DAOs, a
 * remote source over ApiService, and WishRepositoryImpl joining both with a LogPrinter. The
 * repository needs both sources provided first, and each call constructs new instances.
 */
package app.di

import app.cache.NetworkCacheDao
import app.converter.WishGoodsDao
import app.converter.WishGroupDao
import app.util3.LogPrinter
import net.sytador.common.data.remote.service.ApiService
import app.wish.data.WishDataSource
import wishlocal.WishLocalDataSourceImpl
import app.wish.remote.OrderRepository
import app.wish.remote.WishRemoteRepository
import app.wish.data.WishRepository

class WishRepositoryModule {

    fun provideWishLocalDataSource(
            wishGoodsDao: WishGoodsDao,
            wishGroupsDao: WishGroupDao,
            networkCacheDao: NetworkCacheDao,
    ): WishDataSource {
        return WishLocalDataSourceImpl(wishGoodsDao, wishGroupsDao, networkCacheDao)
    }

    fun provideWishRemoteDataSource(networkService: ApiService): OrderRepository {
        return WishRemoteRepository(networkService)
    }

    fun provideWishRepository(
            wishRemoteDataSource: OrderRepository,
            wishLocalDataSource: WishDataSource,
            logPrinter: LogPrinter
    ): WishRepository {
        // WishRepositoryImpl is named by its full package because it is not imported.
        return net.sytador.common.data.repository.wish.WishRepositoryImpl(wishRemoteDataSource, wishLocalDataSource, logPrinter)
    }
}
