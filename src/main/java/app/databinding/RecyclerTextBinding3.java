/*
 * Exposes a RecyclerView and two text views, with no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Typed as AppCompatTextView, a TextView subclass, so AppCompat-specific methods are available
   * without a cast.
   */
  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final TextView countText;

  protected RecyclerTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, AppCompatTextView emptyText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
    this.countText = countText;
  }
}
