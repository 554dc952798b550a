/*
 * Binds a goods list item: a SectionGoodsItemViewObject plus the selected and enabled flags become
 * text, visibility and image-loading calls on the item's views, and a coupon binding included in
 * the coupon container is kept in step. Setters record what changed as bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes those bits, reads the goods object once and updates
 * only the view groups whose mask matches. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also forward to the coupon binding, so the two bindings invalidate, report pending work and
 * follow the lifecycle together.
 */
package app.databinding;

import android.util.SparseIntArray;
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

import app.R;
import app.binding.adapter.BindingAdapters;
import home.holders.ImageLoaders;
import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;
import app.util2.ResizeMode;
import app.util2.ImageType;

public class GoodsItemBindingImpl2 extends GoodsItemBinding10 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots: 0 is the root, 1 to 10 are tagged views, 11 holds the included
        // coupon binding and 12 holds the divider.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits inside the view at slot 8, the coupon container, and its binding lands
        // in slot 11, which the constructor casts to ListPanelBinding2.
        sIncludes.setIncludes(8
            , new String[] {"coupon_layout_vertical"}
            , new int[] {11}
            , new int[] {R.layout.coupon_layout_vertical});
        sViewsWithIds = new SparseIntArray();
        // The divider has only an id, so it is found by id into slot 12 and nothing is bound to
        // it.
        sViewsWithIds.put(R.id.divider, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public GoodsItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 13 slots, including the included binding, in one pass, then hands the array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, and onFieldChange maps it to the coupon
        // binding.
        super(bindingComponent, root, 1
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (ListPanelBinding2) bindings[11]
            , (TextView) bindings[5]
            , (BorderImageView) bindings[1]
            , (TextView) bindings[4]
            , (ImageView) bindings[10]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[12]
            , (TextView) bindings[2]
            );
        // mapBindings found these views through their tags, and the tags are then cleared so the
        // views keep none.
        this.prStickerImageView.setTag(null);
        this.couponContainer.setTag(null);
        // Marks the coupon binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.couponLayout);
        this.discountRateTextView.setTag(null);
        this.goodsImageView.setTag(null);
        this.priceTextView.setTag(null);
        this.eventStickerImageView.setTag(null);
        this.titleTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prLabelSticker1ImageView.setTag(null);
        this.prLabelTextView.setTag(null);
        this.skuCountTextView.setTag(null);
        setRootTag(root);
        // Starts with every view group dirty; this replaces the all-ones value from the field
        // initializer with the single 0x400 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit legend: 0x1 coupon, 0x4 goods, 0x10 selected, 0x40 enabled, 0x400 invalidate
                // all. 0x400 is in every mask executeBindings tests (0x454, 0x414, 0x404, 0x444),
                // so this one bit refreshes every group.
                mDirtyFlags = 0x400L;
        }
        // The coupon binding keeps its own flags, so it has to be invalidated separately.
        this.couponLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the coupon binding counts as pending here, because this binding's pass
        // executes it.
        if (this.couponLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Sends the value to the setter that matches its numeric id; an unknown id changes nothing
        // and returns false. The Boolean ids unbox their argument, so a null for them throws
        // NullPointerException.
        boolean variableSet = true;
        if (117 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else if (94 == variableId) {
            setGoods((SectionGoodsItemViewObject) variable);
        }
        else if (19 == variableId) {
            setClickEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (33 == variableId) {
            setLabel((String) variable);
        }
        else if (73 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (134 == variableId) {
            setIndex((Integer) variable);
        }
        else if (79 == variableId) {
            setSelectedFlag((Boolean) variable);
        }
        else if (6 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Subtitle, click event, label, view model, index and selected flag are only stored:
     * executeBindings reads none of them, so they set no dirty bit and request no rebind.
     */
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
    }
    @Override
    public void setClickEvent(@Nullable ClickVMEvent ClickEvent) {
        this.mClickEvent = ClickEvent;
    }
    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
    }
    @Override
    public void setEnabled(boolean Enabled) {
        // Enabled feeds only the PR label: bit 0x40 is in the inner mask 0x444 alone, so the label
        // is rebound but the images and texts are left as they are.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        // Bit 0x10 is in 0x414, so the goods image and both stickers reload; the stickers are
        // hidden while the item is selected.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setGoods(@Nullable SectionGoodsItemViewObject Goods) {
        // Bit 0x4 is in every mask, so a new goods object refreshes all the views.
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
    }
    public void setSelectedFlag(boolean SelectedFlag) {
        this.mSelectedFlag = SelectedFlag;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the coupon binding runs under the same lifecycle.
        couponLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCoupon((ListPanelBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onCoupon(ListPanelBinding2 Coupon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 sets bit 0x1 and returns true, which requests a rebind.
                        // 0x1 is in none of executeBindings' masks, so that pass only reaches
                        // executeBindingsOn(couponLayout).
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionGoodsItemViewObject goods = mGoods;
        boolean selected = mSelected;
        boolean enabled = mEnabled;
        String imageUrl;
        boolean showDiscountRate;
        boolean showSkuCount;
        String prLabelSticker2;
        String skuCountText;
        String prLabelPriceText;
        String eventSticker;
        boolean adult;
        String prStickerImgLink;
        String prLabelSticker1;
        String discountRate;
        String title;
        String price;
        if ((dirtyFlags & 0x454L) != 0) {
            // Each group reads goods only when its mask is hit; a null goods gives nulls and
            // false, which clear the views. Example: a setEnabled-only change (0x40) passes 0x454
            // but fails 0x414 and 0x404, so only the label values under 0x444 are read.
            if ((dirtyFlags & 0x414L) != 0 && goods != null) {
                imageUrl = goods.getImageUrl();
                eventSticker = goods.getEventStiker();
                adult = goods.isAdult();
                prStickerImgLink = goods.getPrStickerImgLink();
            }
            else {
                imageUrl = null;
                eventSticker = null;
                prStickerImgLink = null;
                adult = false;
            }
            if ((dirtyFlags & 0x404L) != 0) {
                Integer skuMappingCnt;
                if (goods != null) {
                    skuMappingCnt = goods.getSkuMappingCnt();
                    prLabelSticker1 = goods.getPrLabelSticker1();
                    discountRate = goods.getDiscountRate();
                    title = goods.getTitle();
                    showDiscountRate = goods.getShowDiscountRate();
                    price = goods.getPrice();
                }
                else {
                    skuMappingCnt = null;
                    prLabelSticker1 = null;
                    discountRate = null;
                    title = null;
                    price = null;
                    showDiscountRate = false;
                }
                skuCountText = skuCountTextView.getResources().getString(R.string.main_section_sku_mapping_cnt, skuMappingCnt);
                // safeUnbox turns a null count into 0, so the count shows only above 1: 3 shows
                // the text, while 1 or null hides it.
                showSkuCount = (ViewDataBinding.safeUnbox(skuMappingCnt)) > (1);
            }
            else {
                skuCountText = null;
                prLabelSticker1 = null;
                discountRate = null;
                title = null;
                price = null;
                showSkuCount = false;
                showDiscountRate = false;
            }
            if ((dirtyFlags & 0x444L) != 0 && goods != null) {
                prLabelPriceText = goods.getPrLabelPriceText();
                prLabelSticker2 = goods.getPrLabelSticker2();
            }
            else {
                prLabelSticker2 = null;
                prLabelPriceText = null;
            }
        }
        else {
            eventSticker = null;
            imageUrl = null;
            prStickerImgLink = null;
            discountRate = null;
            price = null;
            title = null;
            prLabelSticker1 = null;
            skuCountText = null;
            prLabelSticker2 = null;
            prLabelPriceText = null;
            showSkuCount = false;
            showDiscountRate = false;
            adult = false;
        }
        // 0x414 joins the invalidate, selected and goods bits, which covers every view whose look
        // depends on selection.
        long imageDirtyFlags = dirtyFlags & 0x414L;
        boolean showStickers;
        if (imageDirtyFlags != 0) {
            // Stickers show only while the item is not selected; the goods image gets the selected
            // flag itself.
            showStickers = !selected;
        }
        else {
            showStickers = false;
        }
        long labelDirtyFlags = dirtyFlags & 0x444L;
        if (imageDirtyFlags != 0) {
            ResizeMode scaleType = ResizeMode.FIX_HEIGHT_SCALE_WIDTH;
            BindingAdapters.loadImageOrHide(this.prStickerImageView, prStickerImgLink, showStickers, scaleType);
            ImageLoaders.loadGoodsImage(this.goodsImageView, imageUrl, adult, selected, ImageType.NORMAL);
            BindingAdapters.loadImageOrHide(this.eventStickerImageView, eventSticker, showStickers, scaleType);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            TextViewBindingAdapter.setText(this.discountRateTextView, discountRate);
            this.discountRateTextView.setVisibility(BindingAdapters.toVisibility(showDiscountRate));
            TextViewBindingAdapter.setText(this.priceTextView, price);
            TextViewBindingAdapter.setText(this.titleTextView, title);
            BindingAdapters.loadScaledImage(this.prLabelSticker1ImageView, prLabelSticker1, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            TextViewBindingAdapter.setText(this.skuCountTextView, skuCountText);
            this.skuCountTextView.setVisibility(BindingAdapters.toVisibility(showSkuCount));
        }
        // Bit 0x444 covers invalidate, enabled and goods, so the label updates whenever any of its
        // three inputs changes.
        if (labelDirtyFlags != 0) {
            BindingAdapters.setPrLabel(this.prLabelTextView, prLabelSticker2, prLabelPriceText, enabled);
        }
        // Runs the coupon binding's pending work on every pass, including one where only bit 0x1
        // was dirty.
        executeBindingsOn(couponLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
