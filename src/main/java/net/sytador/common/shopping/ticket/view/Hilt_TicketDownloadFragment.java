/*
 * Hilt injection base for TicketDownloadFragment over BaseFragment2. Attaching wraps the host
 * context in a fragment-bound ContextWrapper, then injects through TicketDownloadFragmentInjector
 * at most once. getContext and onGetLayoutInflater hand out wrappers tied to this fragment. The
 * component manager is built lazily under a lock, and the ViewModel factory is wrapped by Hilt's
 * fragment factory.
 */
package net.sytador.common.shopping.ticket.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import ticket.TicketDownloadFragmentInjector;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TicketDownloadFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Built once from the host context and then reused; getContext returns it instead of the raw
     * host context.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager manager;
    private final Object lock = new Object();
    /**
     * Holds the flag check result from the first wrap; when true, getContext keeps returning the
     * wrapper after the host context goes null.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    Hilt_TicketDownloadFragment(int layout) {
        super(layout);
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager componentManager() {
        if (this.manager == null) {
            // The second null test inside the lock keeps two threads from each creating a manager.
            synchronized(this.lock) {
                if (this.manager == null) {
                    this.manager = this.createComponentManager();
                }
            }
        }

        return this.manager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public Context getContext() {
        // With no host context and a false flag this returns null, so a detached fragment does not
        // hand out a stale wrapper.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The androidx onAttach(Context) also calls onAttach(Activity), so both overrides run on
        // one attach; this flag keeps injection to a single call.
        if (!this.injected) {
            this.injected = true;
            ((TicketDownloadFragmentInjector)this.generatedComponent()).inject((TicketDownloadFragment) Identities.identity(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // On a later attach, the cached wrapper's activity must be the activity now passed in;
        // attaching to another activity fails this check with the message given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Clones the inflater around a fragment-bound wrapper, so views inflated by this fragment
        // get its context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
