/*
 * Declares the views and bindable variables of a filter list item, leaving the setters and the
 * binding logic to a subclass. The static inflate methods create the layout from a fixed resource
 * id through ViewDataBinding.inflateInternal and cast the result to this type. Only label and
 * selected have setters and getters here; the other variables are plain protected fields for
 * subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.main.viewmodel.ClickVMEvent;

@SuppressWarnings("unchecked")
public abstract class FilterItemBinding8 extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Nullable
  @Bindable
  protected String label;

  @Nullable
  @Bindable
  protected String subLabel;

  @Bindable
  protected boolean selected;

  @Nullable
  @Bindable
  protected String title;

  @Nullable
  @Bindable
  protected String description;

  @Nullable
  @Bindable
  protected FilterData filterData;

  @Bindable
  protected int position;

  @Nullable
  @Bindable
  protected ClickVMEvent clickEvent;

  /**
   * The subclass passes in the views it mapped, and they are kept as final fields for the life of
   * the binding.
   */
  protected FilterItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View divider, ImageView actionIcon, ImageView checkIcon,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.divider = divider;
    this.actionIcon = actionIcon;
    this.checkIcon = checkIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setLabel(@Nullable String label);

  public abstract void setSelected(boolean selected);

  @NonNull
  public static FilterItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component currently set as default in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If the binding built for this resource is not a FilterItemBinding8, the cast throws
    // ClassCastException.
    return (FilterItemBinding8)ViewDataBinding.inflateInternal(inflater, 2131558565, root, attachToRoot, component);
  }

    /**
     * Plain field reads that trigger no rebinding; until a setter runs they return the defaults,
     * null and false.
     */
    public String getLabel() {
        return label;
    }

    public boolean getSelected() {
        return selected;
    }
}
