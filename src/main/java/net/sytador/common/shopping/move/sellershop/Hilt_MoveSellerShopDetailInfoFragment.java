/*
 * Base fragment that gives MoveSellerShopDetailInfoFragment a Hilt-wrapped context and injects it
 * through DetailInfoFragmentInjector. Both onAttach overloads build the wrapper once and then
 * inject, and the injected flag keeps injection to a single run. getContext and the layout
 * inflater hand out the wrapped context instead of the raw one. View models use Hilt's fragment
 * factory.
 */
package net.sytador.common.shopping.move.sellershop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveSellerShopDetailInfoFragment extends Fragment
        implements GeneratedComponentManagerHolder {

    /**
     * Built once from the first attach context and never replaced, so later attaches reuse it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager fragmentComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Read by getContext. When true, the stored wrapper is returned even after the fragment's own
     * context becomes null.
     */
    private boolean hasHiltContext;

    /**
     * Set before the injector call, so repeated onAttach calls inject at most once.
     */
    private boolean injected = false;

    Hilt_MoveSellerShopDetailInfoFragment() {}

    private void initializeComponentContext() {
        // The null check makes this idempotent; both onAttach overloads and getContext call it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
        // Example: when detached with hasHiltContext false, this returns null. When detached with
        // it true, it returns the wrapper built during the earlier attach.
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
     * Casts the generated component to DetailInfoFragmentInjector and passes this fragment, via
     * Identities.identity, as a MoveSellerShopDetailInfoFragment. Either cast throws at runtime if
     * the types do not match.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((net.sytador.common.shopping.move.sellershop.DetailInfoFragmentInjector) generatedComponent()).injectDetailInfoFragment(
                    (MoveSellerShopDetailInfoFragment) Identities.identity(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Each attach path sets up the wrapper and then injects. The null check and the injected
        // flag turn a second pass through the other overload into a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated through a clone bound to the context from FragmentComponentManager.createContextWrapper, not through the
        // original inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a later attach brings an activity other than the one FragmentComponentManager.findActivity reports for the
        // stored wrapper, for example on a retained fragment.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
