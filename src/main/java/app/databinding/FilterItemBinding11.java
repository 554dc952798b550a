/*
 * Binds one filter row made of arrow, close and icon images, a title text, a divider and the
 * containing layout. Instances come from the two inflate methods. The filter data, title and the
 * expanded and checked flags go in through abstract setters, and four getters read the matching
 * protected fields back. The count, click event, click view model, selected flag, subtitle, module
 * view model, label and code have no setter in this class and stay at their defaults unless a
 * subclass or package code fills them.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding11 extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * An int, so 0 is both the default and a possible real count.
   */
  protected int count;

  protected ClickVMEvent clickEvent;

  protected ClickViewModel clickViewModel;

  protected FilterData filterData;

  protected String title;

  protected boolean selected;

  protected String subtitle;

  protected ModuleViewModel moduleViewModel;

  protected boolean expanded;

  protected boolean checked;

  protected String label;

  protected String code;

  protected FilterItemBinding11(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, ImageView closeImage, ConstraintLayout container, View divider,
      TextView titleText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, which is
   * null if none was registered.
   */
  @NonNull
  public static FilterItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows the same inflation path as the other inflate methods in this package and differs from
   * them only in the layout id and the returned type.
   */
  @NonNull
  public static FilterItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterItemBinding11>inflateInternal(inflater, 2131558570, root, attachToRoot, component);
  }

  public abstract void setFilterData(FilterData filterData);

  public abstract void setTitle(String title);

  public abstract void setExpanded(boolean expanded);

  public abstract void setChecked(boolean checked);

  public FilterData getFilterData() {
    return filterData;
  }

    /**
     * Named getChecked rather than isChecked, a form data binding also accepts as a property
     * getter. It returns false both when unchecked and when checked was never assigned.
     */
    public boolean getChecked() {
        return checked;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public String getTitle() {
        return title;
    }
}
