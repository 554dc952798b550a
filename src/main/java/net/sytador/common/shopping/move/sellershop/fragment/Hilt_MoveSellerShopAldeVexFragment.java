/*
 * Attach callbacks drive setup. Each one builds the context wrapper from the fragment's raw
 * context when it is absent and then injects, and flags keep both steps to one run per instance.
 * After that, the wrapper is what getContext returns and what the inflater clones into. View
 * models resolve through Hilt's fragment factory wrapped around the inherited factory.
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

import injection.SellerPromotionInjector;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Generic base for MoveSellerShopAldeVexFragment. It adds Hilt context wrapping and
 * injection through SellerPromotionInjector on top of BaseFragment2.
 */
public abstract class Hilt_MoveSellerShopAldeVexFragment<VDB extends ViewDataBinding, VM extends ViewModel>
        extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * Set on first initialization and kept for the life of the instance; the onAttach(Activity)
     * check compares against it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Stays false until the wrapper is built. If it is then set true, getContext keeps returning
     * the wrapper after detach.
     */
    private boolean hasHiltContext;

    /**
     * Flipped before the injector call, so a failing injection is never retried.
     */
    private boolean injected = false;

    Hilt_MoveSellerShopAldeVexFragment(int contentLayoutId) {
        // The layout id goes straight to BaseFragment2; no Hilt state is touched until attach.
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Both onAttach overloads and getContext reach this method; the null check keeps the first
        // wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on a volatile field, so one FragmentComponentManager exists per fragment instance.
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
        // Returns null only when there is no raw context and the fix flag was not recorded as
        // disabled. Otherwise it builds the wrapper lazily and returns it.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the inherited factory, which is passed in as the second argument.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The generated component must implement SellerPromotionInjector, and this object must be a
     * MoveSellerShopAldeVexFragment; otherwise the casts throw ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SellerPromotionInjector) generatedComponent()).injectAldeVexFragment(
                    (MoveSellerShopAldeVexFragment) Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs wrapper setup before inject. If the framework also calls the Activity overload,
        // both steps are already done and do nothing there.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to the context from FragmentComponentManager.createContextWrapper, so views inflated here do not use the
        // original inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when reattached to an activity that differs from the one FragmentComponentManager.findActivity gives for the
        // stored wrapper, since that wrapper is kept.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
