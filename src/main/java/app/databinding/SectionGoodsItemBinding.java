/*
 * Binds one SectionGoodsItemViewObject to eight views and forwards clicks on the item layout to a
 * ModuleViewModel for logging. Each setter stores its variable, sets its bit in mDirtyFlags,
 * notifies the property and requests a rebind. executeBindings takes a snapshot of the flags and
 * clears them under the lock, then rewrites the item-driven views when the item bit or the
 * full-invalidation bit is set. clickEvent, viewModel and label never touch the views, because
 * onClick reads them at click time. setVariable routes variable ids to the typed setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.sytador.common.R;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import app.util2.ImageScaleType;
import app.util2.ImageType;
import home.holders.ImageLoaders;

public class SectionGoodsItemBinding extends GoodsItemBinding3 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // These ids fill slots 8 and 9, after the eight views in slots 0 to 7 whose tags the
        // constructor clears.
        viewIdMap.put(R.id.image_guide, 8);
        viewIdMap.put(R.id.text_guide, 9);
    }

    /**
     * Bit layout: 0x1 item, 0x4 clickEvent, 0x8 viewModel, 0x10 label and 0x20 full invalidation,
     * with -1 starting with every bit set.
     */
    private long mDirtyFlags = -1;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;

    public SectionGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the eight bound views plus the two guides.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private SectionGoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[8]
            , (Guideline) bindings[9]
            , (BorderImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[5]
            , (TextView) bindings[6]
        );
        // Resets the tags on the eight bound views to null after mapping.
        this.stickerImage.setTag(null);
        this.prLabelText.setTag(null);
        this.image.setTag(null);
        this.itemLayout.setTag(null);
        this.discountText.setTag(null);
        this.priceText.setTag(null);
        this.badge.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new GoodsClickListener(this, 1);
        // Runs after mCallback1 exists, because the pass it schedules attaches that listener under
        // the 0x20 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 still rebinds everything, since 0x20 passes both the 0x21 and
                // the 0x20 tests in executeBindings.
                mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here matches the one its setter passes to notifyPropertyChanged, and any other
        // id returns false.
        if (94 == variableId) {
            setItem((SectionGoodsItemViewObject) variable);
        }
        else if (134 == variableId) {
            // The value must be a non-null Integer, because it is unboxed into setPosition's int
            // parameter.
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only onClick reads clickEvent, so its 0x4 bit and the rebind it requests change no view.
     */
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * label is also read only in onClick, so a flags value of 0x10 alone skips both binding
     * blocks.
     */
    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * The 0x1 bit makes the next pass meet the 0x21 test and rewrite every item-driven view, while
     * the click listener stays as it is because 0x1 & 0x20 is 0.
     */
    public void setItem(@Nullable SectionGoodsItemViewObject Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Stores the position only, with no dirty bit, notification or rebind.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }
    /**
     * Read only by onClick, so a view model set after binding still takes effect on the next
     * click.
     */
    public void setViewModel(@Nullable ModuleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing it under the lock means a setter that runs during this
        // pass sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionGoodsItemViewObject item = this.item;
        // These are the defaults when item is null: every string null, the label state false and
        // the discount visibility 0.
        boolean itemLabelState = false;
        java.lang.Integer itemDiscountRateVisibility = null;
        int discountVisibility = 0;
        java.lang.String itemImageUrl = null;
        java.lang.String itemDiscountRate = null;
        java.lang.String itemPrStickerImgLink = null;
        java.lang.String itemTitle = null;
        java.lang.String itemPrLabelPriceText = null;
        java.lang.String itemPrLabelSticker2 = null;
        java.lang.String itemPrice = null;

        if ((dirtyFlags & 0x21L) != 0) {
            // A null item keeps the defaults, so the texts and images are bound with null and the
            // label state stays false.
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemDiscountRate = item.getDiscountRate();
                itemPrStickerImgLink = item.getPrStickerImgLink();
                itemTitle = item.getTitle();
                itemPrLabelPriceText = item.getPrLabelPriceText();
                itemPrLabelSticker2 = item.getPrLabelSticker2();
                itemLabelState = item.getLabelState();
                itemDiscountRateVisibility = item.getDiscountRateVisibility();
                itemPrice = item.getPrice();
            }
            // safeUnbox turns a null visibility into 0, which is View.VISIBLE, so the discount
            // text shows unless the item supplies another value; for example, 8 (View.GONE) hides
            // it.
            discountVisibility = ViewDataBinding.safeUnbox(itemDiscountRateVisibility);
        }
        // Uses the same mask, so the views are written only after an item change or a full
        // invalidation. For example, flags of 0x8 from setViewModel alone skip this block.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.loadScaledImage(stickerImage, itemPrStickerImgLink, app.util2.ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            BindingAdapters.setPrLabel(prLabelText, itemPrLabelSticker2, itemPrLabelPriceText);
            ImageLoaders.setImage(image, itemImageUrl, ImageType.NORMAL);
            TextViewBindingAdapter.setText(discountText, itemDiscountRate);
            discountText.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(priceText, itemPrice);
            // the badge is shown only while the label state is off
            badge.setVisibility(BindingAdapters.toVisibility(!itemLabelState));
            TextViewBindingAdapter.setText(nameText, itemTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on full invalidation, which is once after construction unless
            // invalidateAll is called again.
            itemLayout.setOnClickListener(mCallback1);
        }
    }

    /**
     * Callback for the listener that was built with source id 1; neither sourceId nor the clicked
     * view is used.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SectionGoodsItemViewObject item = this.item;
        ClickVMEvent clickEvent = this.clickEvent;
        ModuleViewModel viewModel = this.viewModel;
        java.lang.String label = this.label;

        // Without a view model the click is dropped. clickEvent, item and label may each be null
        // and are passed as they are, with false as the last argument.
        if (viewModel != null) {
            viewModel.logGoodsEvent(clickEvent, item, label, false);
        }
    }
}
