/*
 * Static setters that assign each dependency straight into a HomeFragment field, with no null
 * check and no other logic. Field names do not always match the method names: the analytics logger
 * goes to analyticsManager and the view model factory to providerFactory. The class is abstract
 * and implements MembersInjector without adding instance state, so only these static methods are
 * used.
 */
package net.sytador.common.main.home;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import analytics2.AnalyticsLogger;

import app.util2.AccessLogger;

public abstract class HomeFragmentFieldInjector implements dagger.MembersInjector {

    /**
     * Writes the field analyticsManager.
     */
    public static void injectAnalyticsLogger(HomeFragment instance, AnalyticsLogger analyticsLogger) {
        instance.analyticsManager = analyticsLogger;
    }

    public static void injectApplication(HomeFragment instance, Application application) {
        instance.application = application;
    }

    public static void injectCompositeDisposable(HomeFragment instance, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    public static void injectGson(HomeFragment instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Writes the field providerFactory.
     */
    public static void injectViewModelFactory(HomeFragment instance, ViewModelProvider.Factory factory) {
        instance.providerFactory = factory;
    }

    /**
     * Despite the method name, this sets the writeAccessLogger field.
     */
    public static void injectRepository(HomeFragment instance, AccessLogger accessLoggerImpl) {
        instance.writeAccessLogger = accessLoggerImpl;
    }
}
