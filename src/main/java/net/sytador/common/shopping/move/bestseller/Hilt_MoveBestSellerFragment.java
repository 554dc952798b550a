package net.sytador.common.shopping.move.bestseller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f_2;

import net.sytador.common.module.base.BaseFragment2;

import injection.MoveBestSellerFragmentInjector;

import preconditions.c_2;
import preconditions.d_2;
import preconditions.e;

/**
 * The layout id goes straight to BaseFragment2. inject() casts this to MoveBestSellerFragment, so
 * every instance must be one.
 */
public abstract class Hilt_MoveBestSellerFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean hasInjectedContext;

    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * volatile for the double-checked read in componentManager().
     */
    private volatile f_2 componentManager;

    Hilt_MoveBestSellerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The wrapper is built once, from the context current at first call, and is kept
        // afterwards, even after detach.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasInjectedContext = t5.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After detach, the kept wrapper is still returned
        // if hasInjectedContext was set true.
        if(super.getContext() == null && !hasInjectedContext) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if(!injected) {
            injected = true;
            MoveBestSellerFragmentInjector injector = (MoveBestSellerFragmentInjector) generatedComponent();
            injector.injectMoveBestSellerFragment((MoveBestSellerFragment) e.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) already calls onAttach(Activity) when the host has an activity,
        // so the two calls below are then no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here use a clone built with the context from f_2.c; the parent's inflater
        // stays unchanged.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so a first attach sees null and passes. A later
        // attach passes only if f_2.d of the kept wrapper is this same activity.
        ContextWrapper wrappedContext = contextWrapper;
        d_2.d(wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
