/*
 * Supplies application-wide dependencies: the Application as its Context, a resource provider over
 * that context, a scheduler holder, a session helper, a dispatcher set, a thread pool and shared
 * preferences. Apart from provideContext and provideSharedPreferences, each method builds a new
 * object on every call and keeps no state, so any sharing is left to the caller.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.util2.DispatcherProvider
import app.util2.DispatcherSet
import session.SessionManager as AppHelper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import net.sytador.common.mymain.ContextResourceProvider
import net.sytador.common.mymain.MyMainResources

internal class AppModule {

    fun provideContext(application: Application): Context {
        return application
    }

    fun provideMyMainStore(context: Context): MyMainResources {
        return ContextResourceProvider(context)
    }

    fun provideSchedulerProvider(): SchedulerHolder {
        return SchedulerProviderImpl()
    }

    fun provideAppHelper(): AppHelper {
        return AppHelper()
    }

    fun provideAppConfig(): DispatcherProvider {
        return DispatcherSet()
    }

    fun provideExecutor(): Executor {
        // Every call starts a separate pool of four threads, and those threads stay alive until
        // the pool is shut down.
        return Executors.newFixedThreadPool(4)
    }


    fun provideSharedPreferences(application: Application): SharedPreferences {
        // The preferences file is named after the application's package and, with MODE_PRIVATE, is
        // accessible only to this app.
        return application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
    }
}
