/*
 * Sets the three injected members of a RecentFragment from stored providers. The view-model
 * factory goes through FragmentFactoryInjector, while clickViewModel and analyticsManager are
 * written directly. Each injectMembers call asks every provider anew, so whether the fragment gets
 * a shared or a fresh object depends on the providers passed in. The providers are raw, so each
 * value is cast to its expected type as it is injected.
 */
package net.sytador.common.main.recentHistory;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsLogger;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.base.FragmentFactoryInjector;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecentFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider providerFactoryProvider;

  private final javax.inject.Provider clickViewModelProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  public RecentFragment_MembersInjector(javax.inject.Provider providerFactoryProvider,
      javax.inject.Provider clickViewModelProvider,
      javax.inject.Provider analyticsManagerProvider) {
    this.providerFactoryProvider = providerFactoryProvider;
    this.clickViewModelProvider = clickViewModelProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider providerFactoryProvider,
      javax.inject.Provider clickViewModelProvider,
      javax.inject.Provider analyticsManagerProvider) {
    return new RecentFragment_MembersInjector(providerFactoryProvider, clickViewModelProvider, analyticsManagerProvider);
  }

  // Casts and delegates, so any instance other than a RecentFragment throws ClassCastException.
  public void injectMembers(Object instance) {
    injectMembers((RecentFragment) instance);
  }

  public void injectMembers(RecentFragment instance) {
    // The order is factory, then clickViewModel, then analyticsManager; a provider that throws
    // midway leaves the later members unset.
    FragmentFactoryInjector.injectProviderFactory(instance, (ViewModelProvider.Factory) providerFactoryProvider.get());
    injectClickViewModel(instance, (ClickViewModel) clickViewModelProvider.get());
    injectAnalyticsManager(instance, (AnalyticsLogger) analyticsManagerProvider.get());
  }

  // Public and static so callers can set the field without building the injector; it writes the
  // package-visible field directly.
  public static void injectClickViewModel(RecentFragment instance, ClickViewModel clickViewModel) {
    instance.clickViewModel = clickViewModel;
  }

  public static void injectAnalyticsManager(RecentFragment instance,
      AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
