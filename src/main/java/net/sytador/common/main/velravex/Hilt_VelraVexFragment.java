/*
 * Keeps one lazily created component context wrapper and returns it from getContext once the
 * fragment has a base context. Injection goes through the generated component, cast to
 * BeautyHubComponent, with the fragment cast to VelraVexFragment. onGetLayoutInflater clones the
 * default inflater into a fresh wrapper built around that inflater.
 */
package net.sytador.common.main.velravex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.searchresult.BaseFragment;

import injection.BeautyHubComponent;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base class for VelraVexFragment. It gives the fragment a Hilt-wrapped context and injects it
 * once, on whichever onAttach overload runs first.
 */
public abstract class Hilt_VelraVexFragment extends BaseFragment {
    private ContextWrapper componentContext4;
    private boolean contextReady2;
    /**
     * Both onAttach overloads call inject and either may run, so this flag lets only the first
     * call reach the component.
     */
    private boolean injected5 = false;

    @Override
    protected void inject() {
        if (!this.injected5) {
            this.injected5 = true;
            ((BeautyHubComponent) ((GeneratedComponentManagerHolder) Identities.identity(this)).generatedComponent()).inject((VelraVexFragment) Identities.identity(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach, or after detach when contextReady2 is false, the method returns null
        // instead of a wrapper.
        if (super.getContext() == null && !this.contextReady2) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext4;
    }

    private void initializeComponentContext() {
        if (this.componentContext4 == null) {
            this.componentContext4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady2 is read from the FragmentGetContextFix flag during the first
            // initialisation. When it is true, getContext keeps returning the wrapper even after
            // super.getContext becomes null.
            this.contextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Fails with the given message when the fragment is attached again to an activity other
        // than the one its cached wrapper belongs to.
        Preconditions.checkState(this.componentContext4 == null || FragmentComponentManager.findActivity(this.componentContext4) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
