/*
 * Wraps a DispatcherProvider, such as the one RxSchedulerProvider returns, in a
 * ContextActionHandler through the module's provideDispatcherProvider.
 */
package app.di;

import app.util2.DispatcherProvider;
import loader.ContextActionHandler;

public abstract class ProductRepositoryProvider implements dagger.internal.Factory {
    public static ContextActionHandler provideProductRepository(AnalyticsModule module, DispatcherProvider dispatcherProvider) {
        return (ContextActionHandler) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDispatcherProvider(dispatcherProvider));
    }
}
