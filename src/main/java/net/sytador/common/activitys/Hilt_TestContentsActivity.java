/*
 * Base activity for TestContentsActivity that connects it to Hilt. inject() runs once, from a
 * listener registered in the constructor. It passes the subclass to
 * TestContentsActivityComponent.injectTestContentsActivity on the component of an
 * ActivityComponentManager built on first use. The manager also supplies the
 * SavedStateHandleHolder, which onCreate readies with default creation extras when invalid and
 * onDestroy clears.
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

public abstract class Hilt_TestContentsActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until componentManager() runs; then fixed for the life of the activity.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_TestContentsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for the context-available event, which ComponentActivity fires inside
    // super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Skipped for applications that are not GeneratedComponentManager; the holder then stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // The lock is taken only while the cache is null; the recheck inside ensures one manager
      // even if two threads race.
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
    // Forwards to the cached manager, creating it first if needed.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so any repeat call does nothing; the component must implement
      // TestContentsActivityComponent.
      injected = true;
      ((TestContentsActivityComponent) generatedComponent()).injectTestContentsActivity((TestContentsActivity) UnsafeCasts.unsafeCast(this));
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
      // Only a holder created in onCreate is cleared.
      savedStateHandleHolder.clear();
    }
  }
}
