/*
 * Hooks an activity into Hilt. An ActivityComponentManager is built on first use, and inject()
 * casts its component to InterestMoreActivityInjector and passes this activity as an
 * InterestMoreActivity. The constructor registers a context-available listener that calls
 * inject(), and the injected flag limits that to one pass. After super.onCreate the component's
 * SavedStateHandleHolder is linked, and onDestroy clears it. ViewModels come from a Hilt activity
 * factory that wraps the superclass default.
 */
package net.sytador.common.shopping.interest.presentation.views;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.EventBusActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InterestMoreActivity extends EventBusActivity implements GeneratedComponentManagerHolder {

    private SavedStateHandleHolder componentContext;

    private final Object componentLock = new Object();
    /**
     * volatile lets the unlocked first read in componentManager() see a fully built manager, and
     * componentLock guards its creation.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Set before the injector call, so a repeated listener callback does nothing.
     */
    private boolean injected = false;

    Hilt_InterestMoreActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener exists before any context is delivered to
        // the activity.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Set only when the application implements GeneratedComponentManager. Otherwise componentContext stays null,
        // which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentContext = componentManager().getSavedStateHandleHolder();
            if (componentContext.isInvalid()) {
                // An invalid holder is given this activity's default ViewModel creation extras.
                componentContext.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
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
        // The superclass factory is passed in as the delegate for the Hilt factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            InterestMoreActivityInjector injector = (InterestMoreActivityInjector) generatedComponent();
            // unsafeCast hands this to the injector typed as the concrete InterestMoreActivity.
            injector.injectInterestMoreActivity((InterestMoreActivity) UnsafeCasts.unsafeCast(this));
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
        if (componentContext != null) {
            componentContext.clear();
        }
    }
}
