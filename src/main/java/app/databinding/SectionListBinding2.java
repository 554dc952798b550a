/*
 * Exposes a layout with one RecyclerView and three bindable inputs: a SectionItem, a
 * ModuleViewModel and a title. The view model and title setters are abstract and left to a
 * subclass. inflate inflates the fixed layout and returns this binding type, and the short
 * overload supplies the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Like the other two inputs, this is a protected field a subclass can read while binding; it
   * starts null.
   */
  @Bindable
  protected SectionItem mSectionItem;

  @Bindable
  protected ModuleViewModel mViewModel;

  @Bindable
  protected String mTitle;

  protected SectionListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static SectionListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and a null component is accepted.
    return ViewDataBinding.<SectionListBinding2>inflateInternal(inflater, 2131559132, root, attachToRoot, component);
  }
}
