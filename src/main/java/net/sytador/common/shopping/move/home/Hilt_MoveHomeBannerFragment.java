/*
 * Adds Hilt dependency injection to a plain androidx Fragment, with MoveHomeBannerFragment as the
 * target type. On attach it wraps the host context and then injects the fragment once, through a
 * component held by a FragmentComponentManager that is built lazily. getContext and the layout
 * inflater both hand out that wrapped context, and the default ViewModel factory is routed through
 * Hilt. The attach check ties an instance to one activity, so it must not be moved to a different
 * activity.
 */
package net.sytador.common.shopping.move.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;
import preconditions.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveHomeBannerFragment extends Fragment implements GeneratedComponentManagerHolder {
    
    /**
     * Built on first use. It is volatile so that a manager assigned under the lock is seen by
     * other threads that read it without locking.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the fields are set only once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    Hilt_MoveHomeBannerFragment() {}

    
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the second check inside
        // the lock stops two threads from each building a manager.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Runs once, so later calls keep the first wrapper and the flag value read alongside it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromSuper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    @Override
    public Context getContext() {
        // Before the first attach, contextFromSuper is still false, so this returns null while
        // there is no host. After detach, the old wrapper is returned only if the flag was set
        // true.
        if (super.getContext() == null && !contextFromSuper) {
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

    private ContextWrapper componentContext;

    private boolean contextFromSuper;

    
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MoveHomeBannerFragmentInjector)
                    generatedComponent()).inject(Identities.<MoveHomeBannerFragment>identity(this));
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
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper tied to this fragment, so views inflated for it can
        // reach the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper resolves to
        // this same activity. Any other activity fails the check.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
