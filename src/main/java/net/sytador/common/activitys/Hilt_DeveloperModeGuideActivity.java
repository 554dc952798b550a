/*
 * Base activity for DeveloperModeGuideActivity that injects it and manages its
 * SavedStateHandleHolder. A listener registered in the constructor calls inject() when the context
 * becomes available. inject() obtains the component from an ActivityComponentManager built on
 * first use and passes the subclass to
 * DeveloperModeGuideActivityComponent.injectDeveloperModeGuideActivity. onCreate prepares the
 * holder from the same manager, and onDestroy clears it.
 */
package net.sytador.common.activitys;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeveloperModeGuideActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Holds the single manager for this activity once componentManager() has built it; null until
   * then.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * A private lock object, so outside code synchronizing on the activity cannot block manager
   * creation.
   */
  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_DeveloperModeGuideActivity() {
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
    // Does nothing unless the application is a GeneratedComponentManager, leaving the holder null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // Unlocked fast path; the lock is taken only while the cache is still null, and the inner
    // check stops two threads from both creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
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
    // ViewModels of this activity are built by whatever factory dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory returns from the
    // inherited one.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call so the body cannot run twice; the cast requires the component to
      // implement DeveloperModeGuideActivityComponent.
      injected = true;
      ((DeveloperModeGuideActivityComponent) generatedComponent()).injectDeveloperModeGuideActivity((DeveloperModeGuideActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    // Superclass teardown runs first, then the holder is cleared; a null holder is left alone.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
