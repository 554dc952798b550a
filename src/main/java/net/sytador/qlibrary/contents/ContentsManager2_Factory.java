/*
 * Builds ContentsManager2 instances for Dagger from four providers. create wraps the providers in
 * a factory, get asks each provider for a value and passes the values to newInstance, and
 * newInstance calls the constructor directly, so each get call constructs a new manager.
 */
package net.sytador.qlibrary.contents;

import dagger.internal.Factory;

import app.di.SchedulerHolder;

import android.content.Context;

import net.sytador.common.data.remote.service.ContentsService;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class ContentsManager2_Factory implements Factory<ContentsManager2> {
    private final Provider<SchedulerHolder> schedulerProvider;

    private final Provider<ContentsService> contentsNetworkServiceProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Context> applicationContextProvider;

    public ContentsManager2_Factory(
            Provider<SchedulerHolder> schedulerProvider,
            Provider<ContentsService> contentsNetworkServiceProvider,
            Provider<Gson> gsonProvider,
            Provider<Context> applicationContextProvider) {
        this.schedulerProvider = schedulerProvider;
        this.contentsNetworkServiceProvider = contentsNetworkServiceProvider;
        this.gsonProvider = gsonProvider;
        this.applicationContextProvider = applicationContextProvider;
    }

    /**
     * Each call pulls values from all four providers in constructor order; whether those values
     * are shared between managers depends on how each provider is bound.
     */
    @Override
    public ContentsManager2 get() {
        return newInstance(
                schedulerProvider.get(),
                contentsNetworkServiceProvider.get(),
                gsonProvider.get(),
                applicationContextProvider.get());
    }

    /**
     * Keeps the providers without calling them; nothing is resolved until get runs.
     */
    public static ContentsManager2_Factory create(
            Provider<SchedulerHolder> schedulerProvider,
            Provider<ContentsService> contentsNetworkServiceProvider,
            Provider<Gson> gsonProvider,
            Provider<Context> applicationContextProvider) {
        return new ContentsManager2_Factory(
                schedulerProvider, contentsNetworkServiceProvider, gsonProvider, applicationContextProvider);
    }

    /**
     * Constructs directly, for callers that already hold the four dependencies.
     */
    public static ContentsManager2 newInstance(
            SchedulerHolder schedulerHolder,
            ContentsService contentsNetworkService,
            Gson gson,
            Context applicationContext) {
        return new ContentsManager2(schedulerHolder, contentsNetworkService, gson, applicationContext);
    }
}
