/*
 * Gives OptionMainFragment its Hilt dependency injection. A FragmentComponentManager is made on
 * first use, and a context wrapper is built when the fragment attaches. After that wrapper exists,
 * the fragment is passed once to bindMainFragment on the component. Contexts handed out by
 * getContext and by the layout inflater are wrapped so they resolve this fragment's component.
 * ViewModels use a default factory routed through DefaultViewModelFactories.
 */
package net.sytador.common.views.option;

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
import preconditions.Identities;
import preconditions.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_OptionMainFragment extends Fragment implements GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager manager;
    private final Object managerLock = new Object();
    private ContextWrapper componentContext;
    private boolean contextReady;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context the wrapper was built on; getContext consults it
            // only when that base context has gone null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (managerLock) {
                if (manager == null) {
                    // Created at most once: the volatile field plus the recheck under managerLock
                    // keep two racing callers from building separate managers.
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    protected void inject() {
        // Guards against a second binding, since each onAttach overload calls inject.
        if (!injected) {
            injected = true;
            ((OptionMainCallback) generatedComponent()).bindMainFragment((OptionMainFragment) Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity fails this state check, because the
        // wrapper from the first attach is kept and still points at the old activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // After detach, the wrapper is still returned only if FragmentGetContextFix passed when it was
        // built; otherwise this returns null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper around the original inflater makes views inflated for this
        // fragment see its component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
