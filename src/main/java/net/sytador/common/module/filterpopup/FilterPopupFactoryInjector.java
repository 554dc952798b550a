package net.sytador.common.module.filterpopup;

import androidx.lifecycle.ViewModelProvider;

import p5.a_2;

public abstract class FilterPopupFactoryInjector implements a_2 {

    /**
     * Writes the field directly, so viewModelFactory must stay visible to this package.
     */
    public static void injectViewModelFactory(FilterPopupFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
