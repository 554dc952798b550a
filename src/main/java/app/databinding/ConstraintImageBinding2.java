/*
 * Holds references to a layout with a constraint root, an image, a RecyclerView, a divider and a
 * title text. It declares no bound variables or inflate helpers, so callers drive it through the
 * public view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConstraintImageBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final View divider;

  public final TextView titleText;

  protected ConstraintImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView, View divider,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.titleText = titleText;
  }
}
