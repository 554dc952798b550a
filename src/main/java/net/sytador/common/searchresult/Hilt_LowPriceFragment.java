package net.sytador.common.searchresult;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.f_2;

import preconditions.c_2;
import preconditions.d_2;
import preconditions.e;

/**
 * Base for LowPriceFragment that sets up dependency injection and a per-fragment context wrapper
 * before the subclass uses them.
 */
public abstract class Hilt_LowPriceFragment extends BaseFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Runs its body only once; later calls keep the first wrapper and flag, even after the
     * fragment is attached again.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = t5.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null instead of building a wrapper, unless the flag
        // read at first setup is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        // Both onAttach overloads call this, so the flag limits injection to once per instance.
        if (!injected) {
            injected = true;
            ((LowPriceFragmentInjector) ((c_2) e.a(this)).generatedComponent()).injectLowPriceFragment((LowPriceFragment) e.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Refuses reattachment to a different activity once a wrapper exists; the first attach
        // passes because the wrapper is still null.
        d_2.d(componentContext == null || f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
