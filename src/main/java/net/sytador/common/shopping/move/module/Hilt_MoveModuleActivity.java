/*
 * Adds Hilt injection to MoveModuleActivity on top of EventBusActivity. The constructor registers
 * a context-available listener that injects the activity once, using a component from an
 * ActivityComponentManager built lazily under a lock. onCreate fetches the saved-state holder from
 * that manager, and onDestroy clears it. The default ViewModel factory is routed through Hilt.
 */
package net.sytador.common.shopping.move.module;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.activitys.EventBusActivity;

import preconditions.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveModuleActivity extends EventBusActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the manager built inside the lock is visible to unlocked reads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registering the listener in the constructor makes inject run as soon as the activity
     * receives its context during creation.
     */
    Hilt_MoveModuleActivity() {
        super();
        _initHiltInternal();
    }

    
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context context) {
                    inject();
                }
            });
    }

    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the Application is not a ComponentProvider. The holder then stays null,
        // which onDestroy checks for.
        if (getApplication() instanceof ComponentProvider) {
            rrSavedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives this activity's default ViewModel creation extras.
            if (rrSavedStateHandleHolder.isInvalid()) {
                rrSavedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder rrSavedStateHandleHolder;

    
    protected void inject() {
        if (!injected) {
            // The flag stops a repeated context-available callback from injecting a second time.
            injected = true;
            ((MoveModuleActivityInjector) generatedComponent()).inject(Identities.<MoveModuleActivity>identity(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder skipped setup.
        if (rrSavedStateHandleHolder != null) {
            rrSavedStateHandleHolder.clear();
        }
    }
}
