/*
 * Holds the banner image and title text views of a banner cell, plus three bindable values: the
 * banner item, its position and a module view model. The constructor only passes the root up to
 * ViewDataBinding and keeps the two view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.RenroBexBannerItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class BeautyBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  /**
   * These three fields are protected and have no setter or getter here, so only subclasses and
   * classes in this package can read or write them.
   */
  @Bindable
  protected RenroBexBannerItem mBeautyBanner;

  @Bindable
  protected int mPosition;

  @Bindable
  protected ModuleViewModel mModuleViewModel;

  protected BeautyBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.titleText = titleText;
  }
}
