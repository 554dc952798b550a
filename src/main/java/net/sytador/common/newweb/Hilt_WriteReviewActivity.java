/*
 * Owns the dependency component for a WriteReviewActivity built directly on AppCompatActivity, and
 * injects the activity once its context becomes available. A lazily created
 * ActivityComponentManager backs generatedComponent(), and inject() casts it to
 * WriteReviewActivityComponent and calls injectWriteReviewActivity. The manager's
 * SavedStateHandleHolder is prepared right after super.onCreate and cleared in onDestroy.
 * ViewModels are created through Hilt's default factory so they can take injected dependencies.
 */
package net.sytador.common.newweb;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import preconditions.ComponentProvider;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt base class that injects WriteReviewActivity.
public abstract class Hilt_WriteReviewActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked read in componentManager() never sees a partly constructed
   * manager from another thread.
   */
  private volatile ActivityComponentManager componentManagerCache;

  /**
   * Remains null unless the application implements ComponentProvider, which is why onDestroy
   * guards the clear() call.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_WriteReviewActivity() {
    super();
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
    if (getApplication() instanceof ComponentProvider) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder says it is invalid, so a valid holder is
      // not overwritten.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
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
    // The superclass factory is passed in and used as the fallback for ViewModels the Hilt factory
    // does not create.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WriteReviewActivityComponent)generatedComponent()).injectWriteReviewActivity(UnsafeCasts.<WriteReviewActivity>unsafeCast(this));
    }
  }

  // Ensure savedStateHandleHolder is initialized.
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
