package app.di;

import app.cache.NetworkCacheDao;
import netcache.HomeLocalDataSource;

public abstract class CartServiceProvider implements A5.d_2 {
    /**
     * Returns HomeModule's local source over the network cache DAO.
     */
    public static HomeLocalDataSource provideCartService(HomeModule module, NetworkCacheDao itemStore) {
        return (HomeLocalDataSource) A5.c_2.c(module.provideHomeLocalDataSource(itemStore));
    }
}
