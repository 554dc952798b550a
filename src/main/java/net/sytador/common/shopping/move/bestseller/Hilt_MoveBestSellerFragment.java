/*
 * Connects a BaseFragment2 subclass to Hilt. On attach it builds a context wrapper through
 * FragmentComponentManager, then injects members once via BestSellerUiComponent, cast from the
 * lazily made component. getContext and onGetLayoutInflater return wrapped contexts. ViewModels
 * come from a Hilt fragment factory around the superclass default, and onAttach(Activity) also
 * checks that the fragment is not reattached to another activity.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.module.base.BaseFragment2;

import app.bestseller.ui.BestSellerUiComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoveBestSellerFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {
    /**
     * Built once and kept, and onAttach(Activity) checks later activities against it.
     */
    private ContextWrapper contextWrapper;
    private boolean hasInjectedContext;

    /**
     * Both onAttach overloads call inject(). Whichever runs first injects, and the other finds
     * this flag already true.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;

    /**
     * contentLayoutId goes straight to BaseFragment2. No injection happens here, so injected
     * fields stay unset until onAttach.
     */
    Hilt_MoveBestSellerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper and reads the flag. Later calls keep both,
            // even if the base context changes.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasInjectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock, so two racing first calls build one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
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
        // With no base context and the flag false, null is returned instead of a wrapper. With the
        // flag true, the kept wrapper is still returned after detach.
        if(super.getContext() == null && !hasInjectedContext) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if(!injected) {
            injected = true;
            // The component must implement BestSellerUiComponent, which declares
            // injectMoveBestSellerFragment.
            BestSellerUiComponent injector = (BestSellerUiComponent) generatedComponent();
            injector.injectMoveBestSellerFragment((MoveBestSellerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject(), so it already exists when members are injected.
        initializeComponentContext();
        inject();
    }

    /**
     * Each call wraps a fresh context rather than reusing contextWrapper.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here use a clone built with the context from FragmentComponentManager.createContextWrapper; the parent's inflater
        // stays unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so a first attach sees null and passes. A later
        // attach passes only if FragmentComponentManager.findActivity of the kept wrapper is this same activity.
        ContextWrapper wrappedContext = contextWrapper;
        // Example: attached first to activity A, then to B. The kept wrapper resolves to A, A is
        // not B, and checkState throws.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
