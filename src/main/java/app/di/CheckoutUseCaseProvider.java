/*
 * Builds the HomeRepository from three inputs: the HomeRemoteDataSource of OrderServiceProvider,
 * the HomeLocalDataSource of CartServiceProvider and a LogPrinter. They go to
 * provideHomeRepository in that order, and a null module result throws NullPointerException before
 * the cast.
 */
package app.di;

import app.beauty.data.HomeRemoteDataSource;
import app.util3.LogPrinter;
import netcache.HomeLocalDataSource;
import homedata.HomeRepository;

public abstract class CheckoutUseCaseProvider implements dagger.internal.Factory {
    public static HomeRepository provideCheckoutUseCase(
            HomeModule module,
            HomeRemoteDataSource remoteDataSource,
            HomeLocalDataSource localDataSource,
            LogPrinter logPrinter) {
        return (HomeRepository) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideHomeRepository(remoteDataSource, localDataSource, logPrinter));
    }
}
