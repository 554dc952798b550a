/*
 * Wires the activity into a Hilt activity component. A listener registered in the constructor
 * injects members once a context exists, and the component manager behind generatedComponent() is
 * built lazily on first request. After super.onCreate, the saved-state holder is fetched from that
 * manager and given view-model creation extras when it is invalid. onDestroy clears the holder,
 * and view models come from Hilt's factory built around the superclass default.
 */
package net.sytador.common.shopping.weltenor.presentation.views;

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

/**
 * Base for WelteNorMainActivity: supplies its component and injects its members once a context
 * exists.
 */
public abstract class Hilt_WelteNorMainActivity extends EventBusActivity implements GeneratedComponentManagerHolder {
  // Created lazily by componentManager().
  private volatile ActivityComponentManager componentManagerInstance;

  /**
   * Used by the double-checked creation in componentManager(); together with the volatile field it
   * makes other threads see a fully built manager.
   */
  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // The holder is only set when the application is a GeneratedComponentManager. Otherwise it stays null, and onDestroy
    // skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder componentHolder = componentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = componentHolder;
      // An invalid holder is given the activity's default view-model creation extras.
      if (componentHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  Hilt_WelteNorMainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available callback because the constructor runs before the
    // activity has a context.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }


  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // The unlocked read skips the lock once the manager exists. The second check stops two threads
    // that both saw null from each building a manager.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;

  }

  /**
   * Creates the {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag limits injection to one run even if inject() is called again.
    if (!injected) {
      injected = true;
      ((WelteNorMainActivityComponent) generatedComponent()).injectMainActivity((WelteNorMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, and then
    // there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
