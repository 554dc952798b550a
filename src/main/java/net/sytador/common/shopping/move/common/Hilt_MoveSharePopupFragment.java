package net.sytador.common.shopping.move.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f_2;

import preconditions.d_2;

/**
 * inject() casts this to MoveSharePopupFragment, so every instance must be one.
 */
public abstract class Hilt_MoveSharePopupFragment extends Fragment implements z5.c_2 {
    private ContextWrapper contextWrapper;
    private boolean hasInjectedContext;

    private boolean injected = false;
    private final Object componentLock = new Object();
    /**
     * volatile for the double-checked read in componentManager().
     */
    private volatile f_2 componentManager;

    Hilt_MoveSharePopupFragment() {
        super();
    }

    private void initializeComponentContext() {
        // The wrapper is built once, from the context current at first call, and is kept even
        // after detach.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasInjectedContext = t5.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach. After detach, the kept wrapper is still returned
        // if hasInjectedContext was set true.
        if(super.getContext() == null && !hasInjectedContext) {
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if(!injected) {
            injected = true;
            MoveSharePopupFragmentInjector injector = (MoveSharePopupFragmentInjector) generatedComponent();
            injector.injectMoveSharePopupFragment((MoveSharePopupFragment) z5.e.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) already calls onAttach(Activity) when the host has an activity,
        // so the next two calls then do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a clone built with the context from f_2.c; the parent's inflater is
        // not changed.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so a first attach sees null and passes. A later
        // one passes only if f_2.d of the kept wrapper is this activity.
        ContextWrapper wrappedContext = contextWrapper;
        d_2.d(wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
