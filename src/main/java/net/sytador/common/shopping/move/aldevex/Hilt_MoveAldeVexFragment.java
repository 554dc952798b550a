/*
 * Builds a context wrapper around the host context and runs Hilt field injection when this
 * fragment attaches. The first onAttach call creates the wrapper and asks the
 * FragmentComponentManager for the component, which injects this instance. That manager is created
 * lazily and is shared by every later call. The wrapper and the injected flag are kept, so a
 * second attach reuses them. getContext and onGetLayoutInflater hand out wrapped contexts. The
 * default view model factory is routed through Hilt. The Activity overload of onAttach checks that
 * a re-attach uses the same activity as the first.
 */
package net.sytador.common.shopping.move.aldevex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import promotioninjection.AldeVexFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for MoveAldeVexFragment that ties injection to attach. Both onAttach
 * overloads initialize the context and then inject.
 */
public abstract class Hilt_MoveAldeVexFragment extends MoveAldeVexBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Made once from super.getContext() on the first initializeComponentContext call, and returned
     * by every later getContext call.
     */
    private ContextWrapper contextWrapper;

    /**
     * Read from the Hilt flag when the wrapper is made. While it is false, getContext returns null
     * once the base context is gone, rather than the stored wrapper.
     */
    private boolean allowDetachedContext;

    /**
     * volatile so that the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps the injector from running twice when the fragment attaches again or both onAttach
     * overloads run.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call captures a context, so a later attach keeps the wrapper of the first
        // host.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The lock is taken only while no manager exists, and the second check stops two racing
     * threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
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
     * componentManager calls this at most once per fragment, and its result is cached from then
     * on.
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
        // Before attach the flag is still false, so this returns null. After detach the result
        // depends on the flag: if it is false the result is null, and if it is true the stored
        // wrapper is returned.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's own factory to Hilt, which wraps it, so view models requested here
        // can be built by the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injector runs, so if injection throws, a later attach does
        // not try again.
        this.injected = true;
        ((AldeVexFragment_GeneratedInjector) generatedComponent()).injectAldeVexFragment((MoveAldeVexFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super runs first so the host context exists before the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper so views inflated by this fragment see the same
        // component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must lead back to this same activity. Otherwise
        // the check fails, because the fields were injected for the first host.
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
