/*
 * An abstract binding for a menu row with top, middle and bottom dividers, a ConstraintLayout
 * container, and title and subtitle text views. One MenuViewModel is bound through the abstract
 * setter. No getter or inflate method is declared, so the stored view model is reachable only from
 * subclasses and this package.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;

public abstract class MenuItemBinding10 extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View bottomDivider;

  @Bindable
  protected MenuViewModel mMenuViewModel;

  protected MenuItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, ConstraintLayout container, AppCompatTextView titleText, View middleDivider,
      AppCompatTextView subtitleText, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.container = container;
    this.titleText = titleText;
    this.middleDivider = middleDivider;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setMenuViewModel(@Nullable MenuViewModel menuViewModel);
}
