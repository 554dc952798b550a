/*
 * Turns one goods record, a checked flag and a wish view model into the tile's views, and drives
 * the nested coupon binding in the same pass. Four setters mark bits 2 to 5, the wish view model's
 * observed list marks bit 0, and a change in the coupon binding marks bit 1. executeBindings takes
 * and clears the flags, reads the record, updates each group of views only when its mask overlaps
 * the taken bits, and then executes the coupon binding. Invalidation, pending checks and the
 * lifecycle owner are passed on to the coupon binding.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

import app.binding.adapter.BindingAdapters;

/**
 * Binds one goods tile: image, sticker, prices, discount text and a wish checkbox, plus an
 * included coupon layout. The binding is its own click target, so checkbox clicks arrive in
 * onClick.
 */
public class GoodsItemBinding18 extends LorveTorItemBinding9 implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. The coupon_layout_vertical layout is included under slot 5 and its
        // binding lands in slot 9, which the constructor casts to the coupon binding type.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5,
            new String[]{"coupon_layout_vertical"},
            new int[]{9},
            new int[]{2131558487});
        sViewsWithIds = null;
    }
    private final android.widget.TextView stickerImage;
    private final android.view.View.OnClickListener mCallback2;

    public GoodsItemBinding18(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding18(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the wish list observable and 1 for the coupon binding.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (ListPanelBinding2) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.checkTitle.setTag(null);
        this.couponLayout.setTag(null);
        // Marks the coupon binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.couponInfo);
        this.mainImage.setTag(null);
        this.soldOut.setTag(null);
        this.soldOutSticker.setTag(null);
        this.stickerImage = (android.widget.TextView) bindings[3];
        this.stickerImage.setTag(null);
        this.titleLayout.setTag(null);
        this.titleText.setTag(null);
        this.titleRightText.setTag(null);
        setRootTag(root);
        // Callback id 1 is the only one, so onClick ignores idx.
        mCallback2 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 belongs to no variable but sits in every mask used below (0x5d, 0x48,
                // 0x4c, 0x59, 0x40). Invalidation therefore redoes each update, including
                // attaching the click listener.
                mDirtyFlags = 0x40L;
        }
        // The coupon binding is invalidated as well, so a full refresh reaches its views too.
        couponInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the coupon binding counts as pending for this binding.
        if (couponInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids other than these four return false and leave the state untouched.
            if (31 == variableId) {
                setChecked((java.lang.Boolean) variable);
            }
            else if (94 == variableId) {
                setLorveTorData((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
            }
            else if (175 == variableId) {
                setWishViewModel((net.sytador.common.module.WishViewModel) variable);
            }
            else if (6 == variableId) {
                setImageUrl((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setChecked(java.lang.Boolean Checked) {
        // Each setter stores its value, marks its bit under the lock, notifies its property id and
        // requests a rebind. The views change only in executeBindings.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setLorveTorData(net.sytador.common.move.domain.models.goods.LorveTorData LorveTorData) {
        this.mLorveTorData = LorveTorData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setWishViewModel(net.sytador.common.module.WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the wish list observable registered in executeBindings. Local field 1
        // is the coupon binding. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeWishViewModelGdNoObservable((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeCouponInfo((ListPanelBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWishViewModelGdNoObservable(androidx.databinding.ObservableField WishViewModelGdNoObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponInfo(ListPanelBinding2 CouponInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        couponInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets setters that run during this pass queue
            // their bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean checked = mChecked;
        LorveTorData lorveTorData = mLorveTorData;
        WishViewModel wishViewModel = mWishViewModel;
        List wishViewModelGdNoObservableGet = null;
        boolean videoType;
        boolean hasDiscountInfoText;
        String finalPrice;
        String prStickerImgLink;
        String prStickerTxtTitle;
        String prStickerTxtTitleColor;
        String gdNo;
        String discountInfoText;
        String finalPriceColor;

        // 0x5d joins bits 0, 2, 3, 4 and 6. The record is consulted when the list, the checked
        // flag, the record, the view model or full invalidation changed.
        if ((dirtyFlags & 0x5dL) != 0) {
            // 0x48 means the record changed or full invalidation. With a null record each value
            // falls back to false or null.
            if ((dirtyFlags & 0x48L) != 0 && lorveTorData != null) {
                videoType = lorveTorData.isVideo();
                finalPrice = lorveTorData.getFinalPrice();
                prStickerImgLink = lorveTorData.getPrStickerImgLink();
                prStickerTxtTitle = lorveTorData.getPrStickerTxtTitle();
                prStickerTxtTitleColor = lorveTorData.getPrStickerTxtTitleColor();
                finalPriceColor = lorveTorData.getFinalPriceColor();
            } else {
                videoType = false;
                finalPrice = null;
                prStickerImgLink = null;
                prStickerTxtTitle = null;
                prStickerTxtTitleColor = null;
                finalPriceColor = null;
            }
            // 0x4c adds the checked flag to the record bits, because the checked flag decides how
            // an absent discount text is hidden.
            if ((dirtyFlags & 0x4cL) != 0) {
                if (lorveTorData != null) {
                    discountInfoText = lorveTorData.getDiscountInfoText();
                } else {
                    discountInfoText = null;
                }
                // isEmpty treats null the same as an empty text, so a missing record also counts
                // as having no discount text.
                boolean discountInfoTextIsEmpty = TextUtils.isEmpty(discountInfoText);
                hasDiscountInfoText = !discountInfoTextIsEmpty;
                if (!discountInfoTextIsEmpty) {
                    // 0x100 marks text that is present and 0x80 marks text that is absent. Only
                    // 0x80 leads to the checked-dependent hiding below.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            } else {
                hasDiscountInfoText = false;
                discountInfoText = null;
            }
            // The wish checkbox needs the goods number whenever the list, record, view model or
            // full invalidation changed (mask 0x59). With a null record the number stays null.
            if ((dirtyFlags & 0x59L) != 0 && lorveTorData != null) {
                gdNo = lorveTorData.getGdNo();
            } else {
                gdNo = null;
            }
        } else {
            videoType = false;
            hasDiscountInfoText = false;
            gdNo = null;
            discountInfoText = null;
            finalPrice = null;
            prStickerImgLink = null;
            prStickerTxtTitle = null;
            prStickerTxtTitleColor = null;
            finalPriceColor = null;
        }
        if ((dirtyFlags & 0x59L) != 0) {
            ObservableField wishViewModelGdNoObservable = null;
            if (wishViewModel != null) {
                wishViewModelGdNoObservable = wishViewModel.getGdNoObservable();
            }
            // Registering the list observable as local field 0 makes a later change in it mark bit
            // 0 and rebind. A null view model registers null and the list stays null.
            updateRegistration(0, wishViewModelGdNoObservable);
            if (wishViewModelGdNoObservable != null) {
                wishViewModelGdNoObservableGet = (List) wishViewModelGdNoObservable.get();
            }
        }
        // without a discount text the row stays in place while checked and collapses otherwise
        int discountInfoTextVisibility;
        if ((dirtyFlags & 0x80L) != 0) {
            // A null checked value unboxes to false. So absent text gives INVISIBLE when checked
            // is true, and GONE when checked is false or null.
            boolean checkedBoolean = ViewDataBinding.safeUnbox(checked);
            dirtyFlags |= checkedBoolean ? 0x400L : 0x200L;
            discountInfoTextVisibility = checkedBoolean ? View.INVISIBLE : View.GONE;
        } else {
            // This branch is reached only when the text exists or the discount inputs did not
            // change. In both cases the line below leaves VISIBLE.
            discountInfoTextVisibility = View.VISIBLE;
        }
        long discountInfoTextDirty = dirtyFlags & 0x4cL;
        // Present text always shows. When 0x4c is clear, the visibility is not applied below, so
        // its value does not matter.
        if (discountInfoTextDirty == 0 || hasDiscountInfoText) {
            discountInfoTextVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only invalidation and the initial all-ones flags set bit 6. The listener is
            // therefore attached on the first pass and again after each invalidateAll.
            this.checkTitle.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x59L) != 0) {
            // The checkbox state comes from whether the goods number appears in the wish list, and
            // either one may be null here.
            BindingAdapters.setCheckedIfListed(this.checkTitle, wishViewModelGdNoObservableGet, gdNo);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // These record-driven views refresh only when the record was set again or on full
            // invalidation. A change inside the same record object needs setLorveTorData or
            // invalidateAll before it shows.
            BindingAdapters.binding_loadLorveTorImage(this.mainImage, lorveTorData, false);
            BindingAdapters.binding_loadImageIfNotEmpty(this.soldOut, prStickerImgLink);
            this.soldOutSticker.setVisibility(BindingAdapters.toVisibility(videoType));
            BindingAdapters.binding_setTextWithColor(this.stickerImage, prStickerTxtTitleColor, prStickerTxtTitle);
            // The discount text is set here, but its visibility follows mask 0x4c below, which
            // also reacts to the checked flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, discountInfoText);
            BindingAdapters.binding_applyTextColor(this.titleText, finalPriceColor);
            BindingAdapters.binding_applyTextColor(this.titleRightText, finalPriceColor);
            BindingAdapters.binding_setDecodedText(this.titleRightText, finalPrice);
        }
        if (discountInfoTextDirty != 0) {
            // Applied only when the record, the checked flag or full invalidation changed.
            this.titleText.setVisibility(discountInfoTextVisibility);
        }

        // Runs the coupon binding on every pass, after this binding's own views, even when none of
        // this binding's bits were set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(couponInfo);
    }
    @Override
    public final void onClick(int idx, android.view.View callbackArg_0) {
        // The fields are read at click time, so the most recently set values are used even before
        // a rebind has run.
        net.sytador.common.move.domain.models.goods.LorveTorData lorveTorData = mLorveTorData;
        java.lang.String imageUrl = mImageUrl;
        net.sytador.common.module.WishViewModel wishViewModel = mWishViewModel;

        // The click is dropped when either the view model or the record is null.
        if (wishViewModel != null) {
            if(lorveTorData != null) {
                // The cast relies on this callback being attached only to the checkbox, which
                // executeBindings does.
                wishViewModel.toggleWish((android.widget.CheckBox) callbackArg_0, lorveTorData.getGdNo(), imageUrl, lorveTorData.getImageUrl(), true);
            }
        }
    }
    // dirty flags: bit 0 wish list, bit 1 couponInfo, bits 2-5 variables; all set until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
