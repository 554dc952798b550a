/*
 * Static factory that builds AccessLogger from its three dependencies; each create call returns a
 * new instance.
 */
package app.util2;

import dagger.internal.Factory;
import app.di.SchedulerHolder;
import app.util3.LogPrinter;
import net.sytador.common.data.remote.service.ApiService;

public abstract class AccessLoggerFactory implements Factory {
    public static AccessLogger create(ApiService apiService, SchedulerHolder schedulers, LogPrinter logger) {
        return new AccessLogger(apiService, schedulers, logger);
    }
}
