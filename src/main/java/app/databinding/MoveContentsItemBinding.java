/*
 * Binds a content-item layout, made of a thumbnail, a divider and a title text, to one
 * MoveContentsItemViewObject variable whose setter a subclass implements. Instances come from the
 * two inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.home.MoveContentsItemViewObject;

public abstract class MoveContentsItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected MoveContentsItemViewObject mMoveContentsItem;

  /**
   * The parameter order is thumbnail, divider, titleText, which differs from the field order. The
   * assignments go by name, so only the call site has to follow this order.
   */
  protected MoveContentsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  public abstract void setMoveContentsItem(@Nullable MoveContentsItemViewObject moveContentsItem);

  @NonNull
  public static MoveContentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoveContentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout constant, and attaches the result to root only when attachToRoot
    // is true.
    return ViewDataBinding.<MoveContentsItemBinding>inflateInternal(inflater, 2131558734, root, attachToRoot, component);
  }
}
