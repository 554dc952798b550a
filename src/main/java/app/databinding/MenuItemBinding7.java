/*
 * Binds a menu entry made of a frame, a container, a divider and a title text. A label, a
 * visibility flag and the menu view model are set through abstract setters and read back through
 * matching getters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.menu.viewmodel.MenuViewModel;

public abstract class MenuItemBinding7 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * A boxed Boolean, so it has three states: null until set, then true or false. Code that unboxes
   * it must check for null first or it throws a NullPointerException.
   */
  protected Boolean visible;

  protected String label;

  protected MenuViewModel menuViewModel;

  protected MenuItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LinearLayout container, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
  }

  public abstract void setVisible(Boolean visible);

  public abstract void setLabel(String label);

  public abstract void setMenuViewModel(MenuViewModel menuViewModel);

  public String getLabel() {
    return label;
  }

  /**
   * Can return null, not only true or false.
   */
  public Boolean getVisible() {
    return visible;
  }

  public MenuViewModel getMenuViewModel() {
    return menuViewModel;
  }
}
