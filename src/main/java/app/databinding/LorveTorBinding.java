/*
 * Declares views and bindable inputs for a block of three goods. Each slot has the same views:
 * check box, badge, container, overlay, price, rank, title and image. Each slot also has its own
 * count and LorveTorData. The label, WishViewModel and ClickViewModel apply to the whole block.
 * Subclasses do the binding; this class stores the views and exposes getters for the three goods
 * objects.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

public abstract class LorveTorBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox firstCheck;

  @NonNull
  public final ImageView firstBadge;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ImageView firstOverlay;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final TextView firstRank;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final CheckBox secondCheck;

  @NonNull
  public final ImageView secondBadge;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ImageView secondOverlay;

  @NonNull
  public final TextView secondPrice;

  @NonNull
  public final TextView secondRank;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final ShapeableImageView secondImage;

  @NonNull
  public final CheckBox thirdCheck;

  @NonNull
  public final ImageView thirdBadge;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final ImageView thirdOverlay;

  @NonNull
  public final TextView thirdPrice;

  @NonNull
  public final TextView thirdRank;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final ShapeableImageView thirdImage;

  /**
   * Counts are boxed Integers, so an unset count is null rather than 0.
   */
  @Nullable
  @Bindable
  protected Integer firstCount;

  @Nullable
  @Bindable
  protected LorveTorData firstGoods;

  @Nullable
  @Bindable
  protected String label;

  @Nullable
  @Bindable
  protected Integer secondCount;

  @Nullable
  @Bindable
  protected LorveTorData secondGoods;

  @Nullable
  @Bindable
  protected Integer thirdCount;

  @Nullable
  @Bindable
  protected LorveTorData thirdGoods;

  @Nullable
  @Bindable
  protected WishViewModel wishViewModel;

  @Nullable
  @Bindable
  protected ClickViewModel clickViewModel;

  /**
   * Views are passed grouped by kind rather than by slot: checks, badges, images, overlays,
   * containers, then title and price for each slot, then ranks. Many of them share a type, so a
   * wrong order still compiles but binds one slot's data into another's views.
   */
  protected LorveTorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox firstCheck, CheckBox secondCheck, CheckBox thirdCheck, ImageView firstBadge,
      ImageView secondBadge, ImageView thirdBadge, ShapeableImageView firstImage,
      ShapeableImageView secondImage, ShapeableImageView thirdImage, ImageView firstOverlay,
      ImageView secondOverlay, ImageView thirdOverlay, ConstraintLayout firstContainer,
      ConstraintLayout secondContainer, ConstraintLayout thirdContainer, TextView firstTitle,
      TextView firstPrice, TextView secondTitle, TextView secondPrice, TextView thirdTitle,
      TextView thirdPrice, TextView firstRank, TextView secondRank, TextView thirdRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheck = firstCheck;
    this.secondCheck = secondCheck;
    this.thirdCheck = thirdCheck;
    this.firstBadge = firstBadge;
    this.secondBadge = secondBadge;
    this.thirdBadge = thirdBadge;
    this.firstContainer = firstContainer;
    this.firstOverlay = firstOverlay;
    this.firstPrice = firstPrice;
    this.firstRank = firstRank;
    this.firstTitle = firstTitle;
    this.firstImage = firstImage;
    this.secondContainer = secondContainer;
    this.secondOverlay = secondOverlay;
    this.secondPrice = secondPrice;
    this.secondRank = secondRank;
    this.secondTitle = secondTitle;
    this.secondImage = secondImage;
    this.thirdContainer = thirdContainer;
    this.thirdOverlay = thirdOverlay;
    this.thirdPrice = thirdPrice;
    this.thirdRank = thirdRank;
    this.thirdTitle = thirdTitle;
    this.thirdImage = thirdImage;
  }

  /**
   * Each getter returns the stored goods for its slot, which stays null until a subclass writes
   * it.
   */
  @Nullable
  public LorveTorData getFirstGoods() {
    return firstGoods;
  }

  @Nullable
  public LorveTorData getSecondGoods() {
    return secondGoods;
  }

  @Nullable
  public LorveTorData getThirdGoods() {
    return thirdGoods;
  }
}
