/*
 * Binding for one recent-history row: a thumbnail, top and bottom dividers and a price text,
 * driven by a single bindable RecentHistoryItemViewObject. setItem is the only way data enters,
 * and the static inflate pair builds the row from its layout resource, using the default binding
 * component when none is given.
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

import net.sytador.common.domain.models.recent.RecentHistoryItemViewObject;

public abstract class RecentHistoryItemBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView priceText;

  @Bindable
  protected RecentHistoryItemViewObject mItem;

  protected RecentHistoryItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailImage, View topDivider, View bottomDivider, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.priceText = priceText;
  }

  /**
   * Accepts null; no getter is declared, so the item cannot be read back through this type.
   */
  public abstract void setItem(@Nullable RecentHistoryItemViewObject item);

  public static RecentHistoryItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecentHistoryItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates into root, attaching only when attachToRoot is true; the cast throws
    // ClassCastException if the layout resource is bound to a different binding class.
    return ((RecentHistoryItemBinding5)ViewDataBinding.inflateInternal(inflater, 2131558852, root, attachToRoot, bindingComponent));
  }
}
