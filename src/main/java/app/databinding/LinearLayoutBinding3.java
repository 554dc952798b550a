/*
 * Inflates R.layout.linear_layout and returns its binding, which exposes the layout's LinearLayout
 * as listLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class LinearLayoutBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout listLayout;

  protected LinearLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listLayout = listLayout;
  }

  @NonNull
  public static LinearLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinearLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step; attachToRoot decides whether the
    // view is added to root, while root still supplies the layout parameters.
    return ViewDataBinding.<LinearLayoutBinding3>inflateInternal(inflater, R.layout.linear_layout, root, attachToRoot, component);
  }
}
