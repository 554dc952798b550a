/*
 * Injects WishListActivity through Hilt once its context becomes available, and ties a saved-state
 * holder to the activity's lifetime. The constructor registers the context listener that calls
 * inject. componentManager lazily builds one ActivityComponentManager; its component performs the
 * injection, and the same manager supplies the SavedStateHandleHolder that onCreate sets up and
 * onDestroy clears. View models requested from this activity go through Hilt's activity factory,
 * layered over the superclass factory.
 */
package net.sytador.common.shopping.wish.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import net.sytador.common.activitys.EventBusActivity;

import preconditions.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for WishListActivity. Injection is tied to context availability, so fields are set
 * before subclass code that follows super.onCreate.
 */
public abstract class Hilt_WishListActivity extends EventBusActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Makes inject idempotent, so a repeated context-available callback or an explicit subclass call
   * injects nothing twice.
   */
  private boolean injected = false;

  Hilt_WishListActivity() {
    super();
    initHiltInternal();
  }

  private void initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // The holder is fetched only when the application provides components; otherwise
    // savedStateHolder stays null and onDestroy skips clearing it.
    if (getApplication() instanceof ComponentProvider) {
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Protected so a subclass can supply another manager; the double-checked lock in
   * componentManager calls it at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager once, guarded by a double-checked lock.
  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles the view models it can inject and hands the rest to the superclass
    // factory passed in here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WishListComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private SavedStateHandleHolder savedStateHolder;
}
