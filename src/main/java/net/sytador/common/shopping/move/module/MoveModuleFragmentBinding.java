/*
 * Static setters, with no instance members, that assign the analytics logger and the
 * ClickViewModel directly to MoveModuleFragment's fields. Each method writes exactly one field.
 */
package net.sytador.common.shopping.move.module;

import analytics2.AnalyticsLogger;

import net.sytador.common.main.viewmodel.ClickViewModel;

import dagger.MembersInjector;

public abstract class MoveModuleFragmentBinding implements MembersInjector {

    public static void injectAnalyticsManager(MoveModuleFragment fragment, AnalyticsLogger analyticsManager) {
        fragment.analyticsManager = analyticsManager;
    }

    public static void injectClickViewModel(MoveModuleFragment fragment, ClickViewModel clickViewModel) {
        fragment.clickViewModel = clickViewModel;
    }


}
