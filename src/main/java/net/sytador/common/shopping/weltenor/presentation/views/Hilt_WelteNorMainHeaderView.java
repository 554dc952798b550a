package net.sytador.common.shopping.weltenor.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for WelteNorMainHeaderView. Members are injected in the constructor, so they are set before
 * any subclass constructor body runs.
 */
public abstract class Hilt_WelteNorMainHeaderView extends ConstraintLayout implements GeneratedComponentManagerHolder {

  /** Lazily initialized by {@link #componentManager()}. */
  private ViewComponentManager componentManagerInstance;

  /**
   * Creates the {@link ViewComponentManager}.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ViewComponentManager componentManager() {
    // Created without locking. The first caller creates the manager and later calls reuse it.
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }


  Hilt_WelteNorMainHeaderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Field initializers have already run at this point, so injected is false here and injection
    // proceeds once.
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WelteNorMainHeaderViewComponent) generatedComponent()).injectMainHeaderView((WelteNorMainHeaderView) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

}
