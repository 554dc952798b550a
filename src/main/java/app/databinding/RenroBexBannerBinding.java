/*
 * Holds a banner image and a brand-name text view for a banner item layout, with three bindable
 * values: the item's position, the RenroBexBannerItem itself and a ModuleViewModel. It declares no
 * setters, getters or inflate methods, so subclasses store and bind these values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.RenroBexBannerItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class RenroBexBannerBinding extends ViewDataBinding {
  @NonNull
  public final BorderImageView banner;

  @NonNull
  public final TextView brandName;

  @Bindable
  protected int position;

  @Bindable
  protected RenroBexBannerItem item;

  @Bindable
  protected ModuleViewModel viewModel;

  protected RenroBexBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BorderImageView banner, TextView brandName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.brandName = brandName;
  }
}
