/*
 * Base activity for TestContentsInfoActivity that performs its injection and
 * SavedStateHandleHolder handling. The constructor registers a listener so that the first
 * context-available event calls inject(). inject() hands the subclass to
 * TestContentsInfoActivityComponent.injectTestContentsInfoActivity, using the component of an
 * ActivityComponentManager created lazily under a lock. onCreate takes the holder from that
 * manager and onDestroy releases it.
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

public abstract class Hilt_TestContentsInfoActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Cached manager shared by generatedComponent() and initSavedStateHandleHolder(); volatile for
   * lock-free reads.
   */
  private volatile ActivityComponentManager cachedComponentManager;

  /**
   * Final and private, so manager creation locks on the same object for every call.
   */
  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * False until the first inject() call; after that, inject() returns at once.
   */
  private boolean injected = false;

  Hilt_TestContentsInfoActivity() {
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
    // A holder is made only when the application is a GeneratedComponentManager; otherwise it is null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // The extras are taken from the activity itself, after super.onCreate has run.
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
    // Protected hook; whatever it returns becomes the single cached manager.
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
      // Set first so the body cannot run twice; a component not implementing
      // TestContentsInfoActivityComponent makes the cast throw ClassCastException.
      injected = true;
      ((TestContentsInfoActivityComponent) generatedComponent()).injectTestContentsInfoActivity((TestContentsInfoActivity) UnsafeCasts.unsafeCast(this));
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
    // The null check covers non-GeneratedComponentManager applications, where no holder was made.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
