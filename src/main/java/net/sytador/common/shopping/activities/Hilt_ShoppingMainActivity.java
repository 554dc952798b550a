package net.sytador.common.shopping.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.MainBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects ShoppingMainActivity when the context becomes available and owns a lazily created ActivityComponentManager
 * that the component is read from.
 */
public abstract class Hilt_ShoppingMainActivity extends MainBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile is needed for the double-checked locking in componentManager(), so other threads
     * never see a half-built ActivityComponentManager.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();

    Hilt_ShoppingMainActivity() {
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * savedStateHandleHolder is only set when the application is a GeneratedComponentManager. Otherwise it stays null,
     * and onDestroy skips it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The null check covers applications that are not GeneratedComponentManager, where initSavedStateHandleHolder never
     * assigned the holder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Creates the ActivityComponentManager at most once. The second null check inside the lock stops two threads that
     * both passed the first check from creating two.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    private boolean injected = false;

    /**
     * The injected flag makes repeat calls no-ops. generatedComponent() must implement
     * ShoppingMainActivityInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ShoppingMainActivityInjector) generatedComponent())
                    .injectShoppingMainActivity((ShoppingMainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The holder is set up only after super.onCreate, so getDefaultViewModelCreationExtras() is
     * read from a created activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }
}
