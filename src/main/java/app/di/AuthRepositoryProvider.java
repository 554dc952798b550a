package app.di;

import app.api.BeautyLocalDataSource;
import app.cache.NetworkCacheDao;

public abstract class AuthRepositoryProvider implements dagger.internal.Factory {
    /**
     * Returns BeautyModule's local data source over the network cache DAO.
     */
    public static BeautyLocalDataSource provideAuthRepository(BeautyModule module, NetworkCacheDao localDataSource) {
        return (BeautyLocalDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBeautyLocalDataSource(localDataSource));
    }
}
