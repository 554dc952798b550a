/*
 * Binds one TextView to three inputs, a title string, a DecoData and a ModuleViewModel, each
 * stored by an abstract setter that the concrete subclass implements. Instances come from the
 * inflate overloads, the shorter of which fills in DataBindingUtil.getDefaultComponent() before
 * delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class DecoBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Like mDecoData and mViewModel, this is null until its setter runs, and every setter accepts
   * null.
   */
  protected String mTitle;

  protected DecoData mDecoData;

  protected ModuleViewModel mViewModel;

  protected DecoBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setDecoData(@Nullable DecoData decoData);

  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  @NonNull
  public static DecoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DecoBinding2>inflateInternal(inflater, 2131559134, root, attachToRoot, component);
  }
}
