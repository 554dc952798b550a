/*
 * Injects ModuleActivity once its context becomes available. The constructor registers a listener
 * that calls inject(), which takes the component from a lazily cached ActivityComponentManager,
 * casts it to ModuleActivityCallback and calls onActivityReady with this activity. onCreate then
 * fetches the manager's SavedStateHandleHolder and onDestroy clears it, and default view models
 * are built through DefaultViewModelFactories.getActivityFactory.
 */
package net.sytador.common.module.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.EventBusActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ModuleActivity extends EventBusActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the manager created inside the lock is fully visible to threads that read
     * it in componentManager without locking.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    Hilt_ModuleActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener is in place before creation begins; it
        // fires as the context becomes available, so members are injected before code that follows
        // super.onCreate in a subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // This only applies when the application implements GeneratedComponentManager. Otherwise savedStateHolder stays
        // null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default view-model creation extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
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
        // This is null when the application is not a GeneratedComponentManager, so the release step is skipped.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    // The second check under the lock keeps racing threads from creating two
                    // managers.
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set before the callback runs, so a repeated context-available event or a direct call
            // cannot invoke onActivityReady twice.
            injected = true;
            ModuleActivityCallback injector = (ModuleActivityCallback)
                    generatedComponent();
            injector.onActivityReady((ModuleActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
