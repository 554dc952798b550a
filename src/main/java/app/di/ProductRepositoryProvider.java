package app.di;

import app.util2.DispatcherProvider;
import loader.ContextActionHandler;

public abstract class ProductRepositoryProvider implements A5.d_2 {
    /**
     * Takes the DispatcherProvider from RxSchedulerProvider; the result is typed as
     * ContextActionHandler.
     */
    public static ContextActionHandler provideProductRepository(AnalyticsModule module, DispatcherProvider dispatcherProvider) {
        return (ContextActionHandler) A5.c_2.c(module.provideDispatcherProvider(dispatcherProvider));
    }
}
