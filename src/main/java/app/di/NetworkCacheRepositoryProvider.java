package app.di;

import app.cache.NetworkCacheDao;
import net.sytador.common.network.database.NetworkCacheDatabase;

public abstract class NetworkCacheRepositoryProvider implements A5.d_2 {
    /**
     * The NetworkCacheDao returned here is an input to AuthRepositoryProvider,
     * BannerUseCaseProvider, CartRepositoryProvider and CartServiceProvider.
     */
    public static NetworkCacheDao provideNetworkCacheRepository(
            DatabaseModule module,
            NetworkCacheDatabase localDataSource) {
        return (NetworkCacheDao) A5.c_2.c(module.provideNetworkCacheDao(localDataSource));
    }
}
