package net.sytador.common.jsonentity;

import A5.d_2;

import D5.b_2;

import android.app.Application;

import o6.a_2;

import app.keyword.PreferenceWatcher;

import app.di.SchedulerHolder;

/**
 * Builds BadgeCountData from four providers.
 */
public final class BadgeCountData_Factory implements d_2<BadgeCountData> {
  private final a_2<Application> applicationProvider;
  private final a_2<b_2> compositeDisposableProvider;

  private final a_2<PreferenceWatcher> sharedPrefRepositoryProvider;

  private final a_2<SchedulerHolder> schedulerProvider;

  public BadgeCountData_Factory(a_2<Application> applicationProvider,
                                a_2<b_2> compositeDisposableProvider,
                                a_2<PreferenceWatcher> sharedPrefRepositoryProvider,
                                a_2<SchedulerHolder> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BadgeCountData get() {
    // Providers are resolved on each get(), and each call builds a new instance. Each instance has
    // its own subscription and runs its own initial refresh.
    return newInstance(applicationProvider.get(), compositeDisposableProvider.get(), sharedPrefRepositoryProvider.get(), schedulerProvider.get());
  }

  public static BadgeCountData_Factory create(a_2<Application> applicationProvider,
                                              a_2<b_2> compositeDisposableProvider,
                                              a_2<PreferenceWatcher> sharedPrefRepositoryProvider,
                                              a_2<SchedulerHolder> schedulerProvider) {
    return new BadgeCountData_Factory(applicationProvider, compositeDisposableProvider, sharedPrefRepositoryProvider, schedulerProvider);
  }

  /**
   * Calls the constructor directly. The arguments are passed as given.
   */
  public static BadgeCountData newInstance(Application application, b_2 compositeDisposable, PreferenceWatcher preferenceWatcher, SchedulerHolder schedulerHolder) {
    return new BadgeCountData(application, compositeDisposable, preferenceWatcher, schedulerHolder);
  }
}
