package net.sytador.common.searchresult;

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
 * Base for ModuleBaseActivity that owns its component manager and injects members as soon as a
 * context is available.
 */
public abstract class Hilt_ModuleBaseActivity extends EventBusActivity implements c_2 {
    private g_2 savedStateHandleHolder;
    private volatile a_2 componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ModuleBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so the listener is in place before onCreate runs and
        // injection happens during super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only set up when the application implements b_2; otherwise the holder stays null and
        // onDestroy skips it.
        if (getApplication() instanceof b_2) {
            g_2 savedStateHandleHolder2 = componentManager().b();
            savedStateHandleHolder = savedStateHandleHolder2;
            if (savedStateHandleHolder2.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the volatile field publishes the finished instance to other threads,
     * and the lock keeps createComponentManager to a single call.
     */
    public final a_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }


    protected void inject() {
        // Guard against a repeated context-available callback injecting a second time.
        if (!injected) {
            injected = true;
            ((ModuleBaseActivityInjector) generatedComponent()).injectModuleBaseActivity((ModuleBaseActivity) e.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 savedStateHandleHolder2 = savedStateHandleHolder;
        // Null when initSavedStateHandleHolder skipped setup.
        if (savedStateHandleHolder2 != null) {
            savedStateHandleHolder2.a();
        }
    }
}
