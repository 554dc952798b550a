/*
 * Turns the remote ApiService into a BannerRepository through the ItemCountModule singleton's
 * provideRemoteDataSource. BannerUseCaseProvider takes that repository as its remote input.
 */
package app.di;

import app.customer.BannerRepository;

public abstract class BannerRepositoryProvider implements dagger.internal.Factory {
    public static BannerRepository provideBannerRepository(net.sytador.common.data.remote.service.ApiService request) {
        return (BannerRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ItemCountModule.INSTANCE.provideRemoteDataSource(request));
    }
}
