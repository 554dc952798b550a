/*
 * Returns the module's SchedulerHolder, from which callers read the main and I/O schedulers. A
 * null holder throws NullPointerException.
 */
package app.di;

public abstract class SchedulerHolderProvider implements dagger.internal.Factory {
    public static SchedulerHolder provideSchedulerHolder(AppModule module) {
        return (SchedulerHolder) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSchedulerProvider());
    }
}
