package net.sytador.common.module.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Callers must fill the fragment's providerFactory before use; this injector overwrites whatever
 * factory was already there.
 */
public abstract class FragmentFactoryInjector implements MembersInjector {

    // Hands the view model factory to the fragment.
    public static void injectProviderFactory(BaseFragment2 fragment, ViewModelProvider.Factory providerFactory) {
        fragment.providerFactory = providerFactory;
    }
}
