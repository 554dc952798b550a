package app.di;

import app.util2.DispatcherProvider;

public abstract class RxSchedulerProvider implements A5.d_2 {
    /**
     * Returns AppModule.provideAppConfig() typed as DispatcherProvider; ProductRepositoryProvider
     * takes it as input.
     */
    public static DispatcherProvider provideRxScheduler(AppModule module) {
        return (DispatcherProvider) A5.c_2.c(module.provideAppConfig());
    }
}
