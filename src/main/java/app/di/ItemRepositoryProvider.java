package app.di;

import goods.GoodsCommonRepository;

public abstract class ItemRepositoryProvider implements A5.d_2 {
    /**
     * Returns HomeModule's remote item source, typed as GoodsCommonRepository.
     */
    public static GoodsCommonRepository provideItemRepository(HomeModule module, net.sytador.common.data.remote.service.ApiService apiService) {
        return (GoodsCommonRepository) A5.c_2.c(module.provideItemRemoteDataSource(apiService));
    }
}
