/*
 * Binds one filter item, inflated from filter_item_2_0, to eleven bound variables covering search
 * state, display text, the filter data and view models. Setters for seven of these are abstract,
 * so a subclass applies them, and getters read five of them back. Callers create an instance
 * through inflate and then assign values with the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding20 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Variables without a setter in this class can be assigned only by subclasses, because the
   * fields are protected.
   */
  @Bindable
  protected String keyword;

  @Bindable
  protected String sortType;

  @Bindable
  protected boolean selected;

  @Bindable
  protected boolean expanded;

  @Bindable
  protected FilterItemData filterItem;

  /**
   * This field is a primitive int, so it reads 0 until setPosition stores a value.
   */
  @Bindable
  protected int position;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected ModuleViewModel moduleViewModel;

  @Bindable
  protected ClickVMEvent clickEvent;

  @Bindable
  protected ClickViewModel clickViewModel;

  protected FilterItemBinding20(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setKeyword(@Nullable String keyword);

  public abstract void setSortType(@Nullable String sortType);

  public abstract void setSelected(boolean selected);

  public abstract void setExpanded(boolean expanded);

  public abstract void setFilterItem(@Nullable FilterItemData filterItem);

  /**
   * Returns whatever setFilterItem last stored, which may be null because the setter accepts null.
   */
  @Nullable
  public FilterItemData getFilterItem() {
    return filterItem;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setPosition(int position);

  @NonNull
  public static FilterItemBinding20 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterItemBinding20 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A null parent means the root is inflated without being attached to any parent.
    return ViewDataBinding.<FilterItemBinding20>inflateInternal(inflater, R.layout.filter_item_2_0, parent, attachToParent, component);
  }

    /**
     * The getters return the last value stored, so the string getters return null before the
     * matching setter runs or after it is passed null.
     */
    public String getKeyword() {
        return keyword;
    }

    public int getPosition() {
        return position;
    }

    public String getSortType() {
        return sortType;
    }

    public String getTitle() {
        return title;
    }
}
