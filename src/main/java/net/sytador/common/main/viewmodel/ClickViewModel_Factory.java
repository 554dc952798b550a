package net.sytador.common.main.viewmodel;

import A5.d_2;

import D5.b_2;

import app.di.SchedulerHolder;

import app.keyword.KeywordRepository;

import analytics2.AnalyticsLogger;

import android.app.Application;

import o6.a_2;

/**
 * Builds ClickViewModel from five injected sources. Each get() call fetches all five through their
 * own get() and returns a new ClickViewModel.
 */
public final class ClickViewModel_Factory implements d_2<ClickViewModel> {
  private final a_2<Application> applicationProvider;

  private final a_2<AnalyticsLogger> analyticsManagerProvider;

  private final a_2<b_2> compositeDisposableProvider;

  private final a_2<KeywordRepository> repositoryProvider;

  private final a_2<SchedulerHolder> schedulerProvider;

  /**
   * The five sources are only stored here. Nothing is fetched until get() is called.
   */
  public ClickViewModel_Factory(a_2<Application> applicationProvider,
      a_2<AnalyticsLogger> analyticsManagerProvider,
      a_2<b_2> compositeDisposableProvider,
      a_2<KeywordRepository> repositoryProvider,
      a_2<SchedulerHolder> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ClickViewModel get() {
    return newInstance(applicationProvider.get(), analyticsManagerProvider.get(), compositeDisposableProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static ClickViewModel_Factory create(a_2<Application> applicationProvider,
      a_2<AnalyticsLogger> analyticsManagerProvider,
      a_2<b_2> compositeDisposableProvider,
      a_2<KeywordRepository> repositoryProvider,
      a_2<SchedulerHolder> schedulerProvider) {
    return new ClickViewModel_Factory(applicationProvider, analyticsManagerProvider, compositeDisposableProvider, repositoryProvider, schedulerProvider);
  }

  /**
   * Builds directly from values that are already resolved. The argument order must match the
   * ClickViewModel constructor.
   */
  public static ClickViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager, b_2 compositeDisposable,
      KeywordRepository repository, SchedulerHolder schedulerProvider) {
    return new ClickViewModel(application, analyticsManager, compositeDisposable, repository, schedulerProvider);
  }
}
