/*
 * Combines the remote ApiService and the SearchListService into a HomeRemoteDataSource through the
 * module's provideHomeRemoteDataSource, passing request before searchRequest2.
 * CheckoutUseCaseProvider takes it as its remote source.
 */
package app.di;

import app.beauty.data.HomeRemoteDataSource;
import net.sytador.common.data.remote.service.SearchListService;

public abstract class OrderServiceProvider implements dagger.internal.Factory {
    public static HomeRemoteDataSource provideOrderService(HomeModule module, net.sytador.common.data.remote.service.ApiService request, SearchListService searchRequest2) {
        return (HomeRemoteDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeRemoteDataSource(request, searchRequest2));
    }
}
