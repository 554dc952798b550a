/*
 * Binds a promotion sort row, made of a title, a sort container and a count text, to a sort view
 * object and a module view model. Subclasses implement both setters, and there are no getters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.weltenor.domain.models.WelteNorPromotionSortViewObject;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel;

public abstract class WelteNorSortBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final TextView countText;

  /**
   * Both variables are protected, so they can be read back only from a subclass.
   */
  @Bindable
  protected WelteNorPromotionSortViewObject sortItem;

  @Bindable
  protected WelteNorModuleViewModel moduleViewModel;

  /**
   * Two parameters are TextViews, so the order of the arguments decides which one becomes the
   * title and which the count.
   */
  protected WelteNorSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout sortContainer, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.sortContainer = sortContainer;
    this.countText = countText;
  }

  public abstract void setSortItem(@Nullable WelteNorPromotionSortViewObject sortItem);

  public abstract void setModuleViewModel(@Nullable WelteNorModuleViewModel moduleViewModel);
}
