package app.di;

import java.util.concurrent.Executor;

public abstract class ExecutorProvider implements A5.d_2 {
    /**
     * Returns the Executor from AppModule; the cast fails if another type is returned.
     */
    public static Executor provideExecutor(AppModule module) {
        return (Executor) A5.c_2.c(module.provideExecutor());
    }
}
