/*
 * Holds the views of a banner layout, a looping pager with an index label, an arrow and a row of
 * dots inside a frame, together with three bound variables: a holder, a position and the banner
 * data list. Callers obtain an instance through inflate, which reads layout banner_item_2_0.
 * Concrete subclasses implement the setters, and getPosition reads back what setPosition stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import home.holders.BannerViewHolder;
import net.sytador.common.data.models.jsonentity.BannerDataList;
import net.sytador.common.views.MainLoopViewPager;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MainLoopViewPager pager;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * These bound variables are written only through the abstract setters, so a subclass decides how
   * each change reaches the views.
   */
  @Bindable
  protected BannerViewHolder bannerViewModel;

  @Bindable
  protected int position;

  @Bindable
  protected BannerDataList bannerData;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, MainLoopViewPager pager, TextView indexText, ImageView arrow,
      LinearLayout dotsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pager = pager;
    this.indexText = indexText;
    this.arrow = arrow;
    this.dotsLayout = dotsLayout;
  }

  public abstract void setBannerViewModel(@Nullable BannerViewHolder bannerViewModel);

  public abstract void setPosition(int position);

  /**
   * Before setPosition is called, this returns 0, the int default.
   */
  public int getPosition() {
    return position;
  }

  public abstract void setBannerData(@Nullable BannerDataList bannerData);

  /**
   * Passes the app-wide default binding component, so a layout that needs a custom component must
   * use the four-argument overload.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent; parent may be null, and
    // then the root is not attached.
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.banner_item_2_0, parent, attachToParent, component);
  }
}
