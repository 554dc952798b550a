/*
 * Binds one sort option's TextView to a WelteNorSortViewObject and a WelteNorModuleViewModel
 * through two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.weltenor.domain.models.WelteNorSortViewObject;
import net.sytador.common.shopping.weltenor.presentation.viewmodel.WelteNorModuleViewModel;

/**
 * Binding for one sort option in a WelteNor module. Both bound values start null.
 */
public abstract class WelteNorSortBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView sortText;

  @Bindable
  protected WelteNorSortViewObject mSortItem;

  @Bindable
  protected WelteNorModuleViewModel mModuleViewModel;

  /**
   * Only the sort TextView is a constructor argument; the two bound values can be assigned only
   * through the setters.
   */
  protected WelteNorSortBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sortText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortText = sortText;
  }

  /**
   * Both setters take null; no getters are declared, so stored values are readable only from
   * subclasses or this package.
   */
  public abstract void setSortItem(@Nullable WelteNorSortViewObject sortItem);

  public abstract void setModuleViewModel(@Nullable WelteNorModuleViewModel moduleViewModel);
}
