/*
 * Static setters that assign dependencies straight into MyMainFragment's fields, one per
 * dependency, so the fragment can be filled after construction. Parameter names differ from field
 * names: injectResources stores a MyMainResources in resourceGetter, and injectRepository stores
 * an AccessLogger in writeAccessLogger.
 */
package net.sytador.common.mymain;

import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

import app.util2.AccessLogger;

import analytics2.AnalyticsLogger;

import dagger.MembersInjector;

public abstract class MyMainFragmentInjector implements MembersInjector {

    public static void injectEventBus(MyMainFragment instance, AnalyticsLogger eventBus) {
        instance.analyticsManager = eventBus;
    }

    public static void injectExecutor(MyMainFragment instance, Executor executor) {
        instance.executor = executor;
    }

    public static void injectViewModelFactory(MyMainFragment instance, ViewModelProvider.Factory providerFactory) {
        instance.providerFactory = providerFactory;
    }

    public static void injectResources(MyMainFragment instance, MyMainResources resourceGetter) {
        instance.resourceGetter = resourceGetter;
    }

    public static void injectRepository(MyMainFragment instance, AccessLogger repository) {
        instance.writeAccessLogger = repository;
    }
}
