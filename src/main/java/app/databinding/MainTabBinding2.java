/*
 * Exposes a tab screen: a fragment container, a bottom navigation view and a divider inside a
 * constraint layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import net.sytador.common.views.MainBottomView;

public abstract class MainTabBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MainBottomView bottomView;

  @NonNull
  public final View divider;

  /**
   * No bound variables are declared, so the fragment shown and the bottom view's state are driven
   * from outside through these final fields.
   */
  protected MainTabBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FragmentContainerView fragmentContainer, MainBottomView bottomView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.bottomView = bottomView;
    this.divider = divider;
  }
}
