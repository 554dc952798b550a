/*
 * Adds Hilt injection and a component-aware context to MenuFragment. When the fragment attaches,
 * the host context is wrapped once by FragmentComponentManager and cached, and then inject runs
 * the component's MenuFragment injector, at most once per instance. getContext returns the cached
 * wrapper, onGetLayoutInflater clones the inflater onto a wrapped context, and view models come
 * from Hilt's fragment factory. The component manager is built lazily under a lock and shared by
 * generatedComponent and componentManager.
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

abstract class Hilt_MenuFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Stays false until the first wrap reads the flag from the host context. While it is false,
     * getContext returns null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Created on the first attach and reused afterwards. onAttach(Activity) checks that a later
     * attach is to the same activity.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MenuFragment() {}

    private void initializeComponentContext() {
        // This guard keeps the wrapper and the flag from being rebuilt on every attach or
        // getContext call.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // For example, after detach super.getContext() is null. With the fix active (flag false)
        // this method returns null. With the fix disabled it returns the wrapper cached at the
        // last attach instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory from super to Hilt's fragment factory, which becomes the
        // factory the fragment exposes.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so when both onAttach overloads run, the second call
        // leaves the fields alone.
        if (!injected) {
            injected = true;
            ((MenuFragment_GeneratedInjector) generatedComponent()).injectMenuFragment((MenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is cached before injecting. Both steps are guarded, so repeating them
        // through the other onAttach overload changes nothing.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater receive a context wrapper tied to this fragment rather
        // than the plain host context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager obtainComponentManager() {
        // The unlocked check skips the lock once the manager exists, and the locked check stops a
        // second manager being built. The field is volatile so readers see the completed object.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_MenuFragment(int contentViewId) {
        // Unlike the activity base, neither constructor registers any listener. Injection waits
        // until onAttach.
        super(contentViewId);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A wrapper cached from an earlier attach must belong to this same activity. A fragment
        // kept across a host change to a different activity fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
