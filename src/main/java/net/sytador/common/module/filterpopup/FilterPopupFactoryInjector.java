/*
 * Sets a FilterPopupFragment's viewModelFactory field directly through one static method, so
 * callers can supply the fragment's ViewModelProvider.Factory.
 */
package net.sytador.common.module.filterpopup;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class FilterPopupFactoryInjector implements MembersInjector {

    public static void injectViewModelFactory(FilterPopupFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
