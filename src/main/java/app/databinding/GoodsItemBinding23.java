/*
 * Binds one goods-list item layout: the setters store values on superclass fields and set bits in
 * dirtyFlags, and executeBindings later takes and clears those bits and writes only the affected
 * groups of values into the views. Three masks pick the groups: 16386 for text, price, stickers
 * and option count read from the goods item; 16392 for visibility driven by the value stored in
 * showLike; and 16402 for image loading, which depends on both the goods item and the value stored
 * in showBadge. The included info panel is a nested binding whose changes set bit 1. It is
 * invalidated, given the lifecycle owner and executed together with this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageType;
import app.util2.ResizeMode;
import home.holders.ImageLoaders;

public class GoodsItemBinding23 extends GoodsItemBinding22 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;

    static {
        // The view array built by mapBindings has 14 slots, indexed 0 to 13.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        ViewDataBinding.IncludedLayouts layouts = includedLayouts;
        String[] includeNames = new String[]{"coupon_layout_vertical"};
        int[] includeIndexes = new int[]{13};
        int[] includeLayoutIds = new int[]{2131558487};
        // Tells mapBindings that the view in slot 9 holds the include coupon_layout_vertical,
        // whose binding goes into slot 13. This matches the constructor casting bindings[9] to
        // LinearLayout and bindings[13] to ListPanelBinding2.
        layouts.setIncludes(9, includeNames, includeIndexes, includeLayoutIds);
        // No view is looked up by id, so every bound view in the array is located through its tag.
        viewIds = null;
    }

    /**
     * Bit set of pending changes: 1 included panel, 2 goods item, 8 setShowBadge, 16 setShowLike,
     * 16384 full rebind. Starting at -1 marks everything until the constructor's invalidateAll
     * replaces it.
     */
    private long dirtyFlags = -1L;

    public GoodsItemBinding23(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the 14-slot array, which the private constructor
        // casts into the typed views that the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIds));
    }

    private GoodsItemBinding23(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Only field 0, the included panel, is
        // handled in onFieldChange.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[6], (ShapeableImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[10], (ImageView) bindings[11], (LinearLayout) bindings[9], (ListPanelBinding2) bindings[13], (ImageView) bindings[12], (ConstraintLayout) bindings[0], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[2]);
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.nameText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.brandText.setTag((Object) null);
        this.categoryText.setTag((Object) null);
        this.likeIcon.setTag((Object) null);
        this.cartIcon.setTag((Object) null);
        this.infoLayout.setTag((Object) null);
        // Registers the included panel binding as contained in this one, so it rebinds as part of
        // this binding.
        this.setContainedBinding(this.infoBinding);
        this.badgeIcon.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.arrowIcon.setTag((Object) null);
        this.reviewText.setTag((Object) null);
        this.ratingText.setTag((Object) null);
        this.setRootTag(root);
        // Sets only bit 16384, which lies in all three masks, so the first executeBindings writes
        // every group.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included panel, is observed. Any other id reports no change and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return this.onIncludedFieldChange((ListPanelBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludedFieldChange(ListPanelBinding2 infoBinding, int fieldId) {
        // Field id 0 marks the panel dirty with bit 1 and returns true so a rebind is scheduled.
        // Bit 1 selects none of this binding's view groups, and the panel's own update comes from
        // executeBindingsOn at the end of executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing all pending bits with the single full-rebind bit.
            this.dirtyFlags = 16384L;
        }

        // The panel's views belong to this item, so it is fully invalidated as well.
        this.infoBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any local bit counts as pending. Otherwise the answer comes from the included panel.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.infoBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id and returns false for unknown ids. A value of the wrong type
        // throws ClassCastException, and a null for ids 58, 89 or 73 fails when it is unboxed to
        // the boolean parameter.
        if (94 == variableId) {
            this.setGoodsItem((SectionGoodsItemViewObject) variable);
        } else if (19 == variableId) {
            this.setClickEvent((ClickVMEvent) variable);
        } else if (58 == variableId) {
            this.setShowBadge((Boolean) variable);
        } else if (89 == variableId) {
            this.setShowLike((Boolean) variable);
        } else if (28 == variableId) {
            this.setDiscountText((String) variable);
        } else if (130 == variableId) {
            this.setShopName((String) variable);
        } else if (33 == variableId) {
            this.setGoodsPrice((String) variable);
        } else if (73 == variableId) {
            this.setShowPrice((Boolean) variable);
        } else if (134 == variableId) {
            this.setGoodsIndex((Integer) variable);
        } else if (27 == variableId) {
            this.setEventStickerText((String) variable);
        } else if (6 == variableId) {
            this.setGoodsName((String) variable);
        } else if (17 == variableId) {
            this.setClickViewModel((ClickViewModel) variable);
        } else if (131 == variableId) {
            this.setLabel((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    @Override
    public void setGoodsItem(@Nullable net.sytador.common.domain.models.goods.SectionGoodsItemViewObject GoodsItem) {
        // Marks bit 2 and notifies property 94. requestRebind then schedules a pass that rereads
        // every goods-derived value.
        this.goodsItem = GoodsItem;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
    }

    @Override
    public void setShowBadge(boolean ShowBadge) {
        // The value goes into the showLike field and sets bit 8. executeBindings reads showLike as
        // isShowBadge to toggle nameText, brandText and categoryText.
        this.showLike = ShowBadge;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setShowLike(boolean ShowLike) {
        // The value goes into the showBadge field and sets bit 16. It drives the thumbnail call
        // and which sticker icons are loaded or hidden.
        this.showBadge = ShowLike;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(89);
        super.requestRebind();
    }

    /**
     * This and the following plain setters only store a value, with no dirty bit or notification.
     * executeBindings reads none of these fields, so they never change the views. setShopName and
     * setGoodsName both write goodsName, so the last call wins.
     */
    public void setDiscountText(@Nullable String DiscountText) {
        this.captionText = DiscountText;
    }

    @Override
    public void setShopName(@Nullable String ShopName2) {
        this.goodsName = ShopName2;
    }

    @Override
    public void setGoodsPrice(@Nullable String GoodsPrice) {
        this.shopName = GoodsPrice;
    }

    @Override
    public void setShowPrice(boolean ShowPrice) {
        this.showPrice = ShowPrice;
    }

    @Override
    public void setGoodsIndex(@Nullable Integer GoodsIndex) {
        this.goodsIndex = GoodsIndex;
    }

    public void setEventStickerText(@Nullable String EventStickerText) {
        this.goodsPrice = EventStickerText;
    }

    @Override
    public void setGoodsName(@Nullable String GoodsName) {
        this.goodsName = GoodsName;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.labelText = Label;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included panel gets the same lifecycle owner, so both bindings follow one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.infoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer skuMappingCnt = null;
        String shipCost = null;
        String discountRate = null;
        String prLabelSticker1 = null;
        boolean isShowDiscountRate = false;
        String goodsName = null;
        String prSticker2 = null;
        String labelSticker2 = null;
        String staffPickText = null;
        String iconUrl = null;
        String eventImageUrl = null;
        String prStickerImgLink = null;
        boolean isAdultsType = false;
        // Fields are read once into locals, so later writes do not affect this pass.
        SectionGoodsItemViewObject goodsData = this.goodsItem;
        boolean isShowBadge = this.showLike;
        boolean showBadge = this.showBadge;
        boolean hasMultiOption = false;
        boolean notShowBadge = false;
        boolean notIsShowBadge = false;
        // 16402 = 16384 | 16 | 2. Example: after only setShowLike, flags are 16, and 16 & 16402 =
        // 16, so the images reload. But 16 & 16386 = 0, so the text values below are not read.
        if ((dirtyFlags & 16402L) != 0L) {
            // With a null goods item, the URLs stay null and isAdultsType stays false, and these
            // are still passed to the image loaders.
            if (goodsData != null) {
                // read goodsData.imageUrl
                iconUrl = goodsData.getImageUrl();
                // read goodsData.eventStiker
                eventImageUrl = goodsData.getEventStiker();
                // read goodsData.isAdult()
                isAdultsType = goodsData.isAdult();
                // read goodsData.prStickerImgLink
                prStickerImgLink = goodsData.getPrStickerImgLink();
            }
            // read !showBadge
            notShowBadge = !showBadge;
            // 16386 = 16384 | 2, a subset of 16402, so the text values are only computed inside
            // the outer branch.
            if ((dirtyFlags & 16386L) != 0L) {
                if (goodsData != null) {
                    // read goodsData.skuMappingCnt
                    skuMappingCnt = goodsData.getSkuMappingCnt();
                    // read goodsData.prLabelSticker1
                    prLabelSticker1 = goodsData.getPrLabelSticker1();
                    // read goodsData.discountRate
                    discountRate = goodsData.getDiscountRate();
                    // read goodsData.title
                    goodsName = goodsData.getTitle();
                    // read goodsData.prLabelPriceText
                    prSticker2 = goodsData.getPrLabelPriceText();
                    // read goodsData.prLabelSticker2
                    labelSticker2 = goodsData.getPrLabelSticker2();
                    // read goodsData.showDiscountRate
                    isShowDiscountRate = goodsData.getShowDiscountRate();
                    // read goodsData.price
                    shipCost = goodsData.getPrice();
                }
                // The string is formatted before the count is tested, so it is built even when
                // skuMappingCnt is null.
                staffPickText = this.ratingText.getResources().getString(2131887138, skuMappingCnt);
                // read goodsData.skuMappingCnt > 1
                hasMultiOption = ViewDataBinding.safeUnbox(skuMappingCnt) > 1;
            }
        }
        // 16392 = 16384 | 8, so the value in showLike triggers this branch.
        if ((dirtyFlags & 16392L) != 0L) {
            // read !isShowBadge
            notIsShowBadge = !isShowBadge;
        }

        // Both nameText and categoryText receive the title, and brandText receives the price.
        if ((dirtyFlags & 16386L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, goodsName);
            TextViewBindingAdapter.setText(this.priceText, discountRate);
            this.priceText.setVisibility(BindingAdapters.toVisibility(isShowDiscountRate));
            TextViewBindingAdapter.setText(this.brandText, shipCost);
            TextViewBindingAdapter.setText(this.categoryText, goodsName);
            BindingAdapters.loadImageWithBounds(this.arrowIcon, prLabelSticker1, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.setTextWithColor(this.reviewText, labelSticker2, prSticker2);
            TextViewBindingAdapter.setText(this.ratingText, staffPickText);
            this.ratingText.setVisibility(BindingAdapters.toVisibility(hasMultiOption));
        }

        if ((dirtyFlags & 16392L) != 0) {
            // nameText and brandText follow the flag while categoryText follows its negation, so
            // they switch in opposite ways.
            this.nameText.setVisibility(BindingAdapters.toVisibility(isShowBadge));
            this.brandText.setVisibility(BindingAdapters.toVisibility(isShowBadge));
            this.categoryText.setVisibility(BindingAdapters.toVisibility(notIsShowBadge));
        }
        if ((dirtyFlags & 16402L) != 0) {
            // The thumbnail loader receives the adult flag and the value stored in the showBadge
            // field.
            ImageLoaders.loadThumbnail(this.imageView, iconUrl, isAdultsType, showBadge, ImageType.NORMAL);
            ResizeMode resizeMode = ResizeMode.FIX_HEIGHT_SCALE_WIDTH;
            // likeIcon and badgeIcon use !showBadge while cartIcon uses showBadge. The same
            // prStickerImgLink therefore goes to likeIcon or cartIcon depending on the flag.
            BindingAdapters.loadImageOrHide(this.likeIcon, prStickerImgLink, notShowBadge, resizeMode);
            BindingAdapters.loadImageOrHide(this.cartIcon, prStickerImgLink, showBadge, resizeMode);
            BindingAdapters.loadImageOrHide(this.badgeIcon, eventImageUrl, notShowBadge, resizeMode);
        }
        // Runs on every pass regardless of flags, so changes in the panel (bit 1) reach its views.
        ViewDataBinding.executeBindingsOn(this.infoBinding);
    }
}
