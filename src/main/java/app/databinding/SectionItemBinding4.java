/*
 * Binds an ImageView and a divider View to three inputs: a SectionItem, a ModuleViewModel and a
 * title string. Each input is written by an abstract setter that the concrete subclass implements
 * and is kept in a protected field. Instances are created through the two inflate overloads, which
 * share one layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionItemBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  /**
   * Null until setSectionItem runs, and the setter accepts null.
   */
  protected SectionItem mSectionItem;

  protected ModuleViewModel mViewModel;

  protected String mTitle;

  protected SectionItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
  }

  public abstract void setSectionItem(@Nullable SectionItem sectionItem);

  public abstract void setViewModel(@Nullable ModuleViewModel viewModel);

  public abstract void setTitle(@Nullable String title);

  /**
   * Uses DataBindingUtil.getDefaultComponent(); use the four-argument form when a specific
   * component is needed.
   */
  @NonNull
  public static SectionItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionItemBinding4>inflateInternal(inflater, 2131559161, root, attachToRoot, component);
  }
}
