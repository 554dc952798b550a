package net.sytador.common.shopping.weltenor.presentation.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.sytador.common.searchresult.ModuleBaseActivity;

import preconditions.c_2;
import preconditions.e;

/**
 * Holds no component manager of its own. inject() gets the component by casting this to c_2.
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
    // Flag keeps injection to one run even if the listener fires again.
    if (!injected23) {
      injected23 = true;
      ((WelteNorModuleActivityComponent) ((c_2) e.a(this)).generatedComponent())
          .injectModuleActivity((WelteNorModuleActivity) e.a(this));
    }
  }

  private boolean injected23 = false;

}
