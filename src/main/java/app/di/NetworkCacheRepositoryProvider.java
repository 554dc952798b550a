/*
 * Gets the NetworkCacheDao from the NetworkCacheDatabase of NetworkCacheDatabaseProvider.
 * AuthRepositoryProvider, BannerUseCaseProvider, CartRepositoryProvider and CartServiceProvider
 * each take that DAO as input.
 */
package app.di;

import app.cache.NetworkCacheDao;
import net.sytador.common.network.database.NetworkCacheDatabase;

public abstract class NetworkCacheRepositoryProvider implements dagger.internal.Factory {
    public static NetworkCacheDao provideNetworkCacheRepository(
            DatabaseModule module,
            NetworkCacheDatabase localDataSource) {
        return (NetworkCacheDao) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkCacheDao(localDataSource));
    }
}
