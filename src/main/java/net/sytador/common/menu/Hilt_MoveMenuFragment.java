/*
 * Adds Hilt injection and a component-aware context to MoveMenuFragment. The first attach wraps
 * the host context through FragmentComponentManager and caches it, and then inject calls the
 * component's MoveMenuFragment injector once. getContext hands out that cached wrapper, and
 * onGetLayoutInflater clones the inflater onto a freshly wrapped context. View model creation goes
 * through Hilt's fragment factory. The component manager is created lazily with double-checked
 * locking and is read by generatedComponent and componentManager.
 */
package net.sytador.common.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import preconditions.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_MoveMenuFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Defaults to false until initializeComponentContext reads it from the host context. While
     * false, a missing host context makes getContext return null.
     */
    private boolean disableGetContextFix;
    /**
     * Built once and kept. A later attach must be to the activity this wrapper belongs to.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MoveMenuFragment() {}

    private void initializeComponentContext() {
        // The null check makes wrapping a one-time step, however many times attach or getContext
        // call this.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // preconditions.GeneratedComponentManager
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // After detach the host context is null. If the fix is active, null comes back. If the fix
        // is disabled, the wrapper from the last attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is handed to Hilt's fragment factory, which this method
        // returns.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Because the flag is set first, a second onAttach overload call does not inject again.
        if (!injected) {
            injected = true;
            ((MoveMenuFragment_GeneratedInjector) generatedComponent()).injectMoveMenuFragment((MoveMenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the wrapper and then injects. Both are guarded, so the same steps in
        // onAttach(Activity) repeat harmlessly.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a context wrapper bound to this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager obtainComponentManager() {
        // The second null check inside the lock ensures only one manager is created. The volatile
        // field makes it visible to other threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_MoveMenuFragment(int contentViewId) {
        // No listener is registered by either constructor. Injection is left to onAttach.
        super(contentViewId);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Compares the cached wrapper's activity with the new one. A fragment kept across a change
        // to a different activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
