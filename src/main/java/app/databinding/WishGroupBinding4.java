/*
 * Connects a single title text view to one bindable WishGroup whose abstract setter a subclass
 * implements. No getter and no factory method are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.wish.WishGroup;

public abstract class WishGroupBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView wishGroupTitle;

  /**
   * Null until it is written, either through setItem or by subclass code.
   */
  @Bindable
  protected WishGroup mItem;

  protected WishGroupBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView wishGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wishGroupTitle = wishGroupTitle;
  }

  public abstract void setItem(@Nullable WishGroup item);
}
