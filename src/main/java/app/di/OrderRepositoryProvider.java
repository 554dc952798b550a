package app.di;

import app.wish.remote.OrderRepository;
import net.sytador.common.data.remote.service.ApiService;

public abstract class OrderRepositoryProvider implements A5.d_2 {
    /**
     * Returns WishRepositoryModule's remote wish source built from the ApiService.
     */
    public static OrderRepository provideOrderRepository(WishRepositoryModule module, ApiService request) {
        return (OrderRepository) A5.c_2.c(module.provideWishRemoteDataSource(request));
    }
}
