/*
 * Pairs a filter row's four views with one bindable FilterItemData and offers static factories
 * that build the row. Callers inflate through either inflate overload, then hand the data to
 * setFilterItem, which a concrete subclass implements. getFilterItem reads back the protected
 * field, which is null until a value is assigned.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.data.models.searchresult.FilterItemData;

/**
 * Binds one FilterItemData to a check icon (filterCheckBox), a thumbnail and a label inside a container.
 */
public abstract class FilterItemBinding16 extends ViewDataBinding {
  @NonNull
  public final ImageView filterCheckBox;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  @Bindable
  protected FilterItemData filterItem;

  protected FilterItemBinding16(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView filterCheckBox, @NonNull ShapeableImageView thumbnail,
      @NonNull ConstraintLayout container, @NonNull TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCheckBox = filterCheckBox;
    this.thumbnail = thumbnail;
    this.container = container;
    this.label = label;
  }

  public abstract void setFilterItem(@Nullable FilterItemData filterItem);

  @Nullable
  public FilterItemData getFilterItem() {
    return filterItem;
  }

  @NonNull
  public static FilterItemBinding16 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterItemBinding16 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout and builds its binding in one step. With attachToRoot true and a
    // non-null root, the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FilterItemBinding16>inflateInternal(inflater, 2131558659, root, attachToRoot, component);
  }
}
