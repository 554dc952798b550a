/*
 * Injects IndexingWebActivity when its context becomes available. The constructor registers a
 * listener that calls inject(), which gets the component from a superclass implementing
 * GeneratedComponentManagerHolder; without one the cast fails.
 */
package net.sytador.common.newweb;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class that injects IndexingWebActivity.
public abstract class Hilt_IndexingWebActivity extends ShoppingWebActivity {
  private boolean injected = false;

  Hilt_IndexingWebActivity() {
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

  @Override
  protected void inject() {
    // The flag makes every call after the first a no-op, so injection runs once per instance.
    if (!injected) {
      injected = true;
      ((IndexingWebActivityInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<IndexingWebActivity>unsafeCast(this));
    }
  }
}
