/*
 * Offers static setters that each write one dependency straight into a field of a given
 * ShoppingWebActivity. They share no state and need no call order, and a repeated call overwrites
 * the field. The logger goes to analyticsManager and the click model to clickModel.
 */
package net.sytador.common.newweb;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.main.viewmodel.ClickViewModel;

import dagger.MembersInjector;

import analytics2.AnalyticsLogger;

public abstract class ShoppingWebActivityMembersInjector implements MembersInjector<ShoppingWebActivity> {

    public static void injectTracker(ShoppingWebActivity instance, AnalyticsLogger analyticsLogger){
        instance.analyticsManager = analyticsLogger;
    }

    public static void injectClickViewModel(ShoppingWebActivity instance, ClickViewModel clickViewModel){
        instance.clickModel = clickViewModel;
    }

    public static void injectViewModelFactory(ShoppingWebActivity instance, ViewModelProvider.Factory factory){
        instance.viewModelFactory = factory;
    }
}
