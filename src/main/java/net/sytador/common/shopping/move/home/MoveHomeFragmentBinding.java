/*
 * Static setters, with no instance members, that write the analytics logger and the ClickViewModel
 * straight into MoveHomeFragment's fields. Each method sets exactly one field.
 */
package net.sytador.common.shopping.move.home;

import analytics2.AnalyticsLogger;

import net.sytador.common.main.viewmodel.ClickViewModel;

import dagger.MembersInjector;

public abstract class MoveHomeFragmentBinding implements MembersInjector {

    public static void injectAnalyticsManager(MoveHomeFragment fragment, AnalyticsLogger analyticsManager) {
        fragment.analyticsManager = analyticsManager;
    }

    public static void injectClickModel(MoveHomeFragment fragment, ClickViewModel clickModel) {
        fragment.clickModel = clickModel;
    }


}
