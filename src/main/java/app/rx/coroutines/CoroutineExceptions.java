package app.rx.coroutines;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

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
            kotlin.ExceptionsKt.addSuppressed(e, t);
            CoroutineExceptionHandlerKt.handleCoroutineException(context, e);
        }
    }
}
