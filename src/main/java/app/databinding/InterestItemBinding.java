/*
 * Holds the views of an interest list item and the inputs it is bound from. The inputs are text
 * values, an image URL, a count, the item object, and objects for wish and click handling. A
 * concrete subclass implements the abstract setters and turns these fields into view updates. This
 * class only stores the views handed to its constructor and offers getters for title, subtitle and
 * clickEvent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public abstract class InterestItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton wishButton;

  @Nullable
  @Bindable
  protected String title;

  @Nullable
  @Bindable
  protected String subtitle;

  @Nullable
  @Bindable
  protected String imageUrl;

  @Nullable
  @Bindable
  protected String name;

  /**
   * Boxed so that an unset count is null rather than 0.
   */
  @Nullable
  @Bindable
  protected Integer count;

  @Nullable
  @Bindable
  protected WishViewModel wishViewModel;

  @Nullable
  @Bindable
  protected InterestItemListViewObject interestItem;

  @Nullable
  @Bindable
  protected ClickVMEvent clickEvent;

  @Nullable
  @Bindable
  protected ClickViewModel clickViewModel;

  /**
   * Views arrive in a different order from the fields, and several share a type, such as the two
   * ImageButtons, so swapping arguments would compile but wire the wrong views.
   */
  protected InterestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageButton wishButton, ConstraintLayout container, TextView nameText,
      ImageView icon, ImageButton deleteButton, LinearLayout actionRow,
      ShapeableImageView productImage, TextView titleText, FlexboxLayout tagLayout,
      TextView priceText, TextView countText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRow = actionRow;
    this.container = container;
    this.countText = countText;
    this.deleteButton = deleteButton;
    this.icon = icon;
    this.nameText = nameText;
    this.productImage = productImage;
    this.priceText = priceText;
    this.statusText = statusText;
    this.thumbnail = thumbnail;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.wishButton = wishButton;
  }

  /**
   * Returns the stored field, which the subclass setter writes; reading it triggers no rebind.
   */
  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setWishViewModel(@Nullable WishViewModel wishViewModel);

  public abstract void setInterestItem(@Nullable InterestItemListViewObject interestItem);

  /**
   * Same plain read for the click event.
   */
  @Nullable
  public ClickVMEvent getClickEvent() {
    return clickEvent;
  }

  public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

  public abstract void setClickViewModel(@Nullable ClickViewModel clickViewModel);
}
