/*
 * Builds a BannerUseCase from the BannerRepository of BannerRepositoryProvider, a
 * MyItemCountHandler and the NetworkCacheDao. They go to ItemCountModule's
 * provideItemCountRepository in that order, and a null result throws NullPointerException.
 */
package app.di;

import app.cache.NetworkCacheDao;
import app.customer.BannerRepository;
import app.notice.MyItemCountHandler;
import usecase.BannerUseCase;

public abstract class BannerUseCaseProvider implements dagger.internal.Factory {
    public static BannerUseCase provideBannerUseCase(BannerRepository remoteDataSource, MyItemCountHandler myItemCountHandler, NetworkCacheDao itemStore) {
        return (BannerUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(ItemCountModule.INSTANCE.provideItemCountRepository(remoteDataSource, myItemCountHandler, itemStore));
    }
}
