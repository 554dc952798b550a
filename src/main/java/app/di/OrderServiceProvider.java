package app.di;

import app.beauty.data.HomeRemoteDataSource;
import net.sytador.common.data.remote.service.SearchListService;

public abstract class OrderServiceProvider implements A5.d_2 {
    /**
     * Passes both services to HomeModule; the result is the remote input of
     * CheckoutUseCaseProvider.
     */
    public static HomeRemoteDataSource provideOrderService(HomeModule module, net.sytador.common.data.remote.service.ApiService request, SearchListService searchRequest2) {
        return (HomeRemoteDataSource) A5.c_2.c(module.provideHomeRemoteDataSource(request, searchRequest2));
    }
}
