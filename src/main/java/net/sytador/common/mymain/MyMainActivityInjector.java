/*
 * Static setters, one per dependency, that write straight into package-visible fields of
 * MyMainActivity so the activity can be filled after construction. The field names, not the
 * parameter names, show where each value lands: injectEventBus stores an AnalyticsLogger in
 * analyticsManager, injectPreferences stores an AppInfoRepository in appSettings, and
 * injectRepository stores an AccessLogger in writeAccessLogger.
 */
package net.sytador.common.mymain;

import androidx.lifecycle.ViewModelProvider;

import app.util2.AccessLogger;

import analytics2.AnalyticsLogger;

import app.appinfo.AppInfoRepository;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class MyMainActivityInjector implements MembersInjector {

    public static void injectEventBus(MyMainActivity instance, AnalyticsLogger eventBus) {
        instance.analyticsManager = eventBus;
    }

    public static void injectPreferences(MyMainActivity instance, AppInfoRepository preferences) {
        instance.appSettings = preferences;
    }

    public static void injectClickViewModel(MyMainActivity instance, ClickViewModel clickViewModel) {
        instance.clickVm = clickViewModel;
    }

    public static void injectContentsManager(MyMainActivity instance, ContentsManager2 contentsManager) {
        instance.contentsManager = contentsManager;
    }

    public static void injectViewModelFactory(MyMainActivity instance, ViewModelProvider.Factory providerFactory) {
        instance.providerFactory = providerFactory;
    }

    public static void injectRepository(MyMainActivity instance, AccessLogger repository) {
        instance.writeAccessLogger = repository;
    }
}
