/*
 * Static setters that each store one injected value, an AnalyticsLogger or a ClickViewModel,
 * directly into the matching field of a MoveSearchFragment.
 */
package net.sytador.common.shopping.move.srp;

import analytics2.AnalyticsLogger;

import dagger.MembersInjector;

import net.sytador.common.main.viewmodel.ClickViewModel;

public abstract class MoveSearchFragmentBinder implements MembersInjector {

    public static void bindSearchListener(MoveSearchFragment instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void bindClickViewModel(MoveSearchFragment instance, ClickViewModel clickViewModel) {
        instance.clickViewModel = clickViewModel;
    }
}
