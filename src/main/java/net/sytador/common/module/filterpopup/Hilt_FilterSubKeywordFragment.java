/*
 * Injects FilterSubKeywordFragment once, when it first attaches. The host context is wrapped by
 * FragmentComponentManager. The lazily cached manager's component is cast to
 * FilterSubKeywordFragmentInjector and receives this fragment. getContext returns that wrapper,
 * layout inflaters are cloned into a wrapper tied to this fragment, and the default view-model
 * factory is obtained from DefaultViewModelFactories.getFragmentFactory with the superclass
 * factory passed in.
 */
package net.sytador.common.module.filterpopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FilterSubKeywordFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the manager written inside the lock is seen fully constructed by threads that
     * read it without taking componentLock.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean usesHiltContext;


    Hilt_FilterSubKeywordFragment() {}

    @Override
    public Context getContext() {
        // Null comes back only when the superclass context is null and usesHiltContext is false;
        // in every other case the wrapper is initialized if needed and returned, including after
        // detach when usesHiltContext is true.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set only when the wrapper is first built, from the superclass context at that
            // moment.
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Guards reattachment: an existing wrapper must resolve to this same activity, otherwise
        // the check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not" +
                        " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the superclass inflater so that views it inflates get a context wrapper bound to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that only one manager is ever created even when
                // threads race.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager(){
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first makes any later attach call return without injecting again.
            injected = true;
            FilterSubKeywordFragmentInjector injector = (FilterSubKeywordFragmentInjector)
                    generatedComponent();
            FilterSubKeywordFragment fragment = (FilterSubKeywordFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
