/*
 * Sets the analytics field of a MenuTabletActivity from a Dagger provider. injectMembers takes one
 * value from the provider per call and passes it to a static setter that assigns the
 * package-private field directly; create is a static factory equivalent to the constructor.
 */
package net.sytador.common.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics2.AnalyticsLogger;

public final class MenuTabletActivity_MembersInjector implements MembersInjector<MenuTabletActivity> {
  private final Provider<AnalyticsLogger> analyticsManagerProvider;

  public MenuTabletActivity_MembersInjector(Provider<AnalyticsLogger> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MenuTabletActivity> create(
      Provider<AnalyticsLogger> analyticsManagerProvider) {
    return new MenuTabletActivity_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MenuTabletActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(MenuTabletActivity instance,
      AnalyticsLogger analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
