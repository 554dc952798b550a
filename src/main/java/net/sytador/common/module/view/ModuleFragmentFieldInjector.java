/*
 * Static setters that write injected dependencies straight into ModuleFragment's fields: analytics
 * logger, application, view model factory provider, view model factory and access logger. onCreate
 * reads application and initViewModel reads both factories, so these need to run before those
 * calls.
 */
package net.sytador.common.module.view;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsLogger;

import dagger.MembersInjector;

import kotlin.jvm.functions.Function1;

import app.util2.AccessLogger;

public abstract class ModuleFragmentFieldInjector implements MembersInjector {

    public static void injectTracker(ModuleFragment instance, AnalyticsLogger tracker) {
        instance.trackingManager = tracker;
    }

    public static void injectApplication(ModuleFragment instance, Application application) {
        instance.application = application;
    }

    public static void injectViewModelFactoryProvider(ModuleFragment instance, Function1 viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectViewModelFactory(ModuleFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectHelper(ModuleFragment instance, AccessLogger helper) {
        instance.trackingHelper = helper;
    }
}
