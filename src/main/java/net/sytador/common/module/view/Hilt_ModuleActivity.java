package net.sytador.common.module.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

import net.sytador.common.activitys.EventBusActivity;

import preconditions.b_2;
import preconditions.c_2;
import preconditions.e;

/**
 * Base for ModuleActivity. Injection runs from a context-available listener, not from onCreate,
 * and the saved-state holder is created after super.onCreate.
 */
abstract class Hilt_ModuleActivity extends EventBusActivity implements c_2 {
    private volatile a_2 componentManagerCache;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private g_2 savedStateHolder;

    Hilt_ModuleActivity() {
        super();
        // This is registered in the constructor so the listener is in place before onCreate
        // dispatches context availability.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // This only applies when the application implements b_2. Otherwise savedStateHolder stays
        // null and onDestroy skips it.
        if (getApplication() instanceof b_2) {
            savedStateHolder = componentManager().b();
            if (savedStateHolder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the context-available listener has already
        // injected.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when the application is not a b_2, so the release step is skipped.
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }

    public final a_2 componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag keeps injection to once per instance, even if context availability is signalled
        // again.
        if (!injected) {
            injected = true;
            ModuleActivityCallback injector = (ModuleActivityCallback)
                    generatedComponent();
            injector.onActivityReady((ModuleActivity) e.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
