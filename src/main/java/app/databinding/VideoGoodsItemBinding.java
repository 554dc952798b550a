/*
 * Binds a video's goods into a row: the image, the title, the discount text and its visibility,
 * the price and its color, and a check box whose state follows the wish list. The wish view
 * model's gdNo ObservableField is registered as observed field 0, so a change to it sets a dirty
 * bit through onFieldChange and triggers a rebind. The setters store the video, the wish view
 * model and the source tag. executeBindings groups its updates by mask, and onClick reads the
 * current variables to toggle the wish for the goods number. The source tag matters only at click
 * time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;

public class VideoGoodsItemBinding extends ReviewItemBinding implements GoodsClickListener.ClickListener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

  static {
    // Six views are found by id into slots 6 to 11 of the twelve-slot bindings array; slots 1 to 5
    // come from binding tags.
    viewIds.put(2131363132, 6);
    viewIds.put(2131363131, 7);
    viewIds.put(2131363166, 8);
    viewIds.put(2131364564, 9);
    viewIds.put(2131363768, 10);
    viewIds.put(2131364479, 11);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView priceText2;

  // variables
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  /**
   * Bits: 0x1 gdNo field changed, 0x2 video, 0x4 wish view model, 0x8 source tag, 0x10 full
   * rebind.
   */
  private long dirtyFlags = -1;

  public VideoGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIds));
  }

  private VideoGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
    // The 1 tells ViewDataBinding that this binding observes one local field: the gdNo field at
    // index 0.
    super(bindingComponent, view, 1
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
        , (android.widget.CheckBox) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatRatingBar) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]);
    this.reviewImage.setTag(null);
    this.reviewSelect.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText2 = (android.widget.TextView) bindings[5];
    this.priceText2.setTag(null);
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    this.setRootTag(view);
    // Built once, with this binding as its ClickListener, and attached to the check box on a full
    // rebind.
    clickListener = new GoodsClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the gdNo field that executeBindings registers.
        return onChangeWishViewModelGdNo((androidx.databinding.ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWishViewModelGdNo(androidx.databinding.ObservableField WishViewModelGdNo, int fieldId) {
    // Only a change reported with fieldId 0, which is what a whole-field set sends, marks 0x1.
    // Returning true tells the base class that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // 94 sets the video, 175 the wish view model and 6 the source tag; any other id returns
      // false.
      if (94 == variableId) {
          setVideo((net.sytador.common.move.domain.models.video.MoveVideoData) variable);
      } else if (175 == variableId) {
          setWishViewModel((net.sytador.common.module.WishViewModel) variable);
      } else if (6 == variableId) {
          setSourceTag((java.lang.String) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setVideo(@Nullable net.sytador.common.move.domain.models.video.MoveVideoData Video) {
    this.moveVideoData = Video;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }

  public void setSourceTag(@Nullable java.lang.String SourceTag) {
    this.label = SourceTag;
    synchronized(this) {
      // The source-tag bit is in none of the masks in executeBindings, so this setter changes no
      // view.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
    this.wishViewModel = WishViewModel;
    synchronized(this) {
      // 0x4 falls inside mask 0x17, so a new wish view model re-registers gdNo and refreshes the
      // checked state.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(175);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    net.sytador.common.move.domain.models.video.MoveVideoData video = this.moveVideoData;
    net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
    androidx.databinding.ObservableField WishViewModelGdNo = null;
    net.sytador.common.move.domain.models.goods.LorveTorData videoGoods = null;
    java.lang.String videoGoodsFinalPriceColor = null;
    java.lang.String videoGoodsDiscountInfoText = null;
    java.lang.String videoGoodsFinalPrice = null;
    java.lang.String videoGoodsTitle = null;
    java.lang.String videoGoodsGdNo = null;
    java.util.List wishList = null;
    int discountInfoVisibility = 0;

    // 0x17 covers every bit except the source tag.
    if ((dirtyFlags & 0x17L) != 0) {
        if (video != null) {
            // read video.goods
            videoGoods = video.getGoods();
        }
        if (wishViewModel != null) {
            // read wishViewModel.gdNo
            WishViewModelGdNo = wishViewModel.getGdNo();
        }
        // Registers the current gdNo field as observed field 0, replacing any earlier one. A null
        // field, as when there is no wish view model, leaves nothing observed.
        updateRegistration(0, WishViewModelGdNo);

        // 0x12 means a video change or a full rebind. A change to gdNo or to the view model alone
        // skips the goods texts.
        long goodsDirty = dirtyFlags & 0x12L;
        if (goodsDirty != 0) {
            if (videoGoods != null) {
                videoGoodsFinalPriceColor = videoGoods.getFinalPriceColor();
                videoGoodsDiscountInfoText = videoGoods.getDiscountInfoText();
                videoGoodsFinalPrice = videoGoods.getFinalPrice();
                videoGoodsTitle = videoGoods.getTitle();
            }
            // isEmpty treats null and "" alike, so a missing discount text makes the view
            // INVISIBLE, which keeps its space; a non-empty text makes it VISIBLE.
            boolean discountInfoEmpty = android.text.TextUtils.isEmpty(videoGoodsDiscountInfoText);
            if (goodsDirty != 0) {
                if (!discountInfoEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            discountInfoVisibility = !discountInfoEmpty ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // The goods number is read under the wider mask because the checked state needs it even
        // when only the wish list changed.
        if (videoGoods != null) {
            videoGoodsGdNo = videoGoods.getGdNo();
        }
        if (WishViewModelGdNo != null) {
            // The field's value is taken as a raw List and handed to setCheckedIfListed below.
            wishList = (java.util.List) WishViewModelGdNo.get();
        }
    }
    // With null goods, null strings reach the text setters and BindingAdapters.
    if ((dirtyFlags & 0x12L) != 0) {
        BindingAdapters.loadLorveTorImage(this.reviewImage, videoGoods, false);
        // priceText2 shows the goods title and titleText shows the discount text. titleText and
        // priceText both take the final price color code.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText2, videoGoodsTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoGoodsDiscountInfoText);
        this.titleText.setVisibility(discountInfoVisibility);
        BindingAdapters.setTextColorCode(this.titleText, videoGoodsFinalPriceColor);
        BindingAdapters.setTextColorCode(this.priceText, videoGoodsFinalPriceColor);
        BindingAdapters.setPrice(this.priceText, videoGoodsFinalPrice);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.reviewSelect.setOnClickListener(clickListener);
    }
    // Runs for a change to gdNo, the video or the view model, or for a full rebind, using the list
    // and the goods number computed above.
    if ((dirtyFlags & 0x17L) != 0) {
        BindingAdapters.setCheckedIfListed(this.reviewSelect, wishList, videoGoodsGdNo);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View view) {
      net.sytador.common.move.domain.models.video.MoveVideoData video = this.moveVideoData;
      net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
      java.lang.String sourceTag = this.label;
      // A click needs both the view model and the video, and goods inside the video; otherwise it
      // is ignored.
      if (wishViewModel != null && video != null) {
          net.sytador.common.move.domain.models.goods.LorveTorData videoGoods = video.getGoods();
          if (videoGoods != null) {
              java.lang.String gdNo = videoGoods.getGdNo();
              java.lang.String imageUrl = video.getImageUrl();
              // The cast holds because the listener is attached only to reviewSelect, a CheckBox.
              // The goods number, the source tag and the video's image URL are passed with it.
              wishViewModel.toggleWish((android.widget.CheckBox) view, gdNo, sourceTag, imageUrl, true);
          }
      }
  }
}
