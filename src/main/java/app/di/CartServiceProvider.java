/*
 * Wraps the NetworkCacheDao in a HomeLocalDataSource through the module's
 * provideHomeLocalDataSource. CheckoutUseCaseProvider takes that type as its local source.
 */
package app.di;

import app.cache.NetworkCacheDao;
import netcache.HomeLocalDataSource;

public abstract class CartServiceProvider implements dagger.internal.Factory {
    public static HomeLocalDataSource provideCartService(HomeModule module, NetworkCacheDao itemStore) {
        return (HomeLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeLocalDataSource(itemStore));
    }
}
