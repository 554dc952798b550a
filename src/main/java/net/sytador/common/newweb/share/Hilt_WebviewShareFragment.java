/*
 * Base class for WebviewShareFragment that ties dependency injection to the fragment lifecycle. On
 * attach it builds a context wrapper bound to this fragment, then injects fields once through the
 * component of a lazily created FragmentComponentManager, cast to WebviewShareFragmentComponent.
 * getContext and the layout inflater hand out that wrapper, and the default ViewModel factory is
 * routed through Hilt's fragment factory. Both onAttach overloads run the same wrap-then-inject
 * sequence, and a flag keeps injection to one pass.
 */
package net.sytador.common.newweb.share;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_WebviewShareFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Double-checked locking: volatile so a manager published inside the lock is seen fully built
     * by threads that skip the lock.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private ContextWrapper contextWrapper;
    /**
     * True when the context fix flag is disabled; then getContext keeps returning the wrapper even
     * after the base context goes null.
     */
    private boolean contextReady;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        // Built once per instance; later attaches reuse the first wrapper, which
        // onAttach(Activity) checks against the new activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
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
        // With no base context, this returns null unless the flag left contextReady true, in which
        // case the earlier wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag limits injection to the first call.
        if (!injected) {
            injected = true;
            ((WebviewShareFragmentComponent) generatedComponent())
                    .injectWebviewShareFragment((WebviewShareFragment) UnsafeCasts.unsafeCast(this));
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
