package net.sytador.common.menu.viewmodel;

import A5.d_2;

import android.app.Application;

import analytics2.AnalyticsLogger;

import o6.a_2;

/**
 * Each get() builds a new ProfileViewModel. The casts require the providers to yield an
 * Application and an AnalyticsLogger.
 */
public final class ProfileViewModel_Factory implements d_2 {
  private final a_2 applicationProvider;

  private final a_2 analyticsManagerProvider;

  public ProfileViewModel_Factory(a_2 applicationProvider,
      a_2 analyticsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance((Application) applicationProvider.get(),
        (AnalyticsLogger) analyticsManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(a_2 applicationProvider,
      a_2 analyticsManagerProvider) {
    return new ProfileViewModel_Factory(applicationProvider, analyticsManagerProvider);
  }

  public static ProfileViewModel newInstance(Application application,
      AnalyticsLogger analyticsManager) {
    return new ProfileViewModel(application, analyticsManager);
  }
}
