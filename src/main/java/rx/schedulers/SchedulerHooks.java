package rx.schedulers;

import E5.b_2;

import F5.f_2;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks
{
    private static volatile f_2 schedulerInitHandler;
    private static volatile f_2       schedulerHandler;

    /**
     * Any Throwable from the handler, checked ones included, is passed to b_2.a and the result is
     * thrown.
     */
    static Object applyHandler( f_2 handler, Object t )
    {
        try
        {
            return handler.apply( t );
        }
        catch ( Throwable ex )
        {
            throw b_2.a( ex );
        }
    }

    /**
     * The handler receives the Callable itself, not the Scheduler it would create. A null result
     * is rejected.
     */
    static Scheduler callInitHandler( f_2 handler, Callable scheduler )
    {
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
            throw b_2.a( ex );
        }
    }

    public static Scheduler initScheduler( Callable scheduler )
    {
        if ( scheduler == null )
        {
            throw new NullPointerException( "scheduler == null" );
        }
        // The volatile field is read once, so the check and the call use the same handler.
        f_2 f = schedulerInitHandler;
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
        // With no handler set, the scheduler is returned unchanged.
        f_2 f = schedulerHandler;
        if ( f == null )
        {
            return scheduler;
        }
        return (Scheduler) applyHandler( f, scheduler );
    }
}
