/*
 * Holds the views of a goods tile, including a nested badge binding and a ShapeableImageView, plus
 * two bindable values: the SectionGoodsItemViewObject being shown and a ClickViewModel. Subclasses
 * supply both setters. The two getters return the current field values, which are null until a
 * subclass assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickViewModel;

public abstract class SectionGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout container;

  /**
   * badgeLayout is a nested ListPanelBinding2 binding, not a View, so the badge views are reached
   * through it.
   */
  @NonNull
  public final ListPanelBinding2 badgeLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected SectionGoodsItemViewObject goods;

  @Bindable
  protected ClickViewModel clickViewModel;

  protected SectionGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, LinearLayout container, ListPanelBinding2 badgeLayout,
      LinearLayout infoLayout, ShapeableImageView image, LinearLayout priceLayout,
      TextView priceText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.container = container;
    this.badgeLayout = badgeLayout;
    this.infoLayout = infoLayout;
    this.image = image;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.nameText = nameText;
  }

  public abstract void setGoods(@Nullable SectionGoodsItemViewObject goods);

  public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);

    public ClickViewModel getClickViewModel() {
        return clickViewModel;
    }

    public SectionGoodsItemViewObject getGoods() {
        return goods;
    }
}
