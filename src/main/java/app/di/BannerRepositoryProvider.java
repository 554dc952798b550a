package app.di;

import app.customer.BannerRepository;

public abstract class BannerRepositoryProvider implements A5.d_2 {
    /**
     * Uses the shared ItemCountModule instance; only the ApiService is needed.
     */
    public static BannerRepository provideBannerRepository(net.sytador.common.data.remote.service.ApiService request) {
        return (BannerRepository) A5.c_2.c(ItemCountModule.INSTANCE.provideRemoteDataSource(request));
    }
}
