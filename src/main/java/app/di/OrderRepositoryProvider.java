/*
 * Wraps the remote ApiService in an OrderRepository through the module's
 * provideWishRemoteDataSource. OrderUseCaseProvider takes it as its remote source.
 */
package app.di;

import app.wish.remote.OrderRepository;
import net.sytador.common.data.remote.service.ApiService;

public abstract class OrderRepositoryProvider implements dagger.internal.Factory {
    public static OrderRepository provideOrderRepository(WishRepositoryModule module, ApiService request) {
        return (OrderRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWishRemoteDataSource(request));
    }
}
