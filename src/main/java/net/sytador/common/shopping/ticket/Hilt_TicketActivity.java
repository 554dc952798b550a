/*
 * Hilt injection base that TicketActivity builds on, placed over EventBusActivity. The constructor
 * registers a context-available listener that calls inject, which casts the lazily built activity
 * component to TicketActivityInjector and injects the activity at most once. onCreate then binds a
 * SavedStateHandleHolder from the component manager and onDestroy clears it. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package net.sytador.common.shopping.ticket;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.EventBusActivity;

import preconditions.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TicketActivity extends EventBusActivity implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs; volatile so a thread that reads it non-null also
     * sees the fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    /**
     * The listener is registered before onCreate runs, so injection happens as soon as the context
     * is available and before subclass onCreate code reads injected fields.
     */
    Hilt_TicketActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            public void onContextAvailable(Context context) {
                Hilt_TicketActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only an application that is a ComponentProvider gets a holder bound; otherwise
        // savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof ComponentProvider) {
            SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Only an invalid holder receives the default creation extras; a holder that is
            // already valid keeps what it has.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the second null test inside the lock stops two threads from
            // each creating a manager.
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call, so any later call returns without injecting
        // again.
        if (!this.injected) {
            this.injected = true;
            ((TicketActivityInjector)this.generatedComponent()).inject((TicketActivity)Identities.identity(this));
        }

    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }

    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }

    }
}
