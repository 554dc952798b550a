/*
 * Binding for a layout whose only referenced view is a TextView, always inflated without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected SimpleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @Nullable
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static SimpleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the root gets no layout params from a container; params apply
    // only once the caller adds it to one.
    return ((SimpleTextBinding3)ViewDataBinding.inflateInternal(inflater, 2131558696, null, false, bindingComponent));
  }
}
