/*
 * Builds the WishRepository from three inputs: the OrderRepository of OrderRepositoryProvider, the
 * WishDataSource of CartRepositoryProvider and a LogPrinter. They go to provideWishRepository in
 * that order.
 */
package app.di;

import app.util3.LogPrinter;
import app.wish.data.WishDataSource;
import app.wish.remote.OrderRepository;
import app.wish.data.WishRepository;

public abstract class OrderUseCaseProvider implements dagger.internal.Factory {
    public static WishRepository provideOrderUseCase(WishRepositoryModule module, OrderRepository remoteDataSource, WishDataSource localDataSource, LogPrinter logPrinter) {
        return (WishRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWishRepository(remoteDataSource, localDataSource, logPrinter));
    }
}
