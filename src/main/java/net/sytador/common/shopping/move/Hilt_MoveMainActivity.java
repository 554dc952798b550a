/*
 * Gives an activity its Hilt dependencies. An ActivityComponentManager is built on first use, and
 * inject() casts its component to MoveMainActivityInjector and hands over this activity as a
 * MoveMainActivity. A context-available listener registered in the constructor triggers inject(),
 * and the injected flag makes it run once. onCreate links the SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it. ViewModels are created through a Hilt activity factory
 * around the superclass default.
 */
package net.sytador.common.shopping.move;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.EventBusActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoveMainActivity extends EventBusActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private SavedStateHandleHolder componentContext;

    private final Object componentLock = new Object();
    /**
     * volatile, so the lock-free read in componentManager() sees a completely constructed
     * instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Flipped before injection, so later listener callbacks skip it.
     */
    private boolean injected = false;

    Hilt_MoveMainActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added during construction, before the activity can receive a context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Set only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise componentContext stays null,
        // hence the null check in onDestroy.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            componentContext = componentManager().getSavedStateHandleHolder();
            if (componentContext.isInvalid()) {
                // Only an invalid holder receives this activity's default ViewModel creation
                // extras.
                componentContext.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under componentLock, so concurrent first calls create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            MoveMainActivityInjector injector = (MoveMainActivityInjector) generatedComponent();
            // unsafeCast presents this to the injector as the concrete MoveMainActivity.
            injector.injectMoveMainActivity((MoveMainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, so the holder is read from an activity that is already
        // created.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentContext != null) {
            componentContext.clear();
        }
    }
}
