package app.di;

import app.api.BeautyLocalDataSource;
import app.cache.NetworkCacheDao;

public abstract class AuthRepositoryProvider implements A5.d_2 {
    /**
     * Returns BeautyModule's local data source over the network cache DAO.
     */
    public static BeautyLocalDataSource provideAuthRepository(BeautyModule module, NetworkCacheDao localDataSource) {
        return (BeautyLocalDataSource) A5.c_2.c(module.provideBeautyLocalDataSource(localDataSource));
    }
}
