/*
 * Base fragment that wires MyMainFragment into Hilt injection. On attach it wraps the host context
 * in a component-aware wrapper, then casts its lazily built fragment component to
 * FragmentInjector, which fills the fragment's fields once. getContext and the layout inflater
 * both hand out that wrapper instead of the raw host context, and the default view-model factory
 * is wrapped so view models resolve through the component. The Activity overload of onAttach also
 * checks that a reattached fragment returns to the same activity.
 */
package net.sytador.common.mymain;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyMainFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Created on the first attach and kept for the fragment's lifetime; getContext returns it.
     */
    private ContextWrapper baseContextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    private boolean contextWrapped;
    private boolean injected = false;

    Hilt_MyMainFragment() {
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so later attaches keep both
        // unchanged.
        if (baseContextWrapper == null) {
            baseContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach unless the flag is set, there is no host context and null
        // is returned instead of a wrapper.
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        initializeComponentContext();
        return baseContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Fragment.onAttach(Context) can also reach the Activity overload, and each overload calls
        // inject; setting the flag first makes the second call a no-op.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((MyMainFragment)Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper so views inflated for this fragment
        // see a wrapped context, just as getContext does.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When a wrapper exists from an earlier attach, the activity it wraps must be the one
        // being attached now; the first attach passes because the wrapper is still null.
        Preconditions.checkState(baseContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(baseContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
