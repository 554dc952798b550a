/*
 * Supplies FilterSortFragment's dependencies on its first attach. The host context is wrapped
 * once, and a cached FragmentComponentManager provides the component. That component is cast to
 * FilterSortFragmentInjector and receives the fragment a single time. The same wrapper backs
 * getContext, inflaters are cloned with a wrapper tied to this fragment, and default view models
 * come from DefaultViewModelFactories.getFragmentFactory with the superclass factory as the
 * fallback argument.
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

public abstract class Hilt_FilterSortFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile together with the double check in componentManager, so a manager assigned on one
     * thread is fully visible to threads that skip the lock.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean usesHiltContext;


    Hilt_FilterSortFragment() {}

    @Override
    public Context getContext() {
        // Returns null only while the superclass has no context and usesHiltContext is false.
        // Otherwise the wrapper is built if missing and returned.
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
            // Read once, in the same step that builds the wrapper; from then on it decides whether
            // getContext still returns the wrapper after the superclass context becomes null.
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
        // A repeated attach to a different activity than the one behind the existing wrapper fails
        // here with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not" +
                        " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                // The second null check under the lock keeps two racing threads from each building
                // a manager.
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
            // Marked before the injector runs, so a second attach call, from either overload,
            // cannot inject the fragment twice.
            injected = true;
            FilterSortFragmentInjector injector = (FilterSortFragmentInjector)
                    generatedComponent();
            FilterSortFragment fragment = (FilterSortFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
