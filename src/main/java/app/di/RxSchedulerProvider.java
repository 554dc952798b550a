/*
 * Returns the module's provideAppConfig result as a DispatcherProvider, which
 * ProductRepositoryProvider takes as input.
 */
package app.di;

import app.util2.DispatcherProvider;

public abstract class RxSchedulerProvider implements dagger.internal.Factory {
    public static DispatcherProvider provideRxScheduler(AppModule module) {
        return (DispatcherProvider) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppConfig());
    }
}
