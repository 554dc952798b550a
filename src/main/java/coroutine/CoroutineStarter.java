/*
 * Starts coroutines on their dispatcher through an intercepted continuation, resuming it with Unit
 * via resumeCancellableWith. startCoroutineSafely intercepts an existing continuation and sends a
 * start failure to the separate completion. The other starters first build the coroutine from a
 * suspend function, with the given continuation as its completion. In every path a throwable
 * raised while starting is reported to a continuation as a failed Result and then rethrown
 * unchanged.
 */
package coroutine;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    /**
     * Reports th to the continuation as a failed Result and then throws it. The catch passes it
     * through rethrowException, so the original throwable, checked or not, leaves this method as
     * is.
     */
    private static final void resumeWithException(Continuation continuation, Throwable th) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(th));
            throw th;
        } catch (Throwable thrown) {
            throw rethrowException(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowException(Throwable th) throws T {
        throw (T) th;
    }

    public static final void startCoroutineSafely(Continuation continuation, Continuation completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable thrown) {
            resumeWithException(completion, thrown);
        }
    }

    public static final void startCoroutineCancellable(Function1 function1, Continuation continuation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function1, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable thrown) {
            resumeWithException(continuation, thrown);
        }
    }

    /**
     * Like startCoroutineCancellable but with a receiver or argument obj. function1 is passed as
     * the third argument of resumeCancellableWith, where the other starters pass null.
     */
    public static final void startCoroutineWithValue(Function2 function2, Object obj, Continuation continuation, Function1 function1) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, obj, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, function1);
        } catch (Throwable thrown) {
            resumeWithException(continuation, thrown);
        }
    }

    /**
     * i is a bit mask of arguments to default. When the bit with value 4 is set, function1 is
     * replaced by null: i = 4 drops it, while i = 0 passes it through.
     */
    public static void startCoroutineWithValueDefault(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        if ((i & 4) != 0) {
            function1 = null;
        }
        startCoroutineWithValue(function2, obj, continuation, function1);
    }
}
