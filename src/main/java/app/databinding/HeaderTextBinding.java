/*
 * Abstract binding for a header layout with one TextView and one bindable string that can be read
 * back through a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerView;

  @Bindable
  protected String mHeaderText;

  protected HeaderTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
  }

  public abstract void setHeaderText(@Nullable String headerText);

  /**
   * Returns the last stored value without touching the view, or null before any assignment, since
   * the field starts unset.
   */
  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }
}
