/*
 * Declares the child views and bindable variables of a filter-row layout, and leaves the setters
 * to a concrete subclass that the inflate methods return. The constructor stores four child views
 * once, and the subclass writes the protected variable fields and updates the views from them.
 * Eleven variables are declared, but only four have abstract setters here and only the filter item
 * has a getter, so the other variables are written by subclass code alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterItemBinding10 extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout goodsContainer;

  @NonNull
  public final View goodsSeparator;

  @NonNull
  public final ImageView goodsThumbnail;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mLabel;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mCode;

  /**
   * mSelected, mEnabled and mPosition are primitives, so before any write they read as false,
   * false and 0 rather than null.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected ClickVMEvent mClickEvent;

  @Bindable
  protected boolean mEnabled;

  @Bindable
  protected int mPosition;

  @Bindable
  protected FilterItemData mFilterItem;

  @Bindable
  protected ClickViewModel mClickViewModel;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  protected FilterItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout goodsContainer, View goodsSeparator, ImageView goodsThumbnail) {
    // _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observable
    // fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.goodsContainer = goodsContainer;
    this.goodsSeparator = goodsSeparator;
    this.goodsThumbnail = goodsThumbnail;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSelected(boolean selected);

  public abstract void setEnabled(boolean enabled);

  public abstract void setFilterItem(@Nullable FilterItemData filterItem);

  @Nullable
  public FilterItemData getFilterItem() {
    return mFilterItem;
  }

  @NonNull
  public static FilterItemBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this gives the same result as calling the
    // four-argument overload with getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterItemBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout constant and returns its binding. With
    // attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. Root may be null.
    return ViewDataBinding.<FilterItemBinding10>inflateInternal(inflater, 2131558569, root, attachToRoot, component);
  }
}
