/*
 * Gives TimeSaleFragment a Hilt component context and performs its member injection once. Both
 * onAttach overloads build the component context wrapper around the host context and then call
 * inject. inject casts the fragment's component to TimeSaleInjector and passes it the fragment.
 * getContext and onGetLayoutInflater return that wrapper, so inflated views and callers see the
 * component context.
 */
package net.sytador.common.main.TimeSale;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import net.sytador.common.module.view.ModuleFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

abstract class Hilt_TimeSaleFragment extends ModuleFragment {

    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix; while false, getContext returns null once the fragment has
     * no host context, instead of returning a wrapper.
     */
    private boolean componentContextReady;
    /**
     * Keeps injection to one call when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TimeSaleInjector) ((GeneratedComponentManagerHolder) Identities.identity(this)).generatedComponent()).inject((TimeSaleFragment) Identities.identity(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the activity the wrapper was built for, so a fragment
        // moved to another activity fails this check.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
