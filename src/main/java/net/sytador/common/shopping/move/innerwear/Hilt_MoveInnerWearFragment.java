/*
 * Adds Hilt injection to a BaseFragment2 subclass targeting MoveInnerWearFragment, and passes the
 * content layout id to the base class. When attached, it creates a context wrapper once and
 * injects once, through injectors.MoveInnerWearFragmentInjector, using a FragmentComponentManager
 * that is created on first demand. getContext and onGetLayoutInflater both expose that wrapper.
 * The default ViewModel factory is wrapped by Hilt's fragment factory, and the attach check
 * rejects a move to another activity.
 */
package net.sytador.common.shopping.move.innerwear;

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

public abstract class Hilt_MoveInnerWearFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {
    
    /**
     * Volatile, so other threads see a fully published manager without taking the lock.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent, because each attach path calls it.
     */
    private boolean injected = false;

    Hilt_MoveInnerWearFragment(int contentLayoutId) {super(contentLayoutId);}

    
    public final FragmentComponentManager componentManager() {
        // Outer check avoids locking once the manager exists; the inner check keeps creation to a
        // single manager.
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
        // Later calls leave both the wrapper and contextFromSuper as they were first set.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromSuper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    @Override
    public Context getContext() {
        // Null before the first attach. After detach, the wrapper is still returned only when
        // contextFromSuper was read as true.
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
            ((injectors.MoveInnerWearFragmentInjector) generatedComponent()).inject(Identities.<MoveInnerWearFragment>identity(this)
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
        // Gives inflated views a context wrapper that carries this fragment, so they can resolve
        // its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // First attach passes because there is no wrapper yet. Later attaches pass only when the
        // wrapper's activity is the one passed in.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Order matters: the wrapper exists before inject, so the component is built with a
        // context available.
        initializeComponentContext();
        inject();
    }
}
