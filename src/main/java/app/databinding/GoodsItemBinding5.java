/*
 * Binds one goods tile. Setters store view-model values and set bits in a shared dirty mask, and
 * each `requestRebind` leads to a later `executeBindings` pass. That pass copies and clears the
 * mask, reads the item once, and pushes images and text only into the views whose bits are set.
 * Clicks on the root layout come back through `onClick`, which hands the current item, click event
 * and tracking key to the module view model for logging. The mask is guarded by the instance lock
 * because setters and the binding pass both write it.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapter.BindingAdapters;
import app.util2.ImageType;
import app.util2.ResizeMode;
import home.holders.ImageLoaders;

public class GoodsItemBinding5 extends SectionGoodsItemBinding2  implements GoodsClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // `mapBindings` places the view with id `icon_image` in slot 6 of the array it returns,
        // which the private constructor reads as `bindings[6]`.
        sViewsWithIds.put(R.id.icon_image, 6);
    }
    /**
     * Starts with every bit set, but the constructor's `invalidateAll` replaces it with 0x800
     * before any pass. Bits used: 0x1 item, 0x8 selected, 0x400 label visibility and 0x800 full
     * rebind, plus 0x4, 0x100 and 0x200 from other setters.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;

    public GoodsItemBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated root and returns 7 slots, one per view this binding
        // knows, which the private constructor casts and hands on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, matching `onFieldChange`
        // always returning false. Argument order follows the superclass parameters, not slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (net.sytador.common.views.BorderImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags `mapBindings` used to locate each view once the views are held in
        // fields.
        this.badgeImage.setTag(null);
        this.thumbnail.setTag(null);
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new GoodsClickListener(this, 1);
        // The first pass runs with the full-rebind bit, which is the only bit that attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending bits, and nothing is lost because
                // 0x800 is part of every mask `executeBindings` tests.
                mDirtyFlags = 0x800L;
        }
        // `requestRebind` schedules a pass instead of binding at once, so several setter calls in
        // a row share one pass.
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
        // Each known variable id goes to its typed setter, and an unknown id changes nothing and
        // returns false. A value of the wrong type throws on the cast. The position, selected and
        // label-visible setters take primitives, so a null for those ids fails on unboxing.
        boolean variableSet = true;
            if (94 == variableId) {
                setItem((net.sytador.common.domain.models.goods.SectionGoodsItemViewObject) variable);
            }
            else if (134 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (19 == variableId) {
                setClickEvent((net.sytador.common.main.viewmodel.ClickVMEvent) variable);
            }
            else if (89 == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else if (112 == variableId) {
                setTagName((java.lang.String) variable);
            }
            else if (129 == variableId) {
                setCategory((java.lang.String) variable);
            }
            else if (6 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (17 == variableId) {
                setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
            }
            else if (173 == variableId) {
                setViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
            }
            else if (33 == variableId) {
                setTrackingKey((java.lang.String) variable);
            }
            else if (73 == variableId) {
                setLabelVisible((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 is in masks 0x809, 0x801 and 0xc01, so a new item refreshes the badge, price, icon,
     * thumbnail and label in the next pass.
     */
    public void setItem(@Nullable net.sytador.common.domain.models.goods.SectionGoodsItemViewObject Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * A plain store: it sets no bit and requests no pass, as do the tag name, category, subtitle
     * and click view model setters below.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }
    /**
     * Bit 0x4, like the 0x100 and 0x200 set by `setViewModel` and `setTrackingKey`, lies in no
     * mask of `executeBindings`, so the pass it requests changes no view. `onClick` reads these
     * values when a click arrives.
     */
    public void setClickEvent(@Nullable net.sytador.common.main.viewmodel.ClickVMEvent ClickEvent) {
        this.clickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is only in mask 0x809, so a selection change reloads the thumbnail and nothing else.
     */
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setTagName(@Nullable java.lang.String TagName) {
        this.tagName = TagName;
    }
    public void setCategory(@Nullable java.lang.String Category) {
        this.category = Category;
    }
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
    }
    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }
    public void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    public void setTrackingKey(@Nullable java.lang.String TrackingKey) {
        this.trackingKey = TrackingKey;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Example: flags 0x400 pass the outer 0xc09 test, fail 0x809 and 0x801, and pass 0xc01, so
     * only the two label strings are re-read and only `priceText` is re-bound.
     */
    public void setLabelVisible(boolean LabelVisible) {
        this.labelVisible = LabelVisible;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a setter running after this point marks bits for
            // the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one snapshot.
        net.sytador.common.domain.models.goods.SectionGoodsItemViewObject item = mItem;
        boolean selected = this.selected;
        boolean labelVisible = this.labelVisible;
        java.lang.String itemPrLabelSticker2 = null;
        java.lang.String itemPrLabelPriceText = null;
        java.lang.String itemImageUrl = null;
        boolean itemIsAdult = false;
        java.lang.String itemPrStickerImgLink = null;
        java.lang.String itemPrLabelSticker1 = null;
        java.lang.String itemPrice = null;

        // 0xc09 is the union of the three inner masks, so the item is consulted only when some
        // item-derived view needs refreshing. A null item leaves every value null or false for the
        // adapters.
        if ((dirtyFlags & 0xc09L) != 0) {


            if (((dirtyFlags & 0x809L) != 0)) {
                    if (item != null) {
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // read item.isAdult()
                        itemIsAdult = item.isAdult();
                    }
            }
            // Reads are split by mask, so a selection-only change fetches the image URL and adult
            // flag but not the sticker and price fields.
            if (((dirtyFlags & 0x801L) != 0)) {
                    if (item != null) {
                        // read item.prStickerImgLink
                        itemPrStickerImgLink = item.getPrStickerImgLink();
                        // read item.prLabelSticker1
                        itemPrLabelSticker1 = item.getPrLabelSticker1();
                        // read item.price
                        itemPrice = item.getPrice();
                    }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {
                    if (item != null) {
                        // read item.prLabelPriceText
                        itemPrLabelPriceText = item.getPrLabelPriceText();
                        // read item.prLabelSticker2
                        itemPrLabelSticker2 = item.getPrLabelSticker2();
                    }
            }
        }

        if ((dirtyFlags & 0x801L) != 0) {

            BindingAdapters.loadImageWithBounds(this.badgeImage, itemPrStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
            // `titleText` receives the item's price string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemPrice);
            BindingAdapters.loadImageWithBounds(this.iconImage, itemPrLabelSticker1, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // `selected` goes straight to the thumbnail loader, which is why bit 0x8 shares this
            // mask with the item bits.
            ImageLoaders.loadThumbnail(this.thumbnail, itemImageUrl, itemIsAdult, selected, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // The listener never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // `labelVisible` is passed with both label strings, so showing or hiding happens in
            // the same call that sets the text.
            BindingAdapters.setTextWithColorOrHide(this.priceText, itemPrLabelSticker2, itemPrLabelPriceText, labelVisible);
        }
    }

    /**
     * The id and view arguments are not used. The click is logged only when a module view model is
     * set, and otherwise nothing happens.
     */
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        net.sytador.common.domain.models.goods.SectionGoodsItemViewObject item = mItem;
        net.sytador.common.main.viewmodel.ClickVMEvent clickEvent = this.clickEvent;
        net.sytador.common.module.viewmodel.ModuleViewModel viewModel = this.viewModel;
        java.lang.String trackingKey = this.trackingKey;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.logGoodsEvent(clickEvent, item, trackingKey, false);
        }
    }
}
