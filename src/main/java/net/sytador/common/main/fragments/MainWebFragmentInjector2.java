/*
 * Static setters that copy each dependency into a field of a MainWebFragment. Each method takes
 * the target instance and one value and assigns it with no null check. Some field names differ
 * from the method names, as the next comments note.
 */
package net.sytador.common.main.fragments;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsLogger;

import app.analytics2.GaJsBridge;

import dagger.MembersInjector;

public abstract class MainWebFragmentInjector2 implements MembersInjector {

    public static void injectAnalyticsLogger(MainWebFragment instance, AnalyticsLogger analyticsLogger) {
        // Stored in the field named analyticsManager.
        instance.analyticsManager = analyticsLogger;
    }

    public static void injectApplication(MainWebFragment instance, Application application) {
        instance.application = application;
    }

    public static void injectCompositeDisposable(MainWebFragment instance, CompositeDisposable compositeDisposable) {
        instance.disposables = compositeDisposable;
    }

    public static void injectGaJsBridge(MainWebFragment instance, GaJsBridge gaJsBridge) {
        // Stored in the field named ga4Web.
        instance.ga4Web = gaJsBridge;
    }

    public static void injectViewModelFactory(MainWebFragment instance, ViewModelProvider.Factory factory) {
        instance.providerFactory = factory;
    }
}
