/*
 * Hilt injection base for TicketWebFragment over MainWebFragment, with no component manager or
 * ViewModel factory of its own. Attaching wraps the host context once and injects through
 * TicketWebFragmentInjector, using the component returned when this object is cast to
 * GeneratedComponentManagerHolder. getContext and the layout inflater return wrappers bound to
 * this fragment.
 */
package net.sytador.common.shopping.ticket.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import ticket.TicketWebFragmentInjector;

import net.sytador.common.main.fragments.MainWebFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

public abstract class Hilt_TicketWebFragment extends MainWebFragment {
    private ContextWrapper contextWrapper;
    /**
     * True when the flag check lets getContext keep returning the wrapper once the host context is
     * gone.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    public Hilt_TicketWebFragment() {
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public Context getContext() {
        // Returns null when there is no host and the flag is false, instead of the cached wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    protected void inject() {
        // The cast to GeneratedComponentManagerHolder needs the runtime class to implement it, or
        // a ClassCastException is thrown; the flag keeps injection to one call.
        if (!this.injected) {
            this.injected = true;
            ((TicketWebFragmentInjector)((GeneratedComponentManagerHolder)Identities.identity(this)).generatedComponent()).inject((TicketWebFragment)Identities.identity(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A reattach must target the activity the wrapper already belongs to, or the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a fragment-bound wrapper instead of the inflater's own context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
