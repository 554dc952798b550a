/*
 * Hilt injection base for TicketOnlineFragment over BaseFragment2. On attach the host context is
 * wrapped once in a ContextWrapper bound to this fragment, and members are injected through
 * TicketOnlineFragmentInjector at most once. Later getContext calls and the layout inflater use
 * fragment-bound wrappers. The FragmentComponentManager is created lazily under a lock, and Hilt's
 * fragment factory wraps the default ViewModel factory.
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

import ticket.TicketOnlineFragmentInjector;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TicketOnlineFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call that has a host, then kept and returned by
     * getContext.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager manager;
    private final Object lock = new Object();
    /**
     * True when the flag check lets getContext keep returning the wrapper after the host context
     * is null.
     */
    private boolean contextAvailable;
    private boolean injected = false;

    Hilt_TicketOnlineFragment(int layout) {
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
            // Only the thread that still sees null inside the lock builds the manager; volatile
            // publishes it to the others.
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
        // Example: after detach, super.getContext() is null; if the flag was false, callers get
        // null rather than the old wrapper.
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
        // Set before the injector runs, so the second attach callback and any repeat attach skip
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((TicketOnlineFragmentInjector)this.generatedComponent()).inject((TicketOnlineFragment)Identities.identity(this));
        }

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must point at this same activity; a different activity
        // fails the check.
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
        // Inflated views receive a wrapper that ties them to this fragment, not the bare inflater
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
