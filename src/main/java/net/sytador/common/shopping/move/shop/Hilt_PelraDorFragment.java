/*
 * Injects PelraDorFragment through a Hilt fragment component when the fragment attaches. Each
 * onAttach overload first builds a context wrapper and then calls inject. inject gets the
 * generated component from a component manager that is created on first use, and hands the
 * fragment to it. A flag makes sure the fragment is injected only once. getContext and the layout
 * inflater hand out contexts wrapped for this fragment, and the default view-model factory goes
 * through Hilt's fragment factory.
 */
package net.sytador.common.shopping.move.shop;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.listing.PelraDorAttacher;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Preconditions;
import preconditions.Identities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for PelraDorFragment that wires in injection. inject() casts this to PelraDorFragment, so
 * only that class may extend it.
 */
public abstract class Hilt_PelraDorFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach from the base context and then kept; isHiltContext stores the
     * FragmentGetContextFix setting read at that same moment.
     */
    private ContextWrapper contextWrapper;
    private boolean isHiltContext;

    /**
     * Volatile so that the double-checked creation in componentManager gives other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object lock = new Object();

    private boolean injected = false;

    Hilt_PelraDorFragment(int layoutId) {
        super(layoutId);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // This reads super.getContext(), so it must run after super.onAttach, as both
            // overloads do.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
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

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and the stored flag is false. With the
        // flag true, the wrapper is returned even after the fragment has detached.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag stops a second injection of the same
        // fragment.
        if (!injected) {
            injected = true;
            PelraDorAttacher injector = ((PelraDorAttacher) generatedComponent());
            injector.attachFragment((PelraDorFragment) Identities.identity(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context wrapped for this fragment instead of
        // the bare inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the activity the existing wrapper was built from,
        // because neither the wrapper nor the injected flag is ever reset.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
