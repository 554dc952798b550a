/*
 * Declares the view fields and bindable state for the filter_item layout: six views handed in at
 * construction, plus two bindable values, a keyword string and a FilterData. Instances are created
 * through the inflate methods, which route through ViewDataBinding.inflateInternal with
 * R.layout.filter_item. Subclasses supply setFilterData, and getFilterData returns the stored
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterData;

import app.R;

public abstract class FilterBinding2 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout optionList;

  @NonNull
  public final View separator;

  /**
   * keyword has a field but no setter or getter here, so only a subclass or the package can write
   * it.
   */
  @Bindable
  protected String keyword;

  @Bindable
  protected FilterData filterData;

  protected FilterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView icon, LinearLayout contentLayout, TextView label,
      LinearLayout optionList, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.label = label;
    this.optionList = optionList;
    this.separator = separator;
  }

  @NonNull
  public static FilterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Delegates to the four-argument form, using the component set through
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent still supplies layout parameters for the inflated root.
    return ViewDataBinding.<FilterBinding2>inflateInternal(inflater, R.layout.filter_item, parent, attachToParent, component);
  }

  public abstract void setFilterData(@Nullable FilterData filterData);

  @Nullable
  public FilterData getFilterData() {
    return filterData;
  }
}
