/*
 * Sets the analytics, view model factory and access logger fields of a MoveMenuFragment from
 * Dagger providers. injectMembers takes one value from each provider per call, in that order, and
 * passes it to a static setter that assigns the package-private field directly. The wish view
 * model is not injected here; the fragment builds it with the injected factory.
 */
package net.sytador.common.menu;

import androidx.lifecycle.ViewModelProvider;

import app.util2.AccessLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics2.AnalyticsLogger;

public final class MoveMenuFragment_MembersInjector implements MembersInjector<MoveMenuFragment> {
  private final Provider<AnalyticsLogger> analyticsManagerProvider;

  private final Provider<ViewModelProvider.Factory> providerFactoryProvider;

  private final Provider<AccessLogger> writeAccessLoggerProvider;

  public MoveMenuFragment_MembersInjector(Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<ViewModelProvider.Factory> providerFactoryProvider,
      Provider<AccessLogger> writeAccessLoggerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.writeAccessLoggerProvider = writeAccessLoggerProvider;
  }

  public static MembersInjector<MoveMenuFragment> create(
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<ViewModelProvider.Factory> providerFactoryProvider,
      Provider<AccessLogger> writeAccessLoggerProvider) {
    return new MoveMenuFragment_MembersInjector(analyticsManagerProvider, providerFactoryProvider, writeAccessLoggerProvider);
  }

  @Override
  public void injectMembers(MoveMenuFragment instance) {
    // Each provider is asked again on every call, so reinjecting replaces all three fields.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectWriteAccessLogger(instance, writeAccessLoggerProvider.get());
  }

  public static void injectAnalyticsManager(MoveMenuFragment instance,
      AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectProviderFactory(MoveMenuFragment instance,
      ViewModelProvider.Factory providerFactory) {
    // initMove hands this factory to ViewModelProvider, so it must be set before onActivityCreated
    // runs.
    instance.providerFactory = providerFactory;
  }

  public static void injectWriteAccessLogger(MoveMenuFragment instance,
      AccessLogger writeAccessLogger) {
    instance.writeAccessLogger = writeAccessLogger;
  }
}
