/*
 * Dagger Factory that builds ClickViewModel from five providers. The constructor and create only
 * store the providers. Each get call pulls a value from every provider and passes them to
 * newInstance, which calls the ClickViewModel constructor directly. Nothing is cached here, so
 * whether dependencies are shared between instances depends on how the providers themselves are
 * scoped.
 */
package net.sytador.common.main.viewmodel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import app.di.SchedulerHolder;

import app.keyword.KeywordRepository;

import analytics2.AnalyticsLogger;

import android.app.Application;

import javax.inject.Provider;

public final class ClickViewModel_Factory implements Factory<ClickViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsLogger> analyticsManagerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<KeywordRepository> repositoryProvider;

  private final Provider<SchedulerHolder> schedulerProvider;

  public ClickViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<KeywordRepository> repositoryProvider,
      Provider<SchedulerHolder> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Providers are resolved in the constructor's parameter order: application, analytics logger,
   * composite disposable, keyword repository, scheduler holder. Each get therefore returns a new
   * ClickViewModel.
   */
  @Override
  public ClickViewModel get() {
    return newInstance(applicationProvider.get(), analyticsManagerProvider.get(), compositeDisposableProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it neither validates nor caches, so two calls give two
   * independent factories.
   */
  public static ClickViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<KeywordRepository> repositoryProvider,
      Provider<SchedulerHolder> schedulerProvider) {
    return new ClickViewModel_Factory(applicationProvider, analyticsManagerProvider, compositeDisposableProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Skips the providers so callers can pass already-resolved objects; the argument order must
   * match the ClickViewModel constructor.
   */
  public static ClickViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager, CompositeDisposable compositeDisposable,
      KeywordRepository repository, SchedulerHolder schedulerProvider) {
    return new ClickViewModel(application, analyticsManager, compositeDisposable, repository, schedulerProvider);
  }
}
