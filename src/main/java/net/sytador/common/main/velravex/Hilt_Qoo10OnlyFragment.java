/*
 * Wraps the fragment's context in a component context and injects the fragment through the
 * generated component. Injection happens at most once, guarded by injected6, from whichever
 * onAttach overload runs. Both overloads build the wrapper first, so getContext already returns it
 * by the time injection runs. onGetLayoutInflater clones the default inflater into a component
 * context wrapper too, so views inflated through it use a wrapped context.
 */
package net.sytador.common.main.velravex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.searchresult.BaseFragment;

import injection.Qoo10OnlyComponent;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_Qoo10OnlyFragment extends BaseFragment {
    /**
     * Built once and then kept; getContext returns it in place of the host context.
     */
    private ContextWrapper componentContext5;
    private boolean contextReady3;
    private boolean injected6 = false;

    @Override
    protected void inject() {
        if (!this.injected6) {
            this.injected6 = true;
            ((Qoo10OnlyComponent) ((GeneratedComponentManagerHolder) Identities.identity(this)).generatedComponent()).inject((Qoo10OnlyFragment) Identities.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null while there is no base context, unless contextReady3 was set during
        // initialisation, in which case the cached wrapper is still returned.
        if (super.getContext() == null && !this.contextReady3) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext5;
    }

    private void initializeComponentContext() {
        if (this.componentContext5 == null) {
            this.componentContext5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the wrapper built for the first
        // activity would otherwise be reused.
        Preconditions.checkState(this.componentContext5 == null || FragmentComponentManager.findActivity(this.componentContext5) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
