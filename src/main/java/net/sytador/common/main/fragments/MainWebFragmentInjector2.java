package net.sytador.common.main.fragments;

import D5.b_2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsLogger;

import app.analytics2.GaJsBridge;

import p5.a_2;

/**
 * Static setters that write each dependency straight into a MainWebFragment field. Each call
 * overwrites the field's current value and does no null check.
 */
public abstract class MainWebFragmentInjector2 implements a_2 {

    public static void injectAnalyticsLogger(MainWebFragment instance, AnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectApplication(MainWebFragment instance, Application application) {
        instance.application = application;
    }

    public static void injectCompositeDisposable(MainWebFragment instance, b_2 compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    public static void injectGaJsBridge(MainWebFragment instance, GaJsBridge gaJsBridge) {
        instance.gaJsBridge = gaJsBridge;
    }

    public static void injectViewModelFactory(MainWebFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
