/*
 * Adds Hilt injection and Hilt-aware view model creation to MenuTabletActivity. Both constructors
 * register a context-available listener whose callback runs inject once. inject reads the
 * component from a lazily created ActivityComponentManager and hands this activity to the
 * component's MenuTabletActivity injector. After super.onCreate, a SavedStateHandleHolder is taken
 * from the same manager and primed with creation extras if needed, and onDestroy clears it. The
 * manager is made at most once under a lock and is shared by every accessor.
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

abstract class Hilt_MenuTabletActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in obtainComponentManager never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, so the injector runs for this instance no more than once.
     */
    private boolean injected = false;
    /**
     * Null unless the application is a GeneratedComponentManager, so onDestroy must test it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MenuTabletActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity dispatches this callback during its onCreate. Fields are injected
        // before the subclass's own onCreate code continues.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = obtainComponentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // A holder marked invalid gets this activity's default view model creation extras.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
        return obtainComponentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's activity factory for view models, with the factory from super as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag flips before injection, so repeat callbacks are no-ops.
        if (!injected) {
            injected = true;
            ((MenuTabletActivity_GeneratedInjector) generatedComponent()).injectMenuTabletActivity((MenuTabletActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has already happened inside super.onCreate, so the manager used for the holder
        // exists by the time it is read.
        super.onCreate(savedInstanceState);
        this.initSavedStateHandleHolder();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holder on destroy so its state does not outlive this activity.
        SavedStateHandleHolder holder = savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager obtainComponentManager() {
        // Takes the lock only while the manager is still null, then checks again inside it so just
        // one manager is created.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The layout-id variant sets up the same listener after passing the id on.
     */
    Hilt_MenuTabletActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }
}
