/*
 * Binds a layout made of a RecyclerView, a divider, a card and an image, with no bound variables.
 * The static inflate overloads create it from a LayoutInflater, and afterwards callers reach the
 * views only through the final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final View divider;

  public final CardView cardView;

  public final ImageView imageView;

  protected CardRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View divider, CardView cardView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  /**
   * Supplies DataBindingUtil's default component, which is null if none was set.
   */
  public static CardRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CardRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The integer is passed to inflateInternal as the layout resource id; both overloads end here.
    return ViewDataBinding.<CardRecyclerBinding>inflateInternal(inflater, 2131559150, root, attachToRoot, component);
  }
}
