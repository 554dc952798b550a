/*
 * Adds Hilt injection and Hilt-aware view model creation to MenuActivity. Each constructor
 * registers a context-available listener that calls inject. inject fetches the component from a
 * lazily built ActivityComponentManager and passes this activity to the component's MenuActivity
 * injector, at most once per instance. onCreate then takes a SavedStateHandleHolder from the same
 * manager, and onDestroy clears it. The manager is created once under a lock, and
 * generatedComponent and componentManager both read that one instance.
 */
package net.sytador.common.menu;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_MenuActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Must be volatile so the double-checked locking in obtainComponentManager gives other threads
     * a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so a repeated context callback injects nothing the second
     * time.
     */
    private boolean injected = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before use.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MenuActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity fires this listener inside its own onCreate. Injected fields are
        // therefore set by the time super.onCreate returns to the subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_MenuActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is only linked when the application itself can supply components.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.obtainComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder has no creation extras yet, so the activity's default view model
            // creation extras are supplied to it here.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return obtainComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // preconditions.GeneratedComponentManager
    public final Object generatedComponent() {
        return this.obtainComponentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory from super so view models are created through Hilt's activity factory,
        // with the original factory as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MenuActivity_GeneratedInjector) this.generatedComponent()).injectMenuActivity((MenuActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        // super.onCreate has to run first, because that is where injection happens. The component
        // manager therefore already exists when the holder is read.
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Copied to a local before the null check, then cleared so the holder's state does not
        // outlive this activity.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager obtainComponentManager() {
        // The unlocked check lets later calls skip the lock. The second check inside the lock
        // stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object local = this.componentManagerLock;
            synchronized (local) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Sets up the same injection as the no-argument constructor and also passes the layout id to
     * AppCompatActivity.
     */
    Hilt_MenuActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }
}
