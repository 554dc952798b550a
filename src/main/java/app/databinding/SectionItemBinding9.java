/*
 * Binds one section row, inflated from section_item_2_0, made of a title, an arrow, a divider and
 * its container. It holds four bound variables: a title, a selected flag, a module view model and
 * the section item. Only the title and the section item have setters here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionItemBinding9 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected String title;

  /**
   * Boxed Boolean, so it can be null as well as true or false, unlike the primitive flags in other
   * bindings.
   */
  @Bindable
  protected Boolean selected;

  /**
   * With no setter in this class, selected and moduleViewModel can be assigned only by a subclass.
   */
  @Bindable
  protected ModuleViewModel moduleViewModel;

  @Bindable
  protected SectionItem sectionItem;

  protected SectionItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, ImageView arrow, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.arrow = arrow;
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSectionItem(@Nullable SectionItem sectionItem);

  @NonNull
  public static SectionItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, the same as calling the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SectionItemBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a null parent the root is inflated unattached, whatever attachToParent says.
    return ViewDataBinding.<SectionItemBinding9>inflateInternal(inflater, R.layout.section_item_2_0, parent, attachToParent, component);
  }
}
