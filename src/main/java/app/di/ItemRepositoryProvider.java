/*
 * Wraps the remote ApiService in a GoodsCommonRepository through the module's
 * provideItemRemoteDataSource. A null result is rejected with NullPointerException.
 */
package app.di;

import goods.GoodsCommonRepository;

public abstract class ItemRepositoryProvider implements dagger.internal.Factory {
    public static GoodsCommonRepository provideItemRepository(HomeModule module, net.sytador.common.data.remote.service.ApiService apiService) {
        return (GoodsCommonRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideItemRemoteDataSource(apiService));
    }
}
