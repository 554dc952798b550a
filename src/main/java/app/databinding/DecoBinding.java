/*
 * Exposes a layout with two TextViews, label and value, plus three bindable inputs: a title, a
 * DecoData and a ModuleViewModel. Their setters are abstract and left to a concrete subclass.
 * Callers get an instance through inflate, which inflates the fixed layout and returns the
 * matching binding; the three-argument form forwards to the four-argument one with the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class DecoBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * These protected fields hold the inputs for a subclass to read while binding; each starts null.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected DecoData mDecoData;

  @Bindable
  protected ModuleViewModel mViewModel;

  protected DecoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.value = value;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setDecoData(@Nullable DecoData decoData);

  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  @NonNull
  public static DecoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding typed to this class; root may be null, and attachToRoot
    // follows the usual LayoutInflater meaning.
    return ViewDataBinding.<DecoBinding>inflateInternal(inflater, 2131559189, root, attachToRoot, component);
  }
}
