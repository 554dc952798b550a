/*
 * Binds a goods entry to three views and forwards taps on the bordered thumbnail to a module view
 * model. The thumbnail image is reloaded from the item's image URL, adult flag and the
 * wish-checked value; the price text and the sticker image come from the item alone. Five setters
 * set dirty bits and request a rebind: goods item 0x2, event 0x8, wish checked 0x10, module view
 * model 0x100 and image URL 0x200. The rest only store their value. Taps go through one
 * GoodsClickListener with source id 1 to onClick, which reads the current event, item, view model
 * and URL at tap time.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapter.BindingAdapters;
import home.holders.ImageLoaders;
import app.util2.ImageType;
import app.util2.ResizeMode;

import net.sytador.common.domain.models.goods.SectionGoodsItemViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.views.BorderImageView;

/**
 * Implementing ClickListener lets mCallback1 deliver thumbnail taps to onClick.
 */
public class GoodsItemBinding21 extends BorderImageItemBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public GoodsItemBinding21(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: 0 is the root, 1 the BorderImageView, 2 the title TextView and 3
        // the sticker ImageView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setSelected((boolean) variable);
        }
        else if (94 == variableId) {
            setGoodsItem((SectionGoodsItemViewObject) variable);
        }
        else if (134 == variableId) {
            setPosition((int) variable);
        }
        else if (19 == variableId) {
            setEvent((ClickVMEvent) variable);
        }
        else if (89 == variableId) {
            setWishChecked((boolean) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (112 == variableId) {
            setGoodsName((String) variable);
        }
        else if (17 == variableId) {
            setModel((ClickViewModel) variable);
        }
        else if (173 == variableId) {
            setViewModel((ModuleViewModel) variable);
        }
        else if (33 == variableId) {
            setExhibitionVerImgUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }
    public void setGoodsItem(@Nullable SectionGoodsItemViewObject GoodsItem) {
        this.mGoodsItem = GoodsItem;
        synchronized(this) {
            // Bit 0x2 is in both the 0x412 and the 0x402 masks, so a new item reloads the
            // thumbnail, the price and the sticker.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.mPosition = position;
    }
    public void setEvent(@Nullable ClickVMEvent event) {
        this.mClickEvent = event;
        // No mask in executeBindings contains 0x8, so this rebind changes no view. The event is
        // only read in onClick.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setWishChecked(boolean wishChecked) {
        this.mWishChecked = wishChecked;
        synchronized(this) {
            // Bit 0x10 is in 0x412 only, so toggling the wish state reloads the thumbnail and
            // leaves the price and sticker alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    public void setWishViewModel(@Nullable WishViewModel wishViewModel) {
        this.mWishViewModel = wishViewModel;
    }
    public void setGoodsName(@Nullable String goodsName) {
        this.mGoodsName = goodsName;
    }
    public void setModel(@Nullable ClickViewModel viewModel) {
        this.mClickViewModel = viewModel;
    }
    public void setViewModel(@Nullable ModuleViewModel viewModel) {
        this.mModuleViewModel = viewModel;
        synchronized(this) {
            // Bit 0x100, like 0x200 below, is in no binding mask. The view model and the image URL
            // are only read when the thumbnail is tapped.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    public void setExhibitionVerImgUrl(@Nullable String exhibitionVerImgUrl) {
        this.mImageUrl = exhibitionVerImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    private GoodsItemBinding21(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives views in the order border image (slot 1), title text (slot 2),
        // thumbnail (slot 3). That order has to match its constructor.
        super(bindingComponent, root, 0
                , (BorderImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.borderImage.setTag(null);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener is built once, before invalidateAll, so the first pass under bit 0x400 can
        // attach it.
        mCallback1 = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is contained in all three masks (0x412, 0x402, 0x400), so a full
                // refresh rebinds every view and the click listener.
                mDirtyFlags = 0x400L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionGoodsItemViewObject goodsItem = mGoodsItem;
        // Read without a mask check because only the 0x412 branch uses it.
        boolean wishChecked = mWishChecked;

        String goodsItemImageUrl = null;
        String goodsItemPrice = null;
        String goodsItemPrStickerImgLink = null;
        boolean goodsAdult = false;
        // 0x412 is the item bit 0x2, the wish bit 0x10 and the refresh bit 0x400. For example,
        // after setWishChecked alone the flags are 0x10: this branch runs and reloads the
        // thumbnail, but 0x10 & 0x402 is zero, so the price and sticker are left as they were.
        if ((dirtyFlags & 0x412L) != 0) {
                if (goodsItem != null) {
                    // read goodsItem.imageUrl
                    goodsItemImageUrl = goodsItem.getImageUrl();
                    // read goodsItem.adult
                    goodsAdult = goodsItem.isAdult();
                }
            // Only a new item or a full refresh re-reads the price and the sticker link.
            if ((dirtyFlags & 0x402L) != 0) {
                if (goodsItem != null) {
                    // read goodsItem.prStickerImgLink
                    goodsItemPrStickerImgLink = goodsItem.getPrStickerImgLink();
                    // read goodsItem.price
                    goodsItemPrice = goodsItem.getPrice();
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.borderImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            // With a null item, the URL is null and the adult flag is false, but the current wish
            // value is still passed.
            ImageLoaders.loadThumbnail(this.borderImage, goodsItemImageUrl, goodsAdult, wishChecked, ImageType.NORMAL);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, goodsItemPrice);
            // The sticker is sized with FIX_HEIGHT_SCALE_WIDTH. A null item passes a null link.
            BindingAdapters.loadImageWithBounds(this.thumbnail, goodsItemPrStickerImgLink, ResizeMode.FIX_HEIGHT_SCALE_WIDTH);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // localize variables for thread safety
        SectionGoodsItemViewObject goodsItem = mGoodsItem;
        ClickVMEvent event = this.mClickEvent;
        ModuleViewModel viewModel = this.mModuleViewModel;
        String exhibitionVerImgUrl = this.mImageUrl;

        if (viewModel != null) {
            viewModel.logSectionGoodsClick(event, goodsItem, exhibitionVerImgUrl,false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
