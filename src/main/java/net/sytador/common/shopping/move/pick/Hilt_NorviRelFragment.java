/*
 * Attaches Hilt injection to a generic data-binding fragment built on BaseFragment2. On the first
 * attach it wraps the host context and injects this fragment through NorviRelComponent, using a
 * FragmentComponentManager that is created at most once. The wrapper and the injected flag make
 * later attaches reuse the earlier state. getContext and onGetLayoutInflater expose wrapped
 * contexts. The default view model factory is passed through Hilt.
 */
package net.sytador.common.shopping.move.pick;

import Ta.NorviRelComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for NorviRelFragment that ties injection to attach. Both onAttach overloads below
 * initialize the context and inject, and each step runs only once.
 */
public abstract class Hilt_NorviRelFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * Built from super.getContext() the first time it is needed, then reused for every getContext
     * call.
     */
    private ContextWrapper contextWrapper;

    /**
     * Taken from the Hilt flag together with the wrapper. It controls whether a detached fragment
     * still returns that wrapper.
     */
    private boolean allowDetachedContext;

    /**
     * volatile so the lock-free read in componentManager never sees a half-built object.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    /**
     * A private lock, so outside code that synchronizes on the fragment cannot block manager
     * creation.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Guards inject, because each onAttach overload calls it and the fragment may attach more than
     * once.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds a wrapper, so the context captured here is the one from the
        // first attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.allowDetachedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The first check avoids locking once the manager exists. The second check, under the
        // lock, keeps creation to one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Reached only from componentManager while no manager exists yet. Subclasses can return
     * another manager here.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null before the first attach, because the flag defaults to false. After detach
        // it returns null unless the flag allows the stored wrapper.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in so Hilt can wrap it and the component can build view
        // models.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marked before the cast and the injector call, so a thrown error leaves the fragment
        // flagged as injected.
        this.injected = true;
        ((NorviRelComponent) generatedComponent()).injectNorviRelFragment((NorviRelFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super must run first so that the context read below is the new host's.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper, so inflated views get this fragment's component
        // through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Passes the int unchanged to BaseFragment2. The constructor is package-private, so only
     * classes in this package can extend through it.
     */
    Hilt_NorviRelFragment(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper exists from an earlier attach, it must trace back to this activity, or the
        // state check throws.
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
