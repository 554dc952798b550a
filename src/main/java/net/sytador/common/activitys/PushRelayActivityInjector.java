/*
 * Static setters that Dagger member injection calls to fill PushRelayActivity's analyticsManager
 * and contentsManager fields. Each copies its argument unchanged, so a null stays null.
 */
package net.sytador.common.activitys;

import analytics2.AnalyticsLogger;

import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class PushRelayActivityInjector implements MembersInjector {

    public static void injectAnalyticsManager(PushRelayActivity instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectContentsManager(PushRelayActivity instance, ContentsManager2 contentsManager) {
        instance.contentsManager = contentsManager;
    }
}
