/*
 * Binds one filter item made of a frame, a container, a title, a count frame and an icon. The
 * filter item is supplied through setFilterItem and read back through getFilterItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.srp.MoveFilterItem;

public abstract class MoveFilterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout countFrame;

  @NonNull
  public final ImageView icon;

  /**
   * selected has no setter or getter here, so it stays false unless a subclass or package code
   * sets it.
   */
  protected boolean selected;

  protected MoveFilterItem filterItem;

  protected MoveFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LinearLayout container, TextView titleText, FrameLayout countFrame,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.container = container;
    this.titleText = titleText;
    this.countFrame = countFrame;
    this.icon = icon;
  }

  public abstract void setFilterItem(MoveFilterItem filterItem);

  /**
   * Returns null while no filter item is stored in the field.
   */
  public MoveFilterItem getFilterItem() {
    return filterItem;
  }
}
