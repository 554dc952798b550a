/*
 * Static setters that Dagger member injection calls to fill four fields of a MainBaseActivity:
 * analytics, app info, contents and access logging. Each copies its argument directly into one
 * field, so nulls pass through unchanged and the call order has no effect.
 */
package net.sytador.common.activitys;

import analytics2.AnalyticsLogger;

import app.appinfo.AppInfoRepository;

import app.util2.AccessLogger;

import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class MainBaseActivityInjector implements MembersInjector {

    public static void injectAnalyticsManager(MainBaseActivity instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAppInfoUseCase(MainBaseActivity instance, AppInfoRepository appInfoUseCase) {
        instance.appInfoUseCase = appInfoUseCase;
    }

    public static void injectContentsManager(MainBaseActivity instance, ContentsManager2 contentsManager2) {
        instance.contentsManager2 = contentsManager2;
    }

    public static void injectWriteAccessLogger(MainBaseActivity instance, AccessLogger writeAccessLogger) {
        instance.writeAccessLogger = writeAccessLogger;
    }
}
