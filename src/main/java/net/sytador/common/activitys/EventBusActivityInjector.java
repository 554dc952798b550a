/*
 * Static setters that Dagger member injection uses to fill nine dependency fields of an
 * EventBusActivity: analytics, app info, two view models, contents, item counts, a view model
 * factory, a scheduler holder and an access logger. Each method copies its argument into one field
 * without checks, so a null argument stays null. The fields are independent, so the call order has
 * no effect.
 */
package net.sytador.common.activitys;

import analytics2.AnalyticsLogger;

import app.appinfo.AppInfoRepository;

import app.di.SchedulerHolder;

import app.notice.MyItemCountHandler;

import app.util2.AccessLogger;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class EventBusActivityInjector implements MembersInjector {

    public static void injectAnalyticsManager(EventBusActivity instance, AnalyticsLogger analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAppInfoUseCase(EventBusActivity instance, AppInfoRepository appInfoUseCase) {
        instance.appInfoUseCase = appInfoUseCase;
    }

    /**
     * The two view models arrive here as finished instances and are stored directly, alongside the
     * factory set by injectProviderFactory.
     */
    public static void injectClickModel(EventBusActivity instance, ClickViewModel clickModel) {
        instance.clickModel = clickModel;
    }

    public static void injectContentsManager(EventBusActivity instance, ContentsManager2 contentsManager2) {
        instance.contentsManager2 = contentsManager2;
    }

    public static void injectRecentHistoryViewModel(EventBusActivity instance, RecentHistoryViewModel mRecentHistoryViewModel) {
        instance.mRecentHistoryViewModel = mRecentHistoryViewModel;
    }

    public static void injectMyItemCount4(EventBusActivity instance, MyItemCountHandler myItemCount4) {
        instance.myItemCount4 = myItemCount4;
    }

    /**
     * CommIntroActivity keeps its factory in a field named viewModelFactory, while
     * EventBusActivity keeps it in providerFactory.
     */
    public static void injectProviderFactory(EventBusActivity instance, ViewModelProvider.Factory providerFactory) {
        instance.providerFactory = providerFactory;
    }

    public static void injectSchedulerProvider(EventBusActivity instance, SchedulerHolder schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectWriteAccessLogger(EventBusActivity instance, AccessLogger writeAccessLogger) {
        instance.writeAccessLogger = writeAccessLogger;
    }
}
