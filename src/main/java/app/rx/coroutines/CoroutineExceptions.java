package app.rx.coroutines;

import R7.J_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineExceptions {

    public static final void handleUncaught(Throwable e, CoroutineContext context) {
        // Cancellation is the normal way a coroutine ends, so it is never reported as a failure.
        if (e instanceof CancellationException) return;

        try {
            io.reactivex.plugins.RxJavaPlugins.onError(e);
        } catch (Throwable t) {
            // The reporter rethrew: keep its failure and fall back to the coroutine context.
            q6.c_2.a(e, t);
            J_2.a(context, e);
        }
    }
}
