/*
 * Holds four views of a main banner layout, including a looping view pager, and three bindable
 * values: product data, the current page index and a banner view holder.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class WelteNorMainBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout bannerFrame;

  @NonNull
  public final net.sytador.common.views.MainLoopViewPager bannerPager;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.LinearLayout tabContainer;

  @Bindable
  protected net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject mProductData;

  /**
   * mCurrentPage is a primitive int, so getCurrentPage returns 0 before any page is stored.
   */
  @Bindable
  protected int mCurrentPage;

  @Bindable
  protected app.weltenor.holder.MainBannerViewHolder mBannerItem;

  protected WelteNorMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout bannerFrame, net.sytador.common.views.MainLoopViewPager bannerPager,
      android.widget.TextView titleText, android.widget.LinearLayout tabContainer) {
    // Stores the four resolved views after the base class takes the root and the observable slot
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerFrame = bannerFrame;
    this.bannerPager = bannerPager;
    this.titleText = titleText;
    this.tabContainer = tabContainer;
  }

  public abstract void setProductData(@Nullable net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject productData);

  /**
   * Returns null until product data has been stored.
   */
  @Nullable
  public net.sytador.common.weltenor.domain.models.WelteNorMainDataViewObject getProductData() {
    return mProductData;
  }

  public abstract void setCurrentPage(int currentPage);

  public int getCurrentPage() {
    return mCurrentPage;
  }

  /**
   * Takes the banner view holder; like the other setters it is abstract, so storing the value and
   * rebinding depend on the implementing class.
   */
  public abstract void setBannerItem(@Nullable app.weltenor.holder.MainBannerViewHolder bannerItem);
}
