/*
 * Binds a video row to a MoveVideoData, a WishViewModel and a source string. Each setter stores a
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears the flags under the lock, reads only what the set bits need, and pushes the goods image,
 * texts, colors and the wish button's selected state into the views. The view model's gdNo
 * ObservableField is watched through local slot 0, so a change to it re-enters through
 * onFieldChange. A wish button click reaches onClick, which toggles the wish using the values
 * current at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public class MoveVideoBinding extends MoveVideoBase implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys map to slots 7 to 16 of the 17-entry bindings array. Slot 0 holds the root, and
        // slots 1 to 6 are the views the constructor tags.
        sViewsWithIds.put(2131362172, 7);
        sViewsWithIds.put(2131362603, 8);
        sViewsWithIds.put(2131363132, 9);
        sViewsWithIds.put(2131364567, 10);
        sViewsWithIds.put(2131363131, 11);
        sViewsWithIds.put(2131363166, 12);
        sViewsWithIds.put(2131364564, 13);
        sViewsWithIds.put(2131363768, 14);
        sViewsWithIds.put(2131364479, 15);
        sViewsWithIds.put(2131363199, 16);
    }

    private final ConstraintLayout mRootView;
    /**
     * This is the only callback and it carries id 1. onClick receives that id but ignores it,
     * because there is just one click target.
     */
    private final View.OnClickListener mCallback;

    // dirty bits: 0x1 wish goods list, 0x2 videoData, 0x4 wishViewModel, 0x8 source, 0x10 all
    private long mDirtyFlags = -1;

    public MoveVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MoveVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used for the wish view model's gdNo
        // field.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[7]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
                , (android.widget.ImageButton) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
        );
        this.thumbnailImage.setTag(null);
        this.wishButton.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.titleText.setTag(null);
        this.viewCountText.setTag(null);
        this.writeDateText.setTag(null);
        this.wishCountText.setTag(null);
        setRootTag(root);
        // The callback is created before invalidateAll. The first executeBindings sees the all bit
        // 0x10, so it can attach this callback to the wish button.
        mCallback = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all bit 0x10 is set. Every mask in executeBindings includes it, so the
                // next pass refreshes every view and reattaches the click listener.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 94, 175 and 6 route to the video, wish view model and source setters. Any other id
        // returns false, telling the caller the variable was not consumed.
        if (94 == variableId) {
            setVideo((MoveVideoData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        }
        else if (6 == variableId) {
            setSource((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable. It is filled by updateRegistration in
            // executeBindings.
            case 0 :
                return onChangeWishViewModelGdNoObservable((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWishViewModelGdNoObservable(ObservableField WishViewModelGdNoObservable, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports. Returning true
        // tells the framework that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock matters when a setter runs at the same time.
        // Its bit lands on the cleared value and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveVideoData videoData = mVideoData;
        WishViewModel wishViewModel = mWishViewModel;
        // 0x17 covers the wish list, videoData, wishViewModel and all bits. The source bit 0x8 is
        // left out because source is read only in onClick.
        long wishDirtyFlags = dirtyFlags & 0x17L;
        LorveTorData videoDataGoods = null;
        java.lang.String videoGoodsFinalPriceColor;
        java.lang.String videoGoodsDiscountInfoText;
        boolean videoGoodsDiscountInfoTextNotEmpty;
        List wishViewModelGdNo;
        java.lang.String videoDataRanking;
        java.lang.String videoGoodsFinalPrice;
        java.lang.String videoGoodsTitle;
        java.lang.String videoDataGoodsGdNo;

        if (wishDirtyFlags != 0) {
            if (videoData != null) {
                // read videoData.goods
                videoDataGoods = videoData.getGoods();
            }
            ObservableField wishViewModelGdNoObservable;
            if (wishViewModel != null) {
                wishViewModelGdNoObservable = wishViewModel.getGdNoObservable();
            }
            else {
                wishViewModelGdNoObservable = null;
            }

            // Points the slot 0 listener at the current view model's observable, so a later change
            // to that list sets bit 0x1.
            updateRegistration(0, wishViewModelGdNoObservable);

            // 0x12 is the videoData or all bits. Example: after a wish-list-only change, flags are
            // 0x1, so this is 0 and the text values stay null. The 0x12 view block below is then
            // skipped, so the views keep their earlier text.
            long videoDataDirtyFlags = dirtyFlags & 0x12L;
            if (videoDataDirtyFlags != 0) {
                if (videoDataGoods != null) {
                    // read videoData.goods.finalPriceColor
                    videoGoodsFinalPriceColor = videoDataGoods.getFinalPriceColor();
                    // read videoData.goods.discountInfoText
                    videoGoodsDiscountInfoText = videoDataGoods.getDiscountInfoText();
                    // read videoData.goods.finalPrice
                    videoGoodsFinalPrice = videoDataGoods.getFinalPrice();
                    // read videoData.goods.title
                    videoGoodsTitle = videoDataGoods.getTitle();
                }
                else {
                    videoGoodsFinalPriceColor = null;
                    videoGoodsDiscountInfoText = null;
                    videoGoodsFinalPrice = null;
                    videoGoodsTitle = null;
                }
                // Null or empty discount text gives false, and this flag drives the title's
                // visibility.
                videoGoodsDiscountInfoTextNotEmpty = !TextUtils.isEmpty(videoGoodsDiscountInfoText);
            }
            else {
                videoGoodsDiscountInfoTextNotEmpty = false;
                videoGoodsFinalPriceColor = null;
                videoGoodsDiscountInfoText = null;
                videoGoodsFinalPrice = null;
                videoGoodsTitle = null;
            }

            // read videoData.goods.gdNo
            videoDataGoodsGdNo = videoDataGoods != null ? videoDataGoods.getGdNo() : null;
            // This is read on every pass through this branch, because the wish list and the goods
            // id together decide the button state.
            wishViewModelGdNo = wishViewModelGdNoObservable != null ? (List) wishViewModelGdNoObservable.get() : null;
            // read videoData.ranking
            videoDataRanking = videoDataDirtyFlags != 0 && videoData != null ? videoData.getRanking() : null;
        }
        else {
            videoGoodsDiscountInfoTextNotEmpty = false;
            videoGoodsFinalPrice = null;
            videoDataRanking = null;
            videoGoodsTitle = null;
            wishViewModelGdNo = null;
            videoGoodsFinalPriceColor = null;
            videoGoodsDiscountInfoText = null;
            videoDataGoodsGdNo = null;
        }
        // Runs only for the videoData or all bits. Every value used here was read under the same
        // 0x12 condition, so none is a leftover null from a wish-only pass.
        if ((dirtyFlags & 0x12L) != 0) {
            // videoDataGoods is null when the video or its goods is null, and that null is passed
            // on unchanged.
            BindingAdapters.loadLorveTorImage(this.thumbnailImage, videoDataGoods, false);
            TextViewBindingAdapter.setText(this.titleText, videoGoodsDiscountInfoText);
            this.titleText.setVisibility(BindingAdapters.toVisibility(videoGoodsDiscountInfoTextNotEmpty));
            BindingAdapters.applyTextColor(this.titleText, videoGoodsFinalPriceColor);
            BindingAdapters.setDecodedText(this.viewCountText, videoGoodsFinalPrice);
            BindingAdapters.applyTextColor(this.viewCountText, videoGoodsFinalPriceColor);
            TextViewBindingAdapter.setText(this.writeDateText, videoDataRanking);
            TextViewBindingAdapter.setText(this.wishCountText, videoGoodsTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on full invalidation. The same object serves for the
            // binding's lifetime, since onClick reads the fields when the click happens.
            this.wishButton.setOnClickListener(mCallback);
        }
        if (wishDirtyFlags != 0) {
            // Runs on any of the 0x17 bits and compares the current list with the goods id. Either
            // value may be null when the view model or the goods is absent.
            BindingAdapters.setButtonSelectedIfListed(this.wishButton, wishViewModelGdNo, videoDataGoodsGdNo);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        MoveVideoData videoData = mVideoData;
        // mVideoUrl holds the value that setSource stored.
        java.lang.String source = mVideoUrl;
        WishViewModel wishViewModel = mWishViewModel;
        // Nothing happens unless the view model and the video are both set and the video has
        // goods.
        if (wishViewModel != null && videoData != null) {
            // read videoData.goods
            LorveTorData videoDataGoods = videoData.getGoods();
            if (videoDataGoods != null) {
                wishViewModel.toggleWish(callbackArg_0, videoDataGoods.getGdNo(), source, videoData.getImageUrl(), true);
            }
        }
    }

    public void setVideo(MoveVideoData Video) {
        this.mVideoData = Video;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the goods, the texts and the wish state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setWishViewModel(WishViewModel WishViewModel) {
        this.mWishViewModel = WishViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the view model's observable and move the slot 0
            // registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    public void setSource(String Source) {
        this.mVideoUrl = Source;
        synchronized(this) {
            // Bit 0x8 lies outside every mask in executeBindings, so the rebind it requests
            // changes no view. The new value is used at the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
