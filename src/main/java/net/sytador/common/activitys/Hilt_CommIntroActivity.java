/*
 * Base activity that wires dependency injection into CommIntroActivity. The constructor registers
 * a context-available listener that calls inject() once. inject() asks the lazily built
 * ActivityComponentManager for its component and has CommIntroActivityMembersInjector fill the
 * subclass's fields. onCreate then fetches the SavedStateHandleHolder from the same manager and
 * onDestroy clears it, while getDefaultViewModelProviderFactory routes ViewModel creation through
 * Hilt's activity factory.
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

public abstract class Hilt_CommIntroActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentLock; volatile so a thread reading it without the lock sees a
   * fully built manager.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_CommIntroActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires when ComponentActivity dispatches context availability during
    // super.onCreate, so fields are set before code that follows super.onCreate in a subclass.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Only when the application is a GeneratedComponentManager; otherwise the holder stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the activity's default ViewModel creation extras before use.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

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
    if (!injected) {
      // The flag is set first so a repeat call skips the body; the component must be a
      // CommIntroActivityMembersInjector, or the cast throws ClassCastException.
      injected = true;
      ((CommIntroActivityMembersInjector) generatedComponent()).injectMembers((CommIntroActivity) UnsafeCasts.unsafeCast(this));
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
