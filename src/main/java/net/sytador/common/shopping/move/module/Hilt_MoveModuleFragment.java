/*
 * Adds Hilt injection to a BaseFragment2 subclass targeting MoveModuleFragment, and forwards the
 * content layout id to the base class. On attach it creates the context wrapper once, then injects
 * once through MoveModuleFragmentInjector, using a FragmentComponentManager that is built the
 * first time it is asked for. That wrapper is what getContext returns and what the cloned inflater
 * uses. ViewModels come from Hilt's fragment factory layered over the base factory.
 */
package net.sytador.common.shopping.move.module;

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
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveModuleFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {
    
    /**
     * Volatile field used with the lock below, so every thread sees the single manager once it is
     * assigned.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Stays true after the first inject, so repeated attach callbacks skip injection.
     */
    private boolean injected = false;

    Hilt_MoveModuleFragment(int contentLayoutId) {super(contentLayoutId);}

    
    public final FragmentComponentManager componentManager() {
        // Lock-free fast path; the locked recheck covers two threads arriving while the manager is
        // still null.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // The wrapper and the flag are set together, once, from the host context present at that
        // moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromSuper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    @Override
    public Context getContext() {
        // Null before the first attach, because the flag is still false. After detach, the cached
        // wrapper is returned only if the flag came back true.
        if (super.getContext() == null && !contextFromSuper) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    private ContextWrapper componentContext;

    private boolean contextFromSuper;

    
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MoveModuleFragmentInjector) generatedComponent()).inject(Identities.<MoveModuleFragment>identity(this)
            );
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's clone carries a wrapper bound to this fragment, so inflated views can
        // reach its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws with the given message when an existing wrapper resolves to an activity other
        // than the one passed in.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is set up before inject runs, so the component is built with a host context
        // already in place.
        initializeComponentContext();
        inject();
    }
}
