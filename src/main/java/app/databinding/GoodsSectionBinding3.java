/*
 * Binds one goods item in a section: an image, a thumbnail, a bordered image, name, badge,
 * discount, rating and review texts, a sold-out view and an included panel binding. Values enter
 * through nine abstract setters plus the concrete setGoodsName. Every settable value except
 * currency can be read back through a getter that returns its protected field directly. The two
 * inflate methods build an instance from a fixed layout id, and callers then set its variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

public abstract class GoodsSectionBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final View divider;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The binding of an included layout; that layout's views are reached through this object's own
   * fields, not as fields of this class.
   */
  @NonNull
  public final ListPanelBinding2 includedView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView nameText;

  /**
   * A plain View, so only View methods such as setVisibility are available through this reference
   * without a cast.
   */
  @NonNull
  public final View soldOutView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewText;

  protected ModuleViewModel moduleViewModel;

  protected boolean wished;

  protected boolean soldOut;

  protected String currency;

  protected String brandName;

  protected int position;

  protected String price;

  protected ClickViewModel clickViewModel;

  protected String goodsName;

  protected ClickVMEvent clickEvent;

  protected SectionGoodsItemViewObject goodsItem;

  protected GoodsSectionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View divider, BorderImageView borderImage, ConstraintLayout root,
      LinearLayout infoLayout, ListPanelBinding2 includedView, TextView badgeText,
      ImageView thumbnail, TextView nameText, View soldOutView, TextView discountText,
      TextView ratingText, TextView reviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.divider = divider;
    this.borderImage = borderImage;
    this.root = root;
    this.infoLayout = infoLayout;
    this.includedView = includedView;
    this.badgeText = badgeText;
    this.thumbnail = thumbnail;
    this.nameText = nameText;
    this.soldOutView = soldOutView;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
  }

  /**
   * Uses DataBindingUtil's default component, null when none was registered.
   */
  @NonNull
  public static GoodsSectionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout id through inflateInternal. A non-null root supplies layout
   * parameters, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static GoodsSectionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoodsSectionBinding3>inflateInternal(inflater, 2131558604, root, attachToRoot, component);
  }

  public abstract void setModuleViewModel(ModuleViewModel moduleViewModel);

  public abstract void setWished(boolean wished);

  public abstract void setSoldOut(boolean soldOut);

  public abstract void setCurrency(String currency);

  public abstract void setBrandName(String brandName);

  public abstract void setPosition(int position);

  public abstract void setPrice(String price);

  public abstract void setClickEvent(ClickVMEvent clickEvent);

  public abstract void setGoodsItem(SectionGoodsItemViewObject goodsItem);

    public String getBrandName() {
        return brandName;
    }

    public ClickVMEvent getClickEvent() {
        return clickEvent;
    }

    public SectionGoodsItemViewObject getGoodsItem() {
        return goodsItem;
    }

    /**
     * goodsName has no abstract setter; setGoodsName below is the only place in this class that
     * assigns it.
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Stores the name first and then calls requestRebind. getGoodsName returns the new name at
     * once while the views wait for the scheduled pass, and only the last name stored before that
     * pass is present when it runs.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        requestRebind();
    }

    public ModuleViewModel getModuleViewModel() {
        return moduleViewModel;
    }

    /**
     * Returns 0 before any position is stored, the same as a real first position.
     */
    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns false both when the item is not sold out and when soldOut was never assigned, since
     * false is the boolean default.
     */
    public boolean getSoldOut() {
        return soldOut;
    }

    public boolean getWished() {
        return wished;
    }
}
