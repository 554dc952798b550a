/*
 * Lets optional hook functions step in when RxJava schedulers are created and when a scheduler is
 * handed out. initScheduler runs a scheduler Callable either directly or through the init hook,
 * and it rejects a null result. decorateScheduler passes an existing scheduler through the other
 * hook, or returns it unchanged when no hook is set. Both methods reject null input, and they
 * rethrow a failure from a hook or Callable unchecked through Exceptions.propagate.
 */
package rx.schedulers;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks
{
    /**
     * Volatile so that a hook set on one thread is seen on others; each public method reads it
     * once into a local, so the null check and the call use the same value.
     */
    private static volatile Function schedulerInitHandler;
    private static volatile Function       schedulerHandler;

    /**
     * Any Throwable from the handler, checked ones included, is passed to Exceptions.propagate and the result is
     * thrown.
     */
    static Object applyHandler( Function handler, Object t )
    {
        try
        {
            return handler.apply( t );
        }
        catch ( Throwable ex )
        {
            throw Exceptions.propagate( ex );
        }
    }

    static Scheduler callInitHandler( Function handler, Callable scheduler )
    {
        // The init hook receives the Callable itself, not its result, so the hook decides whether
        // and how to call it.
        Scheduler result = (Scheduler) applyHandler( handler, scheduler );
        if ( result == null )
        {
            throw new NullPointerException( "Scheduler Callable returned null" );
        }
        return result;
    }

    static Scheduler callScheduler( Callable s )
    {
        try
        {
            Scheduler result = (Scheduler) s.call();
            if ( result == null )
            {
                throw new NullPointerException( "Scheduler Callable returned null" );
            }
            return result;
        }
        catch ( Throwable ex )
        {
            // This also catches the null-result NullPointerException; propagate returns runtime
            // exceptions unchanged and wraps checked ones.
            throw Exceptions.propagate( ex );
        }
    }

    public static Scheduler initScheduler( Callable scheduler )
    {
        if ( scheduler == null )
        {
            throw new NullPointerException( "scheduler == null" );
        }
        Function f = schedulerInitHandler;
        if ( f == null )
        {
            return callScheduler( scheduler );
        }
        return callInitHandler( f, scheduler );
    }

    public static Scheduler decorateScheduler( Scheduler scheduler )
    {
        if ( scheduler == null )
        {
            throw new NullPointerException( "scheduler == null" );
        }
        Function f = schedulerHandler;
        if ( f == null )
        {
            return scheduler;
        }
        return (Scheduler) applyHandler( f, scheduler );
    }
}
