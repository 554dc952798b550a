package app.di;

import android.app.Application;

import net.sytador.common.network.database.NetworkCacheDatabase;

public abstract class NetworkCacheDatabaseProvider implements A5.d_2 {
    /**
     * Returns the network cache database built from the application;
     * NetworkCacheRepositoryProvider takes this result as input.
     */
    public static NetworkCacheDatabase provideNetworkCacheDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (NetworkCacheDatabase) A5.c_2.c(module.provideNetworkCacheDatabase(applicationContext));
    }
}
