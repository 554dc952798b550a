/*
 * Fills a video card from a MoveVideoData and a WishViewModel: the goods thumbnail, the title, the
 * discount text, the price, and a like checkbox set by setCheckedIfListed from the view model's
 * observable list and the goods number. Each setter stores its value, sets its dirty bit and
 * queues a rebind. The list observable sits in observable slot 0, so a change to it sets bit 0x1
 * through onFieldChange. executeBindings rewrites only the views that the dirty bits call for, and
 * onClick toggles the wish using the current goods number and group key.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;

import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.move.domain.models.video.MoveVideoData;

/**
 * Video card item. Dirty bits: 0x1 wish list changed, 0x2 videoData, 0x4 wishViewModel, 0x8
 * groupKey, 0x10 full rebind. Clicks on the like checkbox come back through onClick.
 */
public class MoveVideoItemBindingImpl extends MoveVideoItemBinding3 implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 6 to 13 are filled from these view ids. Slots 0 to 5 are not listed, so
        // mapBindings must find them by layout tag.
        viewIdMap.put(2131362603, 6);
        viewIdMap.put(2131363132, 7);
        viewIdMap.put(2131364567, 8);
        viewIdMap.put(2131363131, 9);
        viewIdMap.put(2131363166, 10);
        viewIdMap.put(2131364564, 11);
        viewIdMap.put(2131363768, 12);
        viewIdMap.put(2131364479, 13);
    }

    // views
    @NonNull
    private final TextView titleView;
    @NonNull
    private final CardView cardRoot;
    // variables
    @Nullable
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1;

    public MoveVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private MoveVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings fills with
        // the view model's gdNo observable.
        super(bindingComponent, root, 1, (PlayerView) bindings[6], (ShapeableImageView) bindings[4]
                , (ImageView) bindings[9], (ShapeableImageView) bindings[7], (CheckBox) bindings[3]
                , (ConstraintLayout) bindings[10], (AppCompatRatingBar) bindings[12], (TextView) bindings[2]
                , (TextView) bindings[1], (TextView) bindings[13], (TextView) bindings[11]
                , (TextView) bindings[8]);
        this.thumbnailImage.setTag(null);
        this.likeCheckBox.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. It falls inside every mask in executeBindings, so every
            // view is rewritten and the click listener is attached.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 94, 175 and 6 go to the three setters, and any other id returns false.
        if (94 == variableId) {
            setVideoData((MoveVideoData) variable);
        }
        else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        }
        else if (6 == variableId) {
            setGroupKey((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoData(@Nullable MoveVideoData VideoData) {
        this.videoData = VideoData;
        synchronized(this) {
            // Bit 0x2 drives both the goods text and image block (mask 0x12) and the checkbox
            // state (mask 0x17).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setWishViewModel(@Nullable WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized(this) {
            // Bit 0x4 falls only within mask 0x17. A new view model therefore re-registers the
            // observable and resets the checkbox, but leaves the goods texts as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    public void setGroupKey(@Nullable String groupKey) {
        // Stored in videoTitle, which onClick passes on as the group key. Bit 0x8 is outside
        // every mask in executeBindings, so no view refreshes for it.
        this.videoTitle = groupKey;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered gdNo observable, is handled, and any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onObservableFieldChange((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onObservableFieldChange(ObservableField GdNoObservable, int fieldId) {
        // Field id 0 is what ObservableField.set reports for a whole-value change. Returning true
        // tells ViewDataBinding to schedule a rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveVideoData videoData = this.videoData;
        WishViewModel wishViewModel = this.wishViewModel;
        String videoDataGoodsDiscountInfoText = null;
        boolean isEmptyVideoDataGoodsDiscountInfoText = false;
        int discountInfoVisibility = 0;
        LorveTorData videoDataGoods = null;
        List gdNoObservableGet = null;
        ObservableField gdNoObservable = null;
        String videoDataGoodsFinalPrice = null;
        String videoDataGoodsTitle = null;
        String videoDataGoodsPriceColor = null;
        String videoDataGoodsGdNo = null;

        // Mask 0x17 covers a list change, a new videoData, a new wishViewModel and a full rebind.
        // For example, with only bit 0x1 set, this block rereads the goods number and the list,
        // skips the inner 0x12 block, and only the checkbox is updated.
        if ((dirtyFlags & 0x17L) != 0) {
            if (videoData != null) {
                // read videoData.goods
                videoDataGoods = videoData.getGoods();
            }
            if (wishViewModel != null) {
                // read wishViewModel.getGdNoObservable()
                gdNoObservable = wishViewModel.getGdNoObservable();
            }
            // Registering on every pass, even with null, moves the listener to the current view
            // model's observable and drops the old one. Without this call, list changes would stop
            // reaching onFieldChange.
            updateRegistration(0, gdNoObservable);

            if (videoDataGoods != null) {
                // read videoData.goods.gdNo
                videoDataGoodsGdNo = videoDataGoods.getGdNo();
            }
            if (gdNoObservable != null) {
                // read gdNoObservable.get()
                gdNoObservableGet = (List) gdNoObservable.get();
            }

            // Bit 0x2 or a full rebind reads the four goods strings. If goods is null they all
            // stay null, the discount text counts as empty, and nameText gets visibility 4
            // (View.INVISIBLE), which keeps its space, instead of 0 (View.VISIBLE).
            if ((dirtyFlags & 0x12L) != 0) {
                    if (videoDataGoods != null) {
                        // read videoData.goods.discountInfoText
                        videoDataGoodsDiscountInfoText = videoDataGoods.getDiscountInfoText();
                        // read videoData.goods.priceColor
                        videoDataGoodsPriceColor = videoDataGoods.getPriceColor();
                        // read videoData.goods.finalPrice
                        videoDataGoodsFinalPrice = videoDataGoods.getFinalPrice();
                        // read videoData.goods.title
                        videoDataGoodsTitle = videoDataGoods.getTitle();
                    }

                    // read TextUtils.isEmpty(videoData.goods.discountInfoText)
                    isEmptyVideoDataGoodsDiscountInfoText = TextUtils.isEmpty(videoDataGoodsDiscountInfoText);
                if((dirtyFlags & 0x12L) != 0) {
                    if(isEmptyVideoDataGoodsDiscountInfoText) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read TextUtils.isEmpty(videoData.goods.discountInfoText) ? 4 : 0
                    discountInfoVisibility = ((isEmptyVideoDataGoodsDiscountInfoText) ? (4) : (0));
            }
        }
        // The goods object itself, which may be null, goes to loadLorveTorImage. The price color
        // is applied to both nameText and priceText, and the final price reaches priceText through
        // setDecodedText.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadLorveTorImage(this.thumbnailImage, videoDataGoods, false);
            TextViewBindingAdapter.setText(this.titleView, videoDataGoodsTitle);
            TextViewBindingAdapter.setText(this.nameText, videoDataGoodsDiscountInfoText);
            this.nameText.setVisibility(discountInfoVisibility);
            BindingAdapters.applyTextColor(this.nameText, videoDataGoodsPriceColor);
            BindingAdapters.applyTextColor(this.priceText, videoDataGoodsPriceColor);
            BindingAdapters.setDecodedText(this.priceText, videoDataGoodsFinalPrice);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full rebind because it never changes after
            // construction.
            this.likeCheckBox.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Runs for any of bits 0x1, 0x2, 0x4 or 0x10. A null view model gives a null list and
            // null goods give a null number, and both are passed on unchanged.
            BindingAdapters.setCheckedIfListed(this.likeCheckBox, gdNoObservableGet, videoDataGoodsGdNo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        MoveVideoData videoData = this.videoData;
        WishViewModel wishViewModel = this.wishViewModel;
        String groupKey = this.videoTitle;

        // A click does nothing here unless the view model and the video data are both set and the
        // data has goods, although the CheckBox still flips its own checked state. The cast to
        // CheckBox relies on the listener being set only on likeCheckBox.
        if (wishViewModel != null && videoData != null) {
            LorveTorData videoDataGoods = videoData.getGoods();
            if (videoDataGoods != null) {
                // wishViewModel.toggleWish(callbackArg_0, videoData.goods.gdNo, groupKey, videoData.imageUrl, true)
                wishViewModel.toggleWish((CheckBox) callbackArg_0, videoDataGoods.getGdNo(), groupKey, videoData.getImageUrl(), true);
            }
        }
    }
}
