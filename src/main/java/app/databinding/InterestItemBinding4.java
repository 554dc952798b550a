/*
 * Binds one interest-list row: it copies fields of an InterestItemListViewObject into a sticker
 * image, a product image, point info and three text views, and marks the menu button selected when
 * the item's code is in the wish view model's observable list. Each setter stores its variable,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those
 * bits and updates only the views whose inputs changed. The included FrameSectionBinding
 * (actionBar) is invalidated, queried and executed along with this binding. A tap on the menu
 * button comes back through onClick and goes to the WishViewModel with the item's code, the
 * subtitle and the item's URL.
 */
package app.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.domain.models.interest.InterestItemListViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.views.PointInfoView;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import app.util2.ImageScaleType;
import app.util2.ImageType;
import app.util3.PriceFormatter;
import home.holders.ImageLoaders;

/**
 * Serves as the target of GoodsClickListener, which calls onClick with the source id it was built
 * with.
 */
public class InterestItemBinding4 extends InterestItemBinding3 implements GoodsClickListener.ClickListener  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEXES;

    static {
        // Fourteen binding slots: the view in slot 6 (infoLayout) holds the included coupon
        // layout, whose binding fills slot 10 and becomes actionBar.
        INCLUDES = new IncludedLayouts(14);
        INCLUDES.setIncludes(6,
                new String[] {"coupon_layout_horizontal"},
                new int[] {10},
                new int[] {2131558486});
        // These views are found by id rather than by binding tag; they fill slots 11 to 13, which
        // go to the parent as plain TextViews.
        SPARSE_INDEXES = new SparseIntArray();
        SPARSE_INDEXES.put(2131364517, 11);
        SPARSE_INDEXES.put(2131364516, 12);
        SPARSE_INDEXES.put(2131364367, 13);
    }
    
    @NonNull
    private final PointInfoView pointView;
    @NonNull
    private final TextView titleView;
    /**
     * Created once in the constructor and attached to menuButton only during a full rebind (bit
     * 0x100).
     */
    private final View.OnClickListener menuClickListener;

    /**
     * Bit map of pending work: 0x1 actionBar, 0x2 wish code list, 0x4 interestItem, 0x10 subtitle,
     * 0x40 wishViewModel, 0x100 everything. It starts as all ones and is reset to 0x100 by the
     * invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public InterestItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 14-slot array that the private constructor
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, SPARSE_INDEXES));
    }

    private InterestItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields that onFieldChange handles: slot 0 for
        // actionBar and slot 1 for the wish code field.
        super(bindingComponent, root, 2,
                (ImageView) bindings[8],
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[6],
                (FrameSectionBinding) bindings[10],
                (ImageButton) bindings[2],
                (ShapeableImageView) bindings[1],
                (TextView) bindings[13],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[5]);
        this.image.setTag(null);
        this.container.setTag(null);
        this.infoLayout.setTag(null);
        // Registers actionBar as a child binding; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also forward to it.
        setContainedBinding(this.actionBar);
        this.menuButton.setTag(null);
        this.shapeImage.setTag(null);
        this.pointView = (PointInfoView) bindings[7];
        this.pointView.setTag(null);
        this.titleView = (TextView) bindings[9];
        this.titleView.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in onClick, which does not branch on it.
        menuClickListener = new GoodsClickListener(this, 1);
        // Forces the first pass to bind every view, because no variable has been set yet.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Sends a variable id to its typed setter; the casts throw ClassCastException if a value
        // of the wrong type arrives for a known id.
        if (94 == variableId) {
            setInterestItem((InterestItemListViewObject) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (130 == variableId) {
            setSubtitle((String) variable);
        }
        else if (33 == variableId) {
            setTitle((String) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (17 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        }
        else {
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterestItem(InterestItemListViewObject interestItem) {
        mInterestItem = interestItem;
        synchronized (this) {
            // Bit 0x4 is inside both masks in executeBindings (0x104 and 0x146), so a new item
            // rebinds every item view and also the menu button's selected state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setClickEvent(ClickVMEvent clickEvent) {
        mClickEvent = clickEvent;
    }

    @Override
    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        synchronized (this) {
            // Bit 0x10 lies outside both masks in executeBindings, so the pass it requests updates
            // no view here; the subtitle is read only when onClick passes on a wish tap.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setWishViewModel(WishViewModel wishViewModel) {
        mWishViewModel = wishViewModel;
        synchronized (this) {
            // Bit 0x40 is in 0x146 but not in 0x104: a new view model re-reads and re-observes its
            // wish code field and updates menuButton, and the item views stay as they are.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setClickViewModel(ClickViewModel clickViewModel) {
        mClickViewModel = clickViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the bit that every section of executeBindings accepts, including the
            // one-time corner radius, elevation and click listener setup.
            mDirtyFlags = 256;
        }
        // The included layout is invalidated as well, so the next pass rebinds it fully too.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in actionBar counts as pending here, even when this binding's own bits are
        // clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the observed slots: 0 is actionBar and 1 is the field passed to
        // updateRegistration(1, ...); a true result means a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponViewModel((FrameSectionBinding) object, fieldId);
            case 1 :
                return onChangeSelectedField((ObservableField<List<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponViewModel(FrameSectionBinding CouponViewModel, int fieldId) {
        // Only fieldId 0 sets a bit; any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedField(ObservableField<List<String>> SelectedField, int fieldId) {
        // Bit 0x2 is part of 0x146, so a change in the wish code list re-reads it and refreshes
        // menuButton's selected state without touching the item views.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets fresh bits and makes its own rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InterestItemListViewObject interestItem = mInterestItem;
        WishViewModel viewModel = mWishViewModel;
        // item, wish view model, wish list field or full rebind changed
        long itemOrWishFlags = 0x146L & dirtyFlags;
        String interestItemFinalPriceTextColor = null;
        String interestItemFinalPrice = null;
        String interestItemUrl = null;
        PointInfoViewObject interestItemPointInfoViewObject = null;
        boolean interestItemIsAdult = false;
        String interestItemPrStickerImgLink = null;
        String interestItemTitle = null;
        boolean interestItemDiscountInfoEmpty = false;
        String interestItemDiscountInfo = null;
        String interestItemPrLabelTextColor = null;
        boolean interestItemTitleNotEmpty = false;
        String interestItemPrStickerTxtTitle = null;
        String interestItemPrStickerTxtTitleColor = null;
        String interestItemCode = null;
        String finalPriceStr = null;
        List<String> wishCodes = null;
        ObservableField<List<String>> wishCodesField = null;

        if (itemOrWishFlags != 0) {
            // Item fields are read only for 0x104 (new item or full rebind). Example: after
            // setWishViewModel, dirtyFlags is 0x40; 0x40 & 0x146 = 0x40 enters the outer block,
            // but 0x40 & 0x104 = 0, so only the code and the wish list are read.
            if ((dirtyFlags & 0x104L) != 0) {
                // With a null item every value stays null or false, and the adapters below receive
                // those values instead of being skipped.
                if (interestItem != null) {
                    interestItemFinalPriceTextColor = interestItem.getFinalPriceTextColor();
                    interestItemFinalPrice = interestItem.getFinalPrice();
                    interestItemUrl = interestItem.getUrl();
                    interestItemPointInfoViewObject = interestItem.getPointInfoViewObject();
                    interestItemIsAdult = interestItem.isAdult();
                    interestItemPrStickerImgLink = interestItem.getPrStickerImgLink();
                    interestItemTitle = interestItem.getTitle();
                    interestItemDiscountInfo = interestItem.getDiscountInfoText();
                    interestItemPrLabelTextColor = interestItem.getPrLabelTextColor();
                    interestItemPrStickerTxtTitle = interestItem.getPrStickerTxtTitle();
                    interestItemPrStickerTxtTitleColor = interestItem.getPrStickerTxtTitleColor();
                }

                // This call sits outside the null check, so PriceFormatter also receives null when
                // the item is null.
                finalPriceStr = PriceFormatter.format(interestItemFinalPrice);

                // These two flags set visibility: countText shows the title when it is non-empty,
                // and priceText shows the discount text when it is non-empty.
                interestItemTitleNotEmpty = !TextUtils.isEmpty(interestItemTitle);
                interestItemDiscountInfoEmpty = TextUtils.isEmpty(interestItemDiscountInfo);
            }

            // The code is read on every wish-related pass, not only when the item changes, because
            // the selection check at the end needs it together with the current list.
            if (interestItem != null) {
                interestItemCode = interestItem.getCode();
            }
            if (viewModel != null) {
                wishCodesField = viewModel.getGdNoObservable();
            }
            // Points observed slot 1 at the current view model's field, so later changes to that
            // list arrive as onFieldChange(1, ...) and set bit 0x2.
            updateRegistration(1, wishCodesField);
            if (wishCodesField != null) {
                wishCodes = wishCodesField.get();
            }
        }
        // This setup depends on no variable and is done only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapters.setCornerRadius(this.image, this.image.getResources().getDimension(2131165771));
            BindingAdapters.setElevation(this.image, this.image.getResources().getDimension(2131165778));
            this.menuButton.setOnClickListener(menuClickListener);
        }
        // Every input here comes from the item, so all of them are applied again together whenever
        // bit 0x4 or 0x100 is set.
        if ((dirtyFlags & 0x104L) != 0) {
            BindingAdapters.loadImageIfNotEmpty(this.image, interestItemPrStickerImgLink);
            ImageLoaders.loadWithScale(this.shapeImage, interestItemUrl, interestItemIsAdult, ImageScaleType.CENTER_CROP, ImageType.NORMAL);
            BindingAdapters.setPointInfo(this.pointView, interestItemPointInfoViewObject);
            BindingAdapters.setTextWithColor(this.titleView, interestItemPrStickerTxtTitleColor, interestItemPrStickerTxtTitle);
            this.priceText.setVisibility(BindingAdapters.toVisibility(!interestItemDiscountInfoEmpty));
            BindingAdapters.setTextWithColor(this.priceText, interestItemPrLabelTextColor, interestItemDiscountInfo);
            BindingAdapters.setTextWithColor(this.statusText, interestItemFinalPriceTextColor, finalPriceStr);
            TextViewBindingAdapter.setText(this.countText, interestItemTitle);
            this.countText.setVisibility(BindingAdapters.toVisibility(interestItemTitleNotEmpty));
        }
        if (itemOrWishFlags != 0) {
            // The adapter compares the current wish codes with the item's code; this runs for bits
            // 0x2, 0x4, 0x40 and 0x100, which together make up 0x146.
            BindingAdapters.setButtonSelectedIfListed(this.menuButton, wishCodes, interestItemCode);
        }
        // The included binding's pass runs after this binding's views are updated.
        executeBindingsOn(actionBar);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        InterestItemListViewObject interestItem = mInterestItem;
        WishViewModel viewModel = mWishViewModel;
        String subtitle = mSubtitle;

        // Both must be set, so a tap before the item or view model is bound does nothing; the
        // subtitle may still be null and is passed unchanged.
        if (viewModel != null && interestItem != null) {
            viewModel.onWishClick(callbackArg_0, interestItem.getCode(), subtitle, interestItem.getUrl());
        }
    }
}
