/*
 * Base activity that wires MyMainActivity into Hilt dependency injection. The constructor
 * registers a context-available listener, so inject() runs once the activity has a context; inject
 * casts the lazily built activity component to ActivityInjector and lets it fill the activity.
 * onCreate then attaches a saved-state holder when the application supplies components, and
 * onDestroy clears it. The default view-model factory is wrapped so view models resolve through
 * the same component.
 */
package net.sytador.common.mymain;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import net.sytador.common.activitys.BaseAppCompatActivity;

import preconditions.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyMainActivity extends BaseAppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Built at most once through double-checked locking in componentManager(); volatile makes a
     * published reference visible to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Keeps inject() to one run even if the context listener fires again.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MyMainActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, before any lifecycle callback, so injection is tied to
        // the first moment a context exists.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MyMainActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Only applications that implement ComponentProvider get a holder; otherwise the field
        // stays null, and onDestroy checks for that before clearing.
        if (getApplication() instanceof ComponentProvider) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Protected so a subclass can supply its own manager; componentManager() calls it at most once
     * per activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity(((MyMainActivity) Identities.identity(this)));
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
        // Null when the application is not a ComponentProvider, because initSavedStateHandleHolder
        // then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
