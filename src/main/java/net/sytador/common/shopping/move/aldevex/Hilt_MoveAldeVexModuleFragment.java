/*
 * Wraps the host context and runs Hilt field injection for the module fragment on attach. It
 * follows the same flow as the AldeVex fragment: the first attach builds the wrapper and injects
 * through AldeVexModuleFragment_GeneratedInjector, using a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts. The
 * Activity overload of onAttach rejects a re-attach to a different activity.
 */
package net.sytador.common.shopping.move.aldevex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import promotioninjection.AldeVexModuleFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for MoveAldeVexModuleFragment. Field injection and the context wrapper are
 * set up on attach, each only once.
 */
public abstract class Hilt_MoveAldeVexModuleFragment extends MoveAldeVexBaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first initializeComponentContext call and kept for the life of the fragment.
     * The null check there means it is never rebuilt.
     */
    private ContextWrapper contextWrapper;

    /**
     * Decides whether getContext still returns the wrapper after the base context is gone. It
     * stays false until the wrapper exists.
     */
    private boolean allowDetachedContext;

    /**
     * volatile because componentManager reads it without holding the lock.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentManagerLock = new Object();

    /**
     * Set once by inject. Both onAttach overloads call inject, so without this flag the fields
     * would be injected twice.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // A repeat call keeps the first wrapper, even if the fragment has since attached
        // elsewhere.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: most calls return at the first check, and only the first
        // creation pays for the lock.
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
     * Subclasses may override this to supply another manager. It is reached only while
     * componentManagerInstance is null.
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
        // Example: detached with the flag false, the result is null. With the flag true, the call
        // falls through and returns the stored wrapper.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the fragment's default factory, so the component can supply view model
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is marked first, so a failing injector is not retried by a second attach.
        this.injected = true;
        ((AldeVexModuleFragment_GeneratedInjector) generatedComponent()).injectAldeVexModuleFragment((MoveAldeVexModuleFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The base attach must run first, since initializeComponentContext reads
        // super.getContext().
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper, so anything inflated through it reaches this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a second attach the stored wrapper must belong to the same activity. A mismatch fails
        // the state check with the message below.
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
