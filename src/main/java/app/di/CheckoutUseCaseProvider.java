package app.di;

import app.beauty.data.HomeRemoteDataSource;
import app.util3.LogPrinter;
import netcache.HomeLocalDataSource;
import homedata.HomeRepository;

public abstract class CheckoutUseCaseProvider implements A5.d_2 {
    /**
     * Combines OrderServiceProvider's remote source, CartServiceProvider's local source and the
     * LogPrinter, in that order, into the home repository.
     */
    public static HomeRepository provideCheckoutUseCase(
            HomeModule module,
            HomeRemoteDataSource remoteDataSource,
            HomeLocalDataSource localDataSource,
            LogPrinter logPrinter) {
        return (HomeRepository) A5.c_2.c(
                module.provideHomeRepository(remoteDataSource, localDataSource, logPrinter));
    }
}
