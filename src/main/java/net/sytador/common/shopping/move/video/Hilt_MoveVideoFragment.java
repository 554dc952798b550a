/*
 * Injects MoveVideoFragment through a Hilt fragment component during attach. Each onAttach
 * overload creates a context wrapper the first time and then calls inject. inject casts the
 * generated component, taken from a manager built on first use, to MoveVideoFragmentComponent and
 * calls injectVideoFragment once. getContext and the layout inflater return contexts wrapped for
 * this fragment, and the default view-model factory is wrapped by Hilt's fragment factory.
 */
package net.sytador.common.shopping.move.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.sytador.common.module.base.BaseFragment2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.video.list.MoveVideoFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Preconditions;
import preconditions.Identities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveVideoFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends BaseFragment2<VDB, VM> implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach and then reused. isHiltContext holds the FragmentGetContextFix
     * setting taken alongside it.
     */
    private ContextWrapper contextWrapper;
    private boolean isHiltContext;

    /**
     * Volatile so that the double-checked creation in componentManager sees a fully built manager
     * from any thread.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private final Object lock = new Object();

    private boolean injected = false;

    Hilt_MoveVideoFragment(int layoutId) {
        super(layoutId);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Depends on super.getContext(), so it must follow super.onAttach in both overloads.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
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

    @Override
    public Context getContext() {
        // Null is returned only when the base context is null and isHiltContext is false. With the
        // flag true, callers keep getting the wrapper after detach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads lead here, so the flag keeps injection to a single call.
        if (!injected) {
            injected = true;
            MoveVideoFragmentComponent injector = ((MoveVideoFragmentComponent) generatedComponent());
            injector.injectVideoFragment((MoveVideoFragment) Identities.identity(this));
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
        // Gives inflated views a context wrapped for this fragment in place of the inflater's own
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a re-attach to a different activity than the one the kept wrapper was built
        // from.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
