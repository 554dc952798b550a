/*
 * Wraps a NetworkCacheDao in the app.api.ApiService that the module's provideBeautyLocalDataSource
 * returns. AuthUseCaseProvider takes that type as its tokenService input.
 */
package app.di;

import app.api.ApiService;
import app.cache.NetworkCacheDao;

public abstract class AuthRepositoryProvider implements dagger.internal.Factory {
    public static ApiService provideAuthRepository(BeautyModule module, NetworkCacheDao localDataSource) {
        return (ApiService) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBeautyLocalDataSource(localDataSource));
    }
}
