/*
 * Binds a card layout that shows a badge icon and a title text taken from one LorveTorData item.
 * It also holds an included layout as flexView, whose own bindings run inside this binding's pass.
 * setGoodsData, or setVariable with id 94, stores the item, sets bit 0x2 and asks for a rebind.
 * executeBindings later copies and clears the dirty bits under the instance lock, reads four item
 * properties when bit 0x2 or 0x4 is set, and pushes them to the views through BindingAdapters.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on flexView, so the two
 * bindings refresh and report together.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class LorveTorCardBinding extends GoodsGuidelineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views found only by id to slots 5 to 10 of the bindings array. Slots 0 to 3 hold the
     * tagged views, whose tags the constructor clears, and slot 4 holds the include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots. The include at container index 1 lands in slot 4 and becomes flexView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"coupon_layout_vertical"},
            new int[] {4},
            new int[] {2131558487});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_container, 5);
        sViewsWithIds.put(R.id.end_guideline, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.sub_title_text_view, 8);
        sViewsWithIds.put(R.id.single_title_text_view, 9);
        sViewsWithIds.put(R.id.accessoryTextView, 10);
    }
    /**
     * One bit per watched input, as listed in the flag mapping at the end of the class. Both the
     * setters and executeBindings read and write it, so every access sits inside
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final CardView rootCardView;
    private final TextView titleTextView;

    /**
     * mapBindings scans root once into an 11-element array indexed by the slot numbers above. The
     * private constructor then casts each slot to its view type.
     */
    public LorveTorCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private  LorveTorCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 watches flexView.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.legacy.widget.Space) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (app.databinding.ListPanelBinding2) bindings[4]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                );
        this.labelView.setTag(null);
        setContainedBinding(this.flexView);
        this.iconImage.setTag(null);
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[3];
        this.titleTextView.setTag(null);
        // invalidateAll marks a full pass, so the first executeBindings fills every view even if
        // setGoodsData is never called. With a null item, iconImage gets the non-badge margin and
        // a null image link, and the title gets null text and colour.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x4 alone falls inside the 0x6 mask that
                // executeBindings checks, so it already forces every view here to refresh, and bit
                // 0x1 is not needed because flexView is invalidated on the next line.
                mDirtyFlags = 0x4L;
        }
        flexView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or flexView counts. Checking only mDirtyFlags
            // would report false while the included layout still had changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (flexView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 94 is the only variable this class accepts, and it is stored as goodsData. Any other
        // id returns false. A non-LorveTorData object for id 94 fails the cast with
        // ClassCastException.
        if (94 == variableId) {
            setGoodsData((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodsData(@Nullable net.sytador.common.move.domain.models.goods.LorveTorData GoodsData) {
        this.mGoodsData = GoodsData;
        synchronized(this) {
            // Bit 0x2 alone makes executeBindings reread all four item properties. The OR keeps
            // any other bits that are still waiting.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells listeners on this binding about id 94. requestRebind asks
        // for a later executeBindings pass instead of binding now.
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // flexView gets the same owner, so both bindings observe under one lifecycle.
        flexView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is flexView, matching the count of 1 passed to the superclass. Its field 0
        // sets bit 0x1, which lies outside the 0x6 mask. That bit makes hasPendingBindings true
        // but leads only to flexView's own pass.
        switch (localFieldId) {
            case 0 :
                return onCouponLayoutChanged((app.databinding.ListPanelBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onCouponLayoutChanged(app.databinding.ListPanelBinding2 CouponLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one item even if setGoodsData
        // replaces it meanwhile.
        net.sytador.common.move.domain.models.goods.LorveTorData goodsData = this.mGoodsData;
        float badgePromotionBadgeStartMarginDimensidimenQualifiedNamebadgePromotionBadgeDimensionfloat0 = 0f;
        java.lang.String goodsDataPrStickerImgLink = null;
        boolean goodsDataPromotionBadge = false;
        java.lang.String goodsDataPrStickerTxtTitleColor = null;
        java.lang.String goodsDataPrStickerTxtTitle = null;

        // Mask 0x6 is bit 0x2 (goodsData) plus bit 0x4 (full pass). After setGoodsData, dirtyFlags
        // is 0x2 and 0x2 & 0x6 = 0x2, so the block runs. After only a flexView change it is 0x1
        // and 0x1 & 0x6 = 0, so the block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item the locals keep their defaults: badge false, and null link,
                // title and colour.
                if (goodsData != null) {
                    // read goodsData.promotionBadge
                    goodsDataPromotionBadge = goodsData.isPromotionBadge();
                    // read goodsData.prStickerImgLink
                    goodsDataPrStickerImgLink = goodsData.getPrStickerImgLink();
                    // read goodsData.prStickerTxtTitle
                    goodsDataPrStickerTxtTitle = goodsData.getPrStickerTxtTitle();
                    // read goodsData.prStickerTxtTitleColor
                    goodsDataPrStickerTxtTitleColor = goodsData.getPrStickerTxtTitleColor();
                }


            if ((dirtyFlags & 0x6L) != 0) {
                if(goodsDataPromotionBadge) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read goodsData.promotionBadge ? promotion badge margin : base margin
                badgePromotionBadgeStartMarginDimensidimenQualifiedNamebadgePromotionBadgeDimensionfloat0 = iconImage.getResources().getDimension(goodsDataPromotionBadge
                ? 2131165799
                : 2131165803);
        }
        // Example: an item whose promotionBadge is true gives iconImage the first dimension as its
        // start and top margin, then the sticker image, and the title gets its text and colour.
        // When promotionBadge is false, the second dimension is used instead.
        if ((dirtyFlags & 0x6L) != 0) {

            app.binding.adapter.BindingAdapters.setStartAndTopMargin(this.iconImage, badgePromotionBadgeStartMarginDimensidimenQualifiedNamebadgePromotionBadgeDimensionfloat0);
            app.binding.adapter.BindingAdapters.loadImageIfNotEmpty(this.iconImage, goodsDataPrStickerImgLink);
            app.binding.adapter.BindingAdapters.setTextWithColor(this.titleTextView, goodsDataPrStickerTxtTitleColor, goodsDataPrStickerTxtTitle);
        }
        // flexView's pending bindings run on every pass, after this layout's views, whatever bits
        // were set here.
        executeBindingsOn(flexView);
    }

    /* flag mapping
        flag 0 (0x1L): flexView
        flag 1 (0x2L): goodsData
        flag 2 (0x4L): null
        flag 3 (0x8L): goodsData.promotionBadge ? promotion badge margin : base margin
        flag 4 (0x10L): goodsData.promotionBadge ? promotion badge margin : base margin
    flag mapping end*/
}
