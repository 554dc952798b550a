/*
 * Abstract base binding that exposes a title text view and its RelativeLayout container, with no
 * variables or setters for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout root;

  protected RelativeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.root = root;
  }
}
