/*
 * Static helpers write injected dependencies straight into ModuleActivity fields, in the style of
 * Dagger's MembersInjector. The class is abstract and holds no state, so each call just overwrites
 * one field on the given activity.
 */
package net.sytador.common.module.view;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsLogger;

import dagger.MembersInjector;

import kotlin.jvm.functions.Function1;

public abstract class ModuleActivityInjector implements MembersInjector {

    public static void setPresenter(ModuleActivity activity, AnalyticsLogger presenter) {
        activity.pageOwner = presenter;
    }

    /**
     * The Function1 passed here is stored as moduleFactoryProvider on the activity.
     */
    public static void setOnResultListener(ModuleActivity activity, Function1 onResultListener) {
        activity.moduleFactoryProvider = onResultListener;
    }

    public static void setViewModelFactory(ModuleActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

    public static void setOnErrorListener(ModuleActivity activity, Function1 onErrorListener) {
        activity.searchFactoryProvider = onErrorListener;
    }
}
