/*
 * Adds Hilt injection to a BaseFragment2 subclass whose content layout id is passed straight
 * through the constructor. Attaching builds a context wrapper once and injects the fragment once,
 * through MoveHomeFragmentInjector, using a component from a lazily built
 * FragmentComponentManager. The same wrapper backs getContext and the inflater. ViewModel creation
 * goes through the Hilt fragment factory, which wraps the base factory.
 */
package net.sytador.common.shopping.move.home;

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

public abstract class Hilt_MoveHomeFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {
    
    /**
     * Volatile, so a manager published inside the lock is visible to lock-free reads in
     * componentManager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second onAttach overload on the same attach does nothing.
     */
    private boolean injected = false;

    Hilt_MoveHomeFragment(int contentLayoutId) {super(contentLayoutId);}

    
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock because another thread may have built the manager
                // between the outer test and acquiring the lock.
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
        if (componentContext == null) {
            // The wrapper and the flag are captured together from the host context present at this
            // moment.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromSuper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    @Override
    public Context getContext() {
        // Returns null until the first attach has run. After that, the cached wrapper is returned
        // even when the host is gone, but only if the flag was read as true.
        if (super.getContext() == null && !contextFromSuper) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base class factory so ViewModels can be created through Hilt for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    private ContextWrapper componentContext;

    private boolean contextFromSuper;

    
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MoveHomeFragmentInjector) generatedComponent()).inject(Identities.<MoveHomeFragment>identity(this)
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
        // The wrapper is built around the inflater itself, so views inflated here see this
        // fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper created on an earlier attach must resolve to the same activity, so reattaching
        // to a different activity fails here.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
