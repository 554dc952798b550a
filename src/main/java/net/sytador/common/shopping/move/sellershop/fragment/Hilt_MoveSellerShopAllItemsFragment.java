/*
 * Generic BaseFragment2 subclass that hooks MoveSellerShopAllItemsFragment into Hilt through
 * AllItemsInjector. On attach it builds one context wrapper from the raw context and injects once.
 * getContext, the inflater clone and the Hilt view-model factory all build on that setup.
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

import injection.AllItemsInjector;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveSellerShopAllItemsFragment<VDB extends ViewDataBinding, VM extends ViewModel>
        extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * The wrapper from the first attach, reused for the rest of the instance's life.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * When true, getContext skips the null-context early return and hands back the stored wrapper.
     */
    private boolean hasHiltContext;

    /**
     * Checked and set by inject so that AllItemsInjector runs once, even though attach can arrive
     * through two overloads.
     */
    private boolean injected = false;

    Hilt_MoveSellerShopAllItemsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Wraps super.getContext rather than getContext, because the getContext override would
        // call back into this method.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Volatile field plus lock, so only one FragmentComponentManager is created even when threads race here.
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
        // Returns null before attach or after detach, unless hasHiltContext was recorded true at
        // initialization.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the inherited factory, which is passed in as the
        // second argument.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Casts the component to AllItemsInjector and this object to MoveSellerShopAllItemsFragment;
     * either cast throws if the types do not match.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AllItemsInjector) generatedComponent()).injectAllItemsFragment(
                    (MoveSellerShopAllItemsFragment) Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection. A repeat through the other overload finds both
        // steps already done.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to the context that createContextWrapper builds
        // from the inflater and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to an activity other than the one FragmentComponentManager.findActivity reports for the stored
        // wrapper, since the wrapper is never rebuilt.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
