/*
 * Builds RecentHistoryViewModel instances for Dagger. The eight providers are only stored when the
 * factory is made, and nothing is resolved until get runs. Each get call then pulls one value from
 * every provider and passes them to newInstance in the order the view model constructor expects.
 */
package net.sytador.common.main.viewmodel;

import dagger.internal.Factory;

import app.di.SchedulerHolder;

import android.app.Application;

import app.util3.LogPrinter;

import analytics2.AnalyticsLogger;

import recent.RecentRepository;

import net.sytador.qlibrary.contents.ContentsManager2;

import javax.inject.Provider;

import app.keyword.PreferenceWatcher;

/**
 * Nothing is cached here, so every get call produces a new view model. Whether the dependencies
 * inside it are shared between calls depends on how each provider is scoped.
 */
public final class RecentHistoryViewModel_Factory implements Factory<RecentHistoryViewModel> {
    /**
     * Each provider lines up by position with one view model constructor parameter. The field
     * names are only labels and take no part in binding.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<AnalyticsLogger> analyticsManagerProvider;
    private final Provider<com.google.gson.Gson> gsonProvider;
    private final Provider<PreferenceWatcher> sharedPrefRepositoryProvider;
    private final Provider<SchedulerHolder> schedulerProvider;
    private final Provider<RecentRepository> repositoryProvider;
    private final Provider<ContentsManager2> contentsManager2Provider;
    private final Provider<LogPrinter> logPrinterProvider;

    public RecentHistoryViewModel_Factory(Provider<Application> applicationProvider,
                                          Provider<AnalyticsLogger> analyticsManagerProvider,
                                          Provider<com.google.gson.Gson> gsonProvider,
                                          Provider<PreferenceWatcher> sharedPrefRepositoryProvider,
                                          Provider<SchedulerHolder> schedulerProvider,
                                          Provider<RecentRepository> repositoryProvider,
                                          Provider<ContentsManager2> contentsManager2Provider,
                                          Provider<LogPrinter> logPrinterProvider) {
        // Only the references are kept here. No provider is called, so building the factory never
        // triggers creation of any dependency.
        this.applicationProvider = applicationProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.gsonProvider = gsonProvider;
        this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
        this.contentsManager2Provider = contentsManager2Provider;
        this.logPrinterProvider = logPrinterProvider;
    }

    public static RecentHistoryViewModel_Factory create(Provider<Application> applicationProvider,
                                                        Provider<AnalyticsLogger> analyticsManagerProvider,
                                                        Provider<com.google.gson.Gson> gsonProvider,
                                                        Provider<PreferenceWatcher> sharedPrefRepositoryProvider,
                                                        Provider<SchedulerHolder> schedulerProvider,
                                                        Provider<RecentRepository> repositoryProvider,
                                                        Provider<ContentsManager2> contentsManager2Provider,
                                                        Provider<LogPrinter> logPrinterProvider) {
        // Does the same as the constructor. This static form is the entry point that Dagger
        // component code calls.
        return new RecentHistoryViewModel_Factory(applicationProvider, analyticsManagerProvider, gsonProvider,
                sharedPrefRepositoryProvider, schedulerProvider, repositoryProvider, contentsManager2Provider, logPrinterProvider);
    }

    /**
     * Lets code that already holds resolved dependencies build the view model directly, without
     * going through providers. No extra work is done beyond the constructor call.
     */
    public static RecentHistoryViewModel newInstance(Application application, AnalyticsLogger analyticsManager,
                                                     com.google.gson.Gson gson, PreferenceWatcher sharedPrefRepository, SchedulerHolder scheduler,
                                                     RecentRepository repository, ContentsManager2 contentsManager2, LogPrinter logPrinter) {
        return new RecentHistoryViewModel(application, analyticsManager, gson, sharedPrefRepository,
                scheduler, repository, contentsManager2, logPrinter);
    }

    @Override // inject.Provider
    public RecentHistoryViewModel get() {
        // Java evaluates arguments left to right, so the providers are asked in field order. If
        // one provider throws, the later providers are never called and no view model is built.
        return newInstance(this.applicationProvider.get(), this.analyticsManagerProvider.get(),
                this.gsonProvider.get(), this.sharedPrefRepositoryProvider.get(),
                this.schedulerProvider.get(), this.repositoryProvider.get(),
                this.contentsManager2Provider.get(), this.logPrinterProvider.get());
    }
}
