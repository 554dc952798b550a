/*
 * Dagger factory for BadgeCountData. Each get call takes a fresh value from each of the four
 * providers and builds a new instance, so nothing is cached here. The static create and
 * newInstance methods let callers build the factory, or the object itself, directly.
 */
package net.sytador.common.jsonentity;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Application;

import javax.inject.Provider;

import app.keyword.PreferenceWatcher;

import app.di.SchedulerHolder;

public final class BadgeCountData_Factory implements Factory<BadgeCountData> {
  private final Provider<Application> applicationProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<PreferenceWatcher> sharedPrefRepositoryProvider;

  private final Provider<SchedulerHolder> schedulerProvider;

  public BadgeCountData_Factory(Provider<Application> applicationProvider,
                                Provider<CompositeDisposable> compositeDisposableProvider,
                                Provider<PreferenceWatcher> sharedPrefRepositoryProvider,
                                Provider<SchedulerHolder> schedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.sharedPrefRepositoryProvider = sharedPrefRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BadgeCountData get() {
    // Every call constructs a new BadgeCountData, which subscribes to preference events again in
    // its constructor.
    return newInstance(applicationProvider.get(), compositeDisposableProvider.get(), sharedPrefRepositoryProvider.get(), schedulerProvider.get());
  }

  public static BadgeCountData_Factory create(Provider<Application> applicationProvider,
                                              Provider<CompositeDisposable> compositeDisposableProvider,
                                              Provider<PreferenceWatcher> sharedPrefRepositoryProvider,
                                              Provider<SchedulerHolder> schedulerProvider) {
    return new BadgeCountData_Factory(applicationProvider, compositeDisposableProvider, sharedPrefRepositoryProvider, schedulerProvider);
  }

  /**
   * The arguments pass straight through in constructor order: application, disposable container,
   * preference watcher, scheduler holder.
   */
  public static BadgeCountData newInstance(Application application, CompositeDisposable compositeDisposable, PreferenceWatcher preferenceWatcher, SchedulerHolder schedulerHolder) {
    return new BadgeCountData(application, compositeDisposable, preferenceWatcher, schedulerHolder);
  }
}
