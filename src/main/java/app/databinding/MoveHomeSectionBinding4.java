/*
 * Holds the views of a home section (container, divider, rotating banner list and title) and one
 * bindable section object, which getSection reads; a subclass does the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.home.MoveHomeSectionViewObject;
import net.sytador.common.shopping.move.home.mainbanner.MoveRotationRecyclerView;

@SuppressWarnings("unchecked")
public abstract class MoveHomeSectionBinding4 extends ViewDataBinding {
  @NonNull
  public final MoveRotationRecyclerView bannerList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @Nullable
  @Bindable
  protected MoveHomeSectionViewObject section;

  /**
   * Views are passed in a different order from the field declarations, so callers must follow this
   * parameter order.
   */
  protected MoveHomeSectionBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View divider, MoveRotationRecyclerView bannerList,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.bannerList = bannerList;
    this.titleText = titleText;
  }

  @Nullable
  public MoveHomeSectionViewObject getSection() {
    return section;
  }
}
