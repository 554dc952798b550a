/*
 * Returns the module's Executor and needs no other input. A null Executor is rejected with
 * NullPointerException.
 */
package app.di;

import java.util.concurrent.Executor;

public abstract class ExecutorProvider implements dagger.internal.Factory {
    public static Executor provideExecutor(AppModule module) {
        return (Executor) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExecutor());
    }
}
