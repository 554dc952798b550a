/*
 * Injects WelteNorModuleActivity's members once a context exists. This class keeps no component
 * manager, so the component comes from treating the runtime object itself as a
 * GeneratedComponentManagerHolder.
 */
package net.sytador.common.shopping.weltenor.presentation.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.sytador.common.searchresult.ModuleBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds no component manager of its own. inject() gets the component by casting this to GeneratedComponentManagerHolder.
 */
public abstract class Hilt_WelteNorModuleActivity extends ModuleBaseActivity {

  Hilt_WelteNorModuleActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }



  @Override
  protected void inject() {
    // injected23 limits injection to one run. The holder cast throws ClassCastException if the
    // object does not implement GeneratedComponentManagerHolder.
    if (!injected23) {
      injected23 = true;
      ((WelteNorModuleActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectModuleActivity((WelteNorModuleActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected23 = false;

}
