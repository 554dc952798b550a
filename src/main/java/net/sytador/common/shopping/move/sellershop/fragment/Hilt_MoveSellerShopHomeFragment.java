/*
 * Generic BaseFragment2 base that injects MoveSellerShopHomeFragment through HomeInjector. Attach
 * builds the context wrapper once from the raw context and injects once. getContext and layout
 * inflation then use the wrapper, and view models use Hilt's fragment factory layered over the
 * inherited one.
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

import injection.HomeInjector;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveSellerShopHomeFragment<VDB extends ViewDataBinding, VM extends ViewModel>
        extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * The wrapped context that getContext hands out. It is built once, and onAttach(Activity)
     * compares against it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Decides whether getContext still returns the wrapper when the raw context is null.
     */
    private boolean hasHiltContext;

    /**
     * Ensures HomeInjector is called once per instance, whichever onAttach runs first.
     */
    private boolean injected = false;

    Hilt_MoveSellerShopHomeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Guarded by the null check, so later calls keep the first wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates one FragmentComponentManager lazily. The unlocked check keeps later calls cheap, and
     * the recheck under the lock stops two threads from both creating one.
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
        // Protected so a subclass can supply its own manager; componentManager calls it at most
        // once.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, creating the manager first if needed.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when unattached with hasHiltContext false. Otherwise it returns the
        // wrapper, building it now if it is still missing.
        if (super.getContext() == null && !hasHiltContext) {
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

    /**
     * Both casts are checked only at runtime: the component must be a HomeInjector and this object
     * a MoveSellerShopHomeFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HomeInjector) generatedComponent()).injectHomeFragment(
                    (MoveSellerShopHomeFragment) Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // The wrapper is built before inject. Repeating this through the other onAttach overload
        // does no further work.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone bound to the context from FragmentComponentManager.createContextWrapper, so inflation does not use the original
        // inflater's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity that FragmentComponentManager.findActivity reports for the stored
        // wrapper, or this throws.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
