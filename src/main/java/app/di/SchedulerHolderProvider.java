package app.di;

public abstract class SchedulerHolderProvider implements A5.d_2 {
    /**
     * Returns AppModule.provideSchedulerProvider() typed as SchedulerHolder; needs no other input.
     */
    public static SchedulerHolder provideSchedulerHolder(AppModule module) {
        return (SchedulerHolder) A5.c_2.c(module.provideSchedulerProvider());
    }
}
