/*
 * Injects MenuActivity's single field. create wraps an AnalyticsLogger provider, and injectMembers
 * asks that provider for a value on every call. The value is assigned through the static
 * injectAnalyticsManager, which also works when an instance is already at hand.
 */
package net.sytador.common.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics2.AnalyticsLogger;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
    private final Provider<AnalyticsLogger> analyticsManagerProvider;

    public MenuActivity_MembersInjector(Provider<AnalyticsLogger> analyticsManagerProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<MenuActivity> create(Provider<AnalyticsLogger> analyticsManagerProvider) {
        return new MenuActivity_MembersInjector(analyticsManagerProvider);
    }

    public static void injectAnalyticsManager(MenuActivity menuActivity, AnalyticsLogger analyticsManager) {
        // A direct field write, so the field must stay non-private and in this package.
        menuActivity.analyticsManager = analyticsManager;
    }

    @Override // injection.MembersInjector
    public void injectMembers(MenuActivity instance) {
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }
}
