/*
 * Dagger factory that builds ProfileViewModel from an Application provider and an AnalyticsLogger
 * provider; get casts each provider's result and passes both to newInstance.
 */
package net.sytador.common.menu.viewmodel;

import dagger.internal.Factory;

import android.app.Application;

import analytics2.AnalyticsLogger;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory {
  private final Provider applicationProvider;

  private final Provider analyticsManagerProvider;

  public ProfileViewModel_Factory(Provider applicationProvider,
      Provider analyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call fetches values from both providers again and returns a new ProfileViewModel, so
    // this factory shares no instance.
    return newInstance((Application) applicationProvider.get(),
        (AnalyticsLogger) analyticsManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider applicationProvider,
      Provider analyticsManagerProvider) {
    return new ProfileViewModel_Factory(applicationProvider, analyticsManagerProvider);
  }

  /**
   * Builds directly from the given values, bypassing the providers.
   */
  public static ProfileViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager) {
    return new ProfileViewModel(application, analyticsManager);
  }
}
