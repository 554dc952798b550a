/*
 * Binds a wish-list item row. It shows an item's image, promotion badge, sticker text, name, price
 * and count, and sets the wish button's selected state from the view model's goods list or coupon
 * list, depending on the item's type. Setters and onFieldChange set bits in dirtyFlags.
 * executeBindings copies and clears the flags, adds derived branch bits, and updates only the
 * views whose inputs are dirty. The included layout is held as goodsCard and is invalidated,
 * checked, given the lifecycle owner and executed along with this binding. Clicks on the wish
 * button reach onClick through mCallback7.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import app.util2.ResizeMode;
import net.sytador.common.domain.models.wish.WishGoods;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;

public class WishGoodsItemBinding2 extends WishGoodsItemBinding
        implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots, numbered 0 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits under the view in slot 5 and fills slot 9, which becomes goodsCard.
        sIncludes.setIncludes(5,
                new String[]{"coupon_layout_vertical"},
                new int[]{9},
                new int[]{2131558487});
        // Null because no view needs an id mapping: slots 1 to 8 are all found through their
        // layout tags.
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final TextView stickerText;
    /**
     * Set once in the constructor and attached to the wish button only on a full rebind.
     */
    private final View.OnClickListener mCallback7;

    /**
     * Bits 0x1, 0x2 and 0x4 track the first list, the second list and goodsCard. 0x8 is wishGoods,
     * 0x40 the wish view model, 0x80 the goods name, 0x100 the image URL and 0x200 a full rebind.
     * Higher bits are added only inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public WishGoodsItemBinding2(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WishGoodsItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
                root,
                3,
                (ImageButton) bindings[7],
                (LinearLayout) bindings[5],
                (ListPanelBinding2) bindings[9],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[4]);

        wishButton.setTag(null);
        container.setTag(null);
        // Links goodsCard to this binding as its container, so changes in it come back as local
        // field 2.
        setContainedBinding(goodsCard);

        thumbnail.setTag(null);
        badge.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The sticker text view is not a parent field, so it is kept here and cleared of its tag
        // like the others.
        stickerText = (TextView) bindings[3];
        stickerText.setTag(null);
        nameView.setTag(null);
        priceView.setTag(null);
        statusView.setTag(null);

        setRootTag(root);
        // Source id 1 comes back to onClick, which does not branch on it.
        mCallback7 = new GoodsClickListener(this, 1);
        // Runs after mCallback7 exists, because the first rebind attaches it to the wish button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x200 is included in the 0x24b, 0x208, 0x24a and 0x249 masks, so a full rebind
            // runs every view-setting block.
            dirtyFlags = 0x200L;
        }
        // Invalidates the included layout as well, so one call refreshes both.
        goodsCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in goodsCard counts as pending here, even when this binding's own flags are
        // zero.
        if (goodsCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids not listed return false, meaning the variable is not part of this layout. Each cast
        // throws if the value has another type.
        if (94 == variableId) {
            setWishGoods((net.sytador.common.domain.models.wish.WishGoods) variable);
        } else if (134 == variableId) {
            setPosition((Integer) variable);
        } else if (18 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else if (131 == variableId) {
            setGoodsName((String) variable);
        } else if (141 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickViewModel(ClickViewModel clickViewModel) {
        // Stores the value only. No bit is set and no rebind is scheduled, and executeBindings and
        // onClick do not read this field.
        mClickViewModel = clickViewModel;
    }

    @Override
    public void setWishGoods(WishGoods wishGoods) {
        mWishGoods = wishGoods;
        synchronized (this) {
            // Bit 0x8 falls in the 0x24b and 0x208 masks, so a new item recomputes every
            // item-derived view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
        synchronized (this) {
            // No mask in executeBindings contains 0x80, so the name only affects onClick, which
            // reads mGoodsName when a click happens.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        // Stores the value only, without a flag or a rebind.
        mPosition = position;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        synchronized (this) {
            // Like 0x80, bit 0x100 is checked by no mask. onClick reads the image URL when a click
            // happens.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(WishViewModel wishViewModel) {
        mWishViewModel = wishViewModel;
        synchronized (this) {
            // Bit 0x40 is in 0x24b, 0x24a and 0x249, so a new view model recomputes the item type
            // and the wish-button state. The lists themselves are read again only once the type
            // bits are set.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner to the included layout so it follows the same lifecycle.
        goodsCard.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field id 0 sets bit 0x4 and returns true. Other ids change nothing and return false.
     */
    private boolean onCouponLayoutChanged(ListPanelBinding2 CouponLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x2, which is in the 0x24a coupon mask, so the button's coupon state is
     * recomputed.
     */
    private boolean onSecondListChanged(ObservableField SecondList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1, which is in the 0x249 goods mask, so the button's goods state is
     * recomputed.
     */
    private boolean onFirstListChanged(ObservableField FirstList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots: 0 for the goods list, 1 for the coupon
        // list and 2 for goodsCard.
        switch (localFieldId) {
            case 0:
                return onFirstListChanged((ObservableField) object, fieldId);
            case 1:
                return onSecondListChanged((ObservableField) object, fieldId);
            case 2:
                return onCouponLayoutChanged((ListPanelBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Works on a local copy so setters that run during this pass mark a fresh set of bits
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WishGoods wishGoods = mWishGoods;
        WishViewModel wishViewModel = mWishViewModel;
        float prStickerImageMargin;
        int badgeVisibility;
        boolean isItemTypeCoupon;
        boolean itemTypeGoods;
        float stickerImageWidth;
        String priceText;
        String prStickerImgLink;
        String nameText;
        String prStickerTxtTitle;
        String prStickerTxtTitleColor;
        boolean multipleWishGoods;
        String countString;
        // Mask 0x24b holds the full, view-model, item and both list bits. If none is set, every
        // derived value takes its default.
        if ((0x24bL & dirtyFlags) != 0L) {
            // views that depend on wishGoods only
            long goodsFlags = dirtyFlags & 0x208L;
            // Mask 0x208 means the item itself changed or a full rebind was requested. Only then
            // are the text, badge and count fields read.
            if (goodsFlags != 0L) {
                Integer skuMappingCnt;
                int currentPrPromotionNo;
                boolean isPromotionBadge;
                // A null item gives null strings, a promotion number of 0 and no badge. The views
                // below then show empty text and a hidden badge.
                if (wishGoods != null) {
                    skuMappingCnt = wishGoods.getSkuMappingCnt();
                    currentPrPromotionNo = wishGoods.getPrPromotionNo();
                    priceText = wishGoods.getFinalPriceText();
                    isPromotionBadge = wishGoods.isPromotionBadge();
                    prStickerImgLink = wishGoods.getPrStickerImgLink();
                    nameText = wishGoods.getTitle();
                    prStickerTxtTitle = wishGoods.getPrStickerTxtTitle();
                    prStickerTxtTitleColor = wishGoods.getPrStickerTxtTitleColor();
                } else {
                    skuMappingCnt = null;
                    priceText = null;
                    prStickerImgLink = null;
                    nameText = null;
                    prStickerTxtTitle = null;
                    prStickerTxtTitleColor = null;
                    currentPrPromotionNo = 0;
                    isPromotionBadge = false;
                }
                if (goodsFlags != 0L) {
                    // Adds branch bits that record which side of the badge choice was taken.
                    dirtyFlags |= isPromotionBadge ? 2105344L : 1052672L;
                }
                // Formats the count into a string resource. The boxed value is passed as is,
                // before safeUnbox runs.
                countString = statusView.getResources().getString(2131887138, skuMappingCnt);
                // safeUnbox turns a null count into 0, so a missing count reads as a single item.
                int skuMappingCount = ViewDataBinding.safeUnbox(skuMappingCnt);
                boolean hasPromotion = currentPrPromotionNo != 0;
                // The badge's margin and width come from dimension resources that depend on
                // isPromotionBadge.
                prStickerImageMargin = isPromotionBadge ? badge.getResources().getDimension(2131165778)
                        : badge.getResources().getDimension(2131165790);
                stickerImageWidth = badge.getResources().getDimension(isPromotionBadge ? 2131165776 : 2131165775);
                if ((dirtyFlags & 0x208L) != 0L) {
                    // Adds branch bits that record whether the item has a promotion number.
                    dirtyFlags |= hasPromotion ? 8388608L : 4194304L;
                }
                // For example, a count of 3 sets multipleWishGoods to true, while a count of 1 or
                // null leaves it false.
                if (skuMappingCount > 1) {
                    multipleWishGoods = true;
                } else {
                    multipleWishGoods = false;
                }
                // A nonzero promotion number gives 0 (View.VISIBLE). Zero gives 8 (View.GONE).
                badgeVisibility = hasPromotion ? 0 : 8;
            } else {
                countString = null;
                priceText = null;
                prStickerImgLink = null;
                nameText = null;
                prStickerTxtTitle = null;
                prStickerTxtTitleColor = null;
                multipleWishGoods = false;
                badgeVisibility = 0;
                prStickerImageMargin = 0.0F;
                stickerImageWidth = 0.0F;
            }
            String itemType;
            // The item type is read whenever any bit in 0x24b is set, since both the coupon test
            // and the goods test below need it.
            if (wishGoods != null) {
                itemType = wishGoods.getItemType();
            } else {
                itemType = null;
            }
            long couponTypeFlags = dirtyFlags & 0x24aL;
            if (couponTypeFlags != 0L) {
                // A null type compares unequal, so an item with no type is treated as neither
                // coupon nor goods.
                isItemTypeCoupon = "C".equals(itemType);
                if (couponTypeFlags != 0L) {
                    // For a coupon, 526336 is 0x80800. Bit 0x800 makes the coupon list be read,
                    // and 0x80000 lets the item code be read. Otherwise 263168, which is 0x40400,
                    // sets neither.
                    dirtyFlags |= isItemTypeCoupon ? 526336L : 263168L;
                }
            } else {
                isItemTypeCoupon = false;
            }
            long goodsTypeFlags = dirtyFlags & 0x249L;
            if (goodsTypeFlags != 0L) {
                itemTypeGoods = "G".equals(itemType);
                if (goodsTypeFlags != 0L) {
                    // For goods, 163840 is 0x28000. Bit 0x8000 makes the goods list be read, and
                    // 0x20000 lets the item code be read. Otherwise 81920, which is 0x14000, sets
                    // neither.
                    dirtyFlags |= itemTypeGoods ? 163840L : 81920L;
                }
            } else {
                itemTypeGoods = false;
            }
        } else {
            countString = null;
            priceText = null;
            prStickerImgLink = null;
            nameText = null;
            prStickerTxtTitle = null;
            prStickerTxtTitleColor = null;
            multipleWishGoods = false;
            badgeVisibility = 0;
            itemTypeGoods = false;
            stickerImageWidth = 0.0F;
            prStickerImageMargin = 0.0F;
            isItemTypeCoupon = false;
        }
        String goodsId;
        // Mask 0xa0000 is set only when the item is a coupon or goods, so other item types leave
        // goodsId null.
        if ((dirtyFlags & 0xa0000L) != 0L && wishGoods != null) {
            goodsId = wishGoods.getItemCode();
        } else {
            goodsId = null;
        }
        List firstListGet;
        List secondListGet;
        // Mask 0x8800 holds the two list-read bits, so a list is fetched only when the item's type
        // needs it.
        if ((dirtyFlags & 0x8800L) != 0L) {
            if ((dirtyFlags & 0x8000L) != 0L) {
                ObservableField firstList;
                if (wishViewModel != null) {
                    firstList = wishViewModel.getGoodsWishList();
                } else {
                    firstList = null;
                }
                // Registers the list as local field 0, so later changes to it reach
                // onFirstListChanged. A null list removes any earlier registration.
                updateRegistration(0, firstList);
                if (firstList != null) {
                    firstListGet = (List) firstList.get();
                } else {
                    firstListGet = null;
                }
            } else {
                firstListGet = null;
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                ObservableField secondList;
                if (wishViewModel != null) {
                    secondList = wishViewModel.getCouponWishList();
                } else {
                    secondList = null;
                }
                // Registers the coupon list as local field 1, so its changes reach
                // onSecondListChanged.
                updateRegistration(1, secondList);
                if (secondList != null) {
                    secondListGet = (List) secondList.get();
                } else {
                    secondListGet = null;
                }
            } else {
                secondListGet = null;
            }
        } else {
            firstListGet = null;
            secondListGet = null;
        }
        long couponBindFlags = dirtyFlags & 0x24aL;
        String couponCode;
        if (couponBindFlags != 0L) {
            // For anything but a coupon, the coupon adapter gets a null list and an empty code.
            if (!isItemTypeCoupon) {
                secondListGet = null;
            }
            // For example, a coupon with code X passes X. Any other type passes an empty string.
            couponCode = isItemTypeCoupon ? goodsId : "";
        } else {
            secondListGet = null;
            couponCode = null;
        }
        long goodsBindFlags = dirtyFlags & 0x249L;
        String goodsCode;
        List goodsList;
        if (goodsBindFlags != 0L) {
            // Goods items pass their code and the goods list. Any other type passes an empty code
            // and a null list.
            goodsCode = !itemTypeGoods ? "" : goodsId;
            goodsList = itemTypeGoods ? firstListGet : null;
        } else {
            goodsList = null;
            goodsCode = null;
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Attached only on a full rebind, because the listener object never changes after
            // construction.
            this.wishButton.setOnClickListener(mCallback7);
        }
        if (couponBindFlags != 0L) {
            // Runs whenever the coupon mask is dirty, including for items that are not coupons,
            // which then get the null-list and empty-code inputs.
            BindingAdapters.setButtonSelectedByList(this.wishButton, secondListGet, couponCode);
        }
        if (goodsBindFlags != 0L) {
            // Runs after the coupon call, so for goods items this call's result decides the button
            // state.
            BindingAdapters.setButtonSelectedIfListed(this.wishButton, goodsList, goodsCode);
        }
        // All item display views are updated together, from values computed in the 0x208 branch.
        if ((dirtyFlags & 0x208L) != 0L) {
            BindingAdapters.loadWishGoodsImage(this.thumbnail, wishGoods);
            this.badge.setVisibility(badgeVisibility);
            BindingAdapters.setLayoutWidth(this.badge, stickerImageWidth);
            BindingAdapters.setLayoutMargin(this.badge, prStickerImageMargin);
            BindingAdapters.loadScaledImage(this.badge, prStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.setTextWithColor(this.stickerText, prStickerTxtTitleColor, prStickerTxtTitle);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            TextViewBindingAdapter.setText(this.statusView, countString);
            this.statusView.setVisibility(BindingAdapters.toVisibility(multipleWishGoods));
        }
        // Runs the included layout's pending bindings on every pass, whether or not this binding's
        // flags were set.
        ViewDataBinding.executeBindingsOn(this.goodsCard);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.sytador.common.domain.models.wish.WishGoods wishGoods = mWishGoods;
        net.sytador.common.module.WishViewModel wishViewModel = mWishViewModel;
        java.lang.String goodsName = mGoodsName;
        java.lang.String imageUrl = mImageUrl;

        // A null item makes the click do nothing.
        if (wishGoods != null) {
            // Type "G" goes to goodsClick. Every other type, including null, goes to couponClick.
            if ("G".equals(wishGoods.getItemType())) {
                // item == G
                if (wishViewModel != null) {

                    // Passes the item code, the bound image URL and name, a fixed "N" flag, false
                    // and the item's own image URL. Nothing is called when the view model is null.
                    wishViewModel.goodsClick(callbackArg_0, wishGoods.getItemCode(), imageUrl, goodsName, "N", false, wishGoods.getImageUrl());
                }
            } else {

                // item != G
                if (wishViewModel != null) {

                    // Same arguments as the goods path, but without the boolean.
                    wishViewModel.couponClick(callbackArg_0, wishGoods.getItemCode(), imageUrl, goodsName, "N", wishGoods.getImageUrl());
                }
            }
        }
    }
}
