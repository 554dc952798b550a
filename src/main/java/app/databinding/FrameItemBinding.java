/*
 * Holds a TextView and a FrameLayout supplied by a subclass constructor; no bindable data is
 * declared, so callers write to both views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout frame;

  protected FrameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.frame = frame;
  }
}
