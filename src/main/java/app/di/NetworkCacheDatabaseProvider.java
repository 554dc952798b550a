/*
 * Creates the NetworkCacheDatabase for the Application. NetworkCacheRepositoryProvider takes it to
 * obtain the NetworkCacheDao that several other providers here consume.
 */
package app.di;

import android.app.Application;

import net.sytador.common.network.database.NetworkCacheDatabase;

public abstract class NetworkCacheDatabaseProvider implements dagger.internal.Factory {
    public static NetworkCacheDatabase provideNetworkCacheDatabase(
            DatabaseModule module,
            Application applicationContext) {
        return (NetworkCacheDatabase) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkCacheDatabase(applicationContext));
    }
}
