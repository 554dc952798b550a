/*
 * Binds one interest-list product row. A view object supplies the title, price, discount text,
 * sticker, thumbnail and point info; a WishViewModel supplies an observable list of wished codes;
 * and a Boolean wished flag drives two visibilities. The tracked setters store their value, OR a
 * bit into dirtyFlags and request a rebind. executeBindings then snapshots and clears the bits and
 * updates only the views whose masks match. An included coupon layout binding is invalidated,
 * executed and given the lifecycle owner together with this one, and wish-button clicks reach the
 * WishViewModel through onClick.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import app.util3.PriceFormatter;
import home.holders.ImageLoaders;
import app.util2.ImageScaleType;
import app.util2.ImageType;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.views.PointInfoView;

public class InterestItemBinding6 extends InterestItemBinding5 implements GoodsClickListener.ClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Filled from slot 11 in the constructor; it receives the sticker text with its color.
     */
    @Nullable
    private final TextView stickerTitleView;
    /**
     * Filled from slot 9; it is given the item's point info view object.
     */
    @NonNull
    private final PointInfoView pointInfoView;
    /**
     * Attached to the wish button only during a full rebind (bit 0x1000).
     */
    @NonNull
    private final View.OnClickListener clickListener;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;

    public InterestItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 18 slots. Slot 0 is the root, 1 to 11 are bound views, 12 holds the included
        // coupon binding, and 13 to 17 come from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    public void setHeaderText(@Nullable String subtitle) {
        // Stores into subtitle only. No dirty bit is set and executeBindings here never reads
        // subtitle, so no view changes.
        this.subtitle = subtitle;
    }

    @Override
    public final void onClick(int position, View item) {
        // Fields are copied to locals first, so the null checks and the call see the same objects
        // even if a setter runs in between.
        InterestItemListViewObject viewObject = this.interestItem;
        WishViewModel viewmodel = this.wishViewModel;
        String label = this.label;
        // Nothing happens if either the view model or the item is missing; label may be null and
        // is passed as is.
        if (viewmodel != null && viewObject != null) {
            viewmodel.onWishClick(item, viewObject.getCode(), label, viewObject.getUrl());
        }

    }

    @Override
    public void setClickVMEvent(@Nullable ClickVMEvent clickVMEvent) {
        // Stored only, with no dirty bit or rebind request.
        this.clickVMEvent = clickVMEvent;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Bits: 0x1 wished-code observable changed, 0x2 coupon binding changed, 0x4
            // interestItem, 0x40 label, 0x100 wished, 0x200 wishViewModel, 0x1000 full
            // invalidation. 0x2000 and 0x4000 are set only on this local copy.
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        InterestItemListViewObject interestItem = this.interestItem;
        Boolean wished = this.wished;
        WishViewModel wishViewModel = this.wishViewModel;
        boolean reviewVisible = false;
        String priceColor;
        boolean discountInfoEmpty;
        boolean priceBool;
        boolean showReviewCount;
        String code;
        String priceFormat;
        String url;
        PointInfoViewObject pointInfoViewObject;
        boolean adult;
        String prStickerImgLink;
        String title;
        String discountInfo;
        String prLabelColor;
        String prStickerTxt;
        String prStickerTxtColor;
        String reviewRate;
        // 0x1305 is the union of the masks below that read interestItem (0x1004, 0x1104, 0x1205),
        // so the view object is touched only when one of them is dirty.
        if ((j & 0x1305L) != 0L) {
            // All display fields are re-read together when the item is replaced or fully
            // invalidated. A null item resets them to null or false so the views are cleared.
            if ((j & 0x1004L) != 0L) {
                String priceValue;
                if (interestItem != null) {
                    priceColor = interestItem.getFinalPriceTextColor();
                    priceValue = interestItem.getFinalPrice();
                    url = interestItem.getUrl();
                    pointInfoViewObject = interestItem.getPointInfoViewObject();
                    adult = interestItem.isAdult();
                    prStickerImgLink = interestItem.getPrStickerImgLink();
                    title = interestItem.getTitle();
                    discountInfo = interestItem.getDiscountInfoText();
                    prLabelColor = interestItem.getPrLabelTextColor();
                    prStickerTxt = interestItem.getPrStickerTxtTitle();
                    prStickerTxtColor = interestItem.getPrStickerTxtTitleColor();
                    reviewRate = interestItem.convertReviewPoint();
                } else {
                    adult = false;
                    priceColor = null;
                    priceValue = null;
                    url = null;
                    pointInfoViewObject = null;
                    prStickerImgLink = null;
                    title = null;
                    discountInfo = null;
                    prLabelColor = null;
                    prStickerTxt = null;
                    prStickerTxtColor = null;
                    reviewRate = null;
                }
                // TextUtils.isEmpty is true for null or an empty string. A missing price therefore
                // gives priceBool false for the container's visibility, and missing discount text
                // feeds brandText's visibility.
                boolean priceIsEmpty = TextUtils.isEmpty(priceValue);
                priceFormat = PriceFormatter.formatPrice(priceValue);
                discountInfoEmpty = TextUtils.isEmpty(discountInfo);
                priceBool = !priceIsEmpty;
            } else {
                adult = false;
                priceBool = false;
                discountInfoEmpty = false;
                priceColor = null;
                priceFormat = null;
                url = null;
                pointInfoViewObject = null;
                prStickerImgLink = null;
                title = null;
                discountInfo = null;
                prLabelColor = null;
                prStickerTxt = null;
                prStickerTxtColor = null;
                reviewRate = null;
            }
            // The mask also includes the wished bit 0x100, because priceLayout's visibility
            // combines the review flag with wished.
            long reviewFlags = j & 0x1104L;
            if (reviewFlags != 0L) {
                if (interestItem != null) {
                    showReviewCount = interestItem.isShowReviewCount();
                } else {
                    showReviewCount = false;
                }
                if (reviewFlags != 0L) {
                    // This records on the local copy which branch applies. 0x4000 makes a later
                    // step unbox wished even when the wished bit itself is not dirty.
                    if (showReviewCount) {
                        j |= 0x4000L;
                    } else {
                        j |= 0x2000L;
                    }
                }
            } else {
                showReviewCount = false;
            }
            // The code is needed whenever the wished-code list may have changed, since the wish
            // button compares the list against it.
            if ((j & 0x1205L) != 0L && interestItem != null) {
                code = interestItem.getCode();
            } else {
                code = null;
            }
        } else {
            priceBool = false;
            discountInfoEmpty = false;
            showReviewCount = false;
            adult = false;
            code = null;
            priceColor = null;
            priceFormat = null;
            url = null;
            pointInfoViewObject = null;
            prStickerImgLink = null;
            title = null;
            discountInfo = null;
            prLabelColor = null;
            prStickerTxt = null;
            prStickerTxtColor = null;
            reviewRate = null;
        }
        long wishedFlags = j & 0x1100L;
        boolean isWished;
        if (wishedFlags != 0L) {
            // safeUnbox turns a null wished into false.
            isWished = ViewDataBinding.safeUnbox(wished);
        } else {
            isWished = false;
        }
        long gdNoFlags = j & 0x1205L;
        List gdNo;
        if (gdNoFlags != 0L) {
            ObservableField sCode;
            if (wishViewModel != null) {
                sCode = wishViewModel.getGdNoObservable();
            } else {
                sCode = null;
            }
            // Registering under local id 0 routes the observable's changes to onFieldChange case
            // 0. That sets bit 0x1, so this block and the wish button update rerun.
            updateRegistration(0, sCode);
            if (sCode != null) {
                gdNo = (List) sCode.get();
            } else {
                gdNo = null;
            }
        } else {
            gdNo = null;
        }
        // Example: only setInterestItem ran (j = 0x4) and the item shows a review count, so j
        // became 0x4004. wishedFlags is 0 and isWished stayed false, but this read gives the real
        // wished value for priceLayout, while nameText is left untouched.
        if ((j & 0x4000L) != 0L) {
            isWished = ViewDataBinding.safeUnbox(wished);
        }
        long reviewVisibleFlags = j & 0x1104L;
        // priceLayout's visibility comes from true only when the item shows a review count and
        // wished unboxes to true.
        if (reviewVisibleFlags != 0L && showReviewCount) {
            reviewVisible = isWished;
        }
        // Fixed sizing and the wish click listener are applied only on full invalidation, which
        // the constructor triggers once.
        if ((j & 0x1000L) != 0L) {
            Resources resources = this.image.getResources();
            BindingAdapters.setFixedWidthHeight(this.image, resources.getDimension(2131165776));
            resources = this.image.getResources();
            BindingAdapters.setStartAndTopMargin(this.image, resources.getDimension(2131165790));
            this.wishButton.setOnClickListener(clickListener);
        }
        // Item-derived views are refreshed as a group. When the item is null, they receive the
        // nulls and false values from the reset branch.
        if ((j & 0x1004L) != 0L) {
            BindingAdapters.loadImageIfNotEmpty(this.image, prStickerImgLink);
            this.container.setVisibility(BindingAdapters.toVisibility(priceBool));
            ImageLoaders.loadWithScale(this.thumbnail, url, adult, ImageScaleType.CENTER_CROP, ImageType.NORMAL);
            BindingAdapters.setTextWithColor(this.stickerTitleView, prStickerTxtColor, prStickerTxt);
            BindingAdapters.setPointInfo(this.pointInfoView, pointInfoViewObject);
            TextViewBindingAdapter.setText(this.nameText, title);
            this.brandText.setVisibility(BindingAdapters.toVisibility(!discountInfoEmpty));
            BindingAdapters.setTextWithColor(this.brandText, prLabelColor, discountInfo);
            BindingAdapters.setTextWithColor(this.priceText, priceColor, priceFormat);
            TextViewBindingAdapter.setText(this.rateText, reviewRate);
        }
        if (gdNoFlags != 0L) {
            // Reruns for list changes, item changes, view model changes or full invalidation,
            // since all of these feed the selected state.
            BindingAdapters.setButtonSelectedIfListed(this.wishButton, gdNo, code);
        }
        if (reviewVisibleFlags != 0L) {
            this.priceLayout.setVisibility(BindingAdapters.toVisibility(reviewVisible));
        }
        if (wishedFlags != 0L) {
            this.nameText.setVisibility(BindingAdapters.toVisibility(isWished));
        }
        // The included coupon binding is executed on every pass, whatever bits were dirty.
        ViewDataBinding.executeBindingsOn(this.couponLayout);
    }

    @Override
    public void setClickViewModel(@Nullable ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    @Override
    public void setPrice(@Nullable String price) {
        // Stored only, like clickVMEvent and clickViewModel. The shown price comes from the item's
        // final price instead.
        this.price = price;
    }

    @Override
    public void setInterestItem(@Nullable InterestItemListViewObject interestItem) {
        this.interestItem = interestItem;
        synchronized (this) {
            // Each tracked setter ORs a distinct bit, so several sets before the next pass are
            // handled together.
            dirtyFlags |= 4L;
        }
        // The id notified is the same one setVariable maps to this setter.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included coupon binding also counts as pending here.
        if (couponLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setWished(@Nullable Boolean wished) {
        this.wished = wished;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any outstanding bits with 0x1000, which every mask tested in
            // executeBindings includes, so everything is rebound.
            dirtyFlags = 4096L;
        }
        // The included binding is invalidated too, so it rebinds fully in the same pass.
        couponLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            // Bit 0x40 appears in none of executeBindings' masks; the label is read only in
            // onClick.
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(@Nullable WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    private boolean onChangeCouponLayout(ListPanelBinding2 CouponLayout, int fieldId) {
        // Only field id 0 marks bit 0x2. Any other id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeWishViewModelGdNoObservable(androidx.databinding.ObservableField<List<String>> wishViewModelGdNoObservable, int fieldId) {
        // Only field id 0 marks bit 0x1, which executeBindings covers through mask 0x1205.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the wished-code observable registered in executeBindings and 1 is the
        // coupon binding; the casts assume those types.
        switch (localFieldId) {
            case 1: {
                return onChangeCouponLayout((ListPanelBinding2) object, fieldId);
            }
            case 0: {
                return onChangeWishViewModelGdNoObservable((androidx.databinding.ObservableField<List<String>>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding tied to the same lifecycle owner as this one.
        couponLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (94 == variableId) {
            setInterestItem((InterestItemListViewObject) variable);
        } else if (19 == variableId) {
            setClickVMEvent((ClickVMEvent) variable);
        } else if (51 == variableId) {
            setPosition((Integer) variable);
        } else if (20 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (130 == variableId) {
            setLabel((String) variable);
        } else if (33 == variableId) {
            setPrice((String) variable);
        } else if (121 == variableId) {
            setWished((Boolean) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (112 == variableId) {
            setFooterText((String) variable);
        } else if (113 == variableId) {
            setHeaderText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPosition(@Nullable Integer position) {
        // Position is stored in count; like the header and footer setters, this sets no dirty bit.
        this.count = position;
    }

    public void setFooterText(@Nullable String footerText) {
        this.title = footerText;
    }

    static {
        // The view in slot 5 holds the included coupon_layout_vertical, whose binding lands in
        // slot 12 with the given layout id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        includedLayouts.setIncludes(5, new String[] {"coupon_layout_vertical"}, new int[] {12}, new int[] {2131558487});
        viewIdMap = new SparseIntArray();
        // These five view ids fill slots 13 to 17.
        viewIdMap.put(2131364516, 13);
        viewIdMap.put(2131364517, 14);
        viewIdMap.put(2131362278, 15);
        viewIdMap.put(2131363104, 16);
        viewIdMap.put(2131364489, 17);
    }

    private InterestItemBinding6(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[10], (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[15], (LinearLayout) bindings[5]
                , (ListPanelBinding2) bindings[12], (ImageButton) bindings[3]
                , (ShapeableImageView) bindings[1], (ImageView) bindings[16], (LinearLayout) bindings[7]
                , (TextView) bindings[6], (TextView) bindings[4]
                , (TextView) bindings[2], (TextView) bindings[17]
                , (TextView) bindings[8], (TextView) bindings[13]
                , (TextView) bindings[14]);
        // Views taken from bound slots have their tags cleared once mapped.
        this.image.setTag(null);
        this.container.setTag(null);
        this.footer.setTag(null);
        // Registers the coupon binding as a child of this one.
        setContainedBinding(this.couponLayout);
        this.wishButton.setTag(null);
        this.thumbnail.setTag(null);
        this.stickerTitleView = (TextView) bindings[11];
        this.stickerTitleView.setTag(null);
        this.pointInfoView = (PointInfoView) bindings[9];
        this.pointInfoView.setTag(null);
        this.priceLayout.setTag(null);
        this.nameText.setTag(null);
        this.brandText.setTag(null);
        this.priceText.setTag(null);
        this.rateText.setTag(null);
        setRootTag(root);
        // Built with this binding as its callback target, then attached to wishButton during the
        // first full rebind.
        this.clickListener = new GoodsClickListener(this, 1);
        // Sets 0x1000 so the first executeBindings fills every view.
        invalidateAll();
    }
}
