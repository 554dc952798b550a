/*
 * Generic base over BaseFragment2 that prepares MoveSellerShopExhibitionFragment for Hilt and
 * injects it through ExhibitionInjector. Attach is the entry point: it builds a context wrapper
 * once from the raw context and then injects once. After that, getContext returns the wrapper and
 * view models come from Hilt's fragment factory.
 */
package net.sytador.common.shopping.move.sellershop.fragment;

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

import injection.ExhibitionInjector;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveSellerShopExhibitionFragment<VDB extends ViewDataBinding, VM extends ViewModel>
        extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * Null until the first attach, or a getContext call with a raw context; after that it stays
     * fixed for this instance.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that a manager published under the lock is seen whole by the unlocked check.
     */
    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Captured along with the wrapper. A true value keeps getContext returning the wrapper even
     * when the raw context is gone.
     */
    private boolean hasHiltContext;

    /**
     * One-shot guard for inject, set before injection runs.
     */
    private boolean injected = false;

    Hilt_MoveSellerShopExhibitionFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Idempotent. Both the wrapper and the flag are read from super.getContext so the
        // getContext override below is not re-entered.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazy double-checked creation, so every caller sees the same FragmentComponentManager instance.
     */
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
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
        // Example: before any attach, the raw context is null and hasHiltContext is false, so this
        // returns null without building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory, handing it the inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Throws ClassCastException if the component is not an ExhibitionInjector or this object is
     * not a MoveSellerShopExhibitionFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ExhibitionInjector) generatedComponent()).injectExhibitionFragment(
                    (MoveSellerShopExhibitionFragment) Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The framework attach runs first, then the wrapper is built, then injection happens. A
        // second attach through the other overload repeats none of it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone bound to the context from FragmentComponentManager.createContextWrapper rather than the original
        // inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when attached again to a different activity than the stored wrapper belongs to by
        // FragmentComponentManager.findActivity.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
