package net.sytador.common.shopping.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

import net.sytador.common.activitys.MainBaseActivity;

import preconditions.b_2;
import preconditions.c_2;
import preconditions.e;

/**
 * Injects ShoppingMainActivity when the context becomes available and owns a lazily created a_2
 * that the component is read from.
 */
public abstract class Hilt_ShoppingMainActivity extends MainBaseActivity implements c_2 {
    /**
     * volatile is needed for the double-checked locking in componentManager(), so other threads
     * never see a half-built a_2.
     */
    private volatile a_2 componentManagerCache;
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

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private g_2 savedStateHandleHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * savedStateHandleHolder is only set when the application is a b_2. Otherwise it stays null,
     * and onDestroy skips it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The null check covers applications that are not b_2, where initSavedStateHandleHolder never
     * assigned the holder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    /**
     * Creates the a_2 at most once. The second null check inside the lock stops two threads that
     * both passed the first check from creating two.
     */
    public final a_2 componentManager() {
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
                    .injectShoppingMainActivity((ShoppingMainActivity) e.a(this));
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
