/*
 * Injects ModuleFragment on its first attach. The host context is wrapped, and a
 * FragmentComponentManager is built on demand. Its component is cast to ModuleFragmentInjector,
 * and injectMembers is called with this fragment once. The same wrapper backs getContext,
 * inflaters are cloned with a wrapper tied to this fragment, and default view models come through
 * DefaultViewModelFactories.getFragmentFactory with the superclass factory passed in.
 */
package net.sytador.common.module.view;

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

abstract class Hilt_ModuleFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by threads reading it
     * without the lock.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean usesHiltContext;


    @Override
    public Context getContext() {
        // Gives null only before any attach, or after detach when usesHiltContext is false;
        // otherwise the wrapper is created if missing and returned.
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
            // Evaluated once, from the superclass context at the moment the wrapper is built, and
            // never updated afterwards.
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
        // On a repeated attach, the activity behind the existing wrapper must be the one passed
        // in, or the check fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not" +
                        " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapper bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so concurrent callers still end up with a single
                // manager.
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
            // The flag is set first, so whichever attach overload runs second skips injection.
            injected = true;
            ModuleFragmentInjector injector = (ModuleFragmentInjector)
                    generatedComponent();
            ModuleFragment fragment = (ModuleFragment) UnsafeCasts.unsafeCast(this);
            injector.injectMembers(fragment);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
