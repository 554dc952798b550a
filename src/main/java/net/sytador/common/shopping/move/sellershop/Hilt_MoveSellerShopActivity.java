/*
 * Base activity that wires MoveSellerShopActivity into Hilt. A listener registered in the
 * constructor runs injection once a context is available, and the component comes from a lazily
 * created ActivityComponentManager. View models get Hilt's default factory. The saved-state holder
 * is fetched in onCreate and cleared in onDestroy, so it lives exactly as long as the activity.
 */
package net.sytador.common.shopping.move.sellershop;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.EventBusActivity;

import preconditions.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import preconditions.Identities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MoveSellerShopActivity extends EventBusActivity implements GeneratedComponentManagerHolder {

    /**
     * Created lazily by componentManager. It is volatile so that the unlocked first check sees a
     * fully published instance.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so the injector runs at most once, even if the listener fires again.
     */
    private boolean injected = false;

    /**
     * Stays null when the application is not a ComponentProvider, which is why onDestroy checks it
     * before clearing.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_MoveSellerShopActivity() {
        // Registering in the constructor means injection happens as soon as the activity's context
        // becomes available.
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
        if (!(getApplication() instanceof ComponentProvider)) {
            return;
        }
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, so a valid holder keeps the
        // extras it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: only the first caller under the lock creates the manager, and
        // later calls skip the lock entirely.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((net.sytador.common.shopping.move.sellershop.ActivityInjector) generatedComponent()).injectActivity(
                    (MoveSellerShopActivity) Identities.identity(this));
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
