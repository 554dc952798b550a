/*
 * Fills a MenuFragment's four package-private dependency fields from Dagger providers.
 * injectMembers takes one value from each provider per call, in the order recent history,
 * analytics, factory, access logger. It passes each value to a static setter that assigns the
 * field directly. The setters can also be called alone to set a single field, and create is a
 * static factory equivalent to the constructor.
 */
package net.sytador.common.menu;

import androidx.lifecycle.ViewModelProvider;

import app.util2.AccessLogger;

import net.sytador.common.main.viewmodel.RecentHistoryViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics2.AnalyticsLogger;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * One provider per injected field; whether get returns a shared or a fresh instance depends on
   * the binding behind each provider.
   */
  private final Provider<RecentHistoryViewModel> recentHistoryViewModelProvider;

  private final Provider<AnalyticsLogger> analyticsManagerProvider;

  private final Provider<ViewModelProvider.Factory> providerFactoryProvider;

  private final Provider<AccessLogger> writeAccessLoggerProvider;

  public MenuFragment_MembersInjector(
      Provider<RecentHistoryViewModel> recentHistoryViewModelProvider,
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<ViewModelProvider.Factory> providerFactoryProvider,
      Provider<AccessLogger> writeAccessLoggerProvider) {
    this.recentHistoryViewModelProvider = recentHistoryViewModelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.writeAccessLoggerProvider = writeAccessLoggerProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<RecentHistoryViewModel> recentHistoryViewModelProvider,
      Provider<AnalyticsLogger> analyticsManagerProvider,
      Provider<ViewModelProvider.Factory> providerFactoryProvider,
      Provider<AccessLogger> writeAccessLoggerProvider) {
    return new MenuFragment_MembersInjector(recentHistoryViewModelProvider, analyticsManagerProvider, providerFactoryProvider, writeAccessLoggerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Every provider is asked again on each injection, so injecting the same fragment twice
    // replaces all four fields.
    injectRecentHistoryViewModel(instance, recentHistoryViewModelProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectWriteAccessLogger(instance, writeAccessLoggerProvider.get());
  }

  public static void injectRecentHistoryViewModel(MenuFragment instance,
      RecentHistoryViewModel recentHistoryViewModel) {
    // Direct assignment compiles only because the target field in MenuFragment is not private.
    instance.recentHistoryViewModel = recentHistoryViewModel;
  }

  public static void injectAnalyticsManager(MenuFragment instance,
      AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectProviderFactory(MenuFragment instance,
      ViewModelProvider.Factory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectWriteAccessLogger(MenuFragment instance, AccessLogger writeAccessLogger) {
    instance.writeAccessLogger = writeAccessLogger;
  }
}
