/*
 * Binds a video entry's goods to a card: image, discount text, price with its colour, ranking,
 * title, and a wish button whose selected state follows a list of goods numbers held by the wish
 * view model. Setters store the video (bit 0x2), the wish view model (0x4) and the keyword (0x8);
 * invalidateAll sets 0x10, and a change in the observed goods-number list sets 0x1 through
 * onFieldChange. executeBindings uses these bits to pick which views to refresh. The wish button's
 * click handler reads the stored video, keyword and view model at click time and calls
 * onWishClick.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public class VideoGoodsBinding extends MoveVideoItemBinding implements GoodsClickListener.ClickListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps eight view ids to slots 7 to 14; slots 1 to 6 and the root in slot 0 are found by
        // tag, for fifteen slots in all.
        sViewsWithIds.put(2131363132, 7);
        sViewsWithIds.put(2131364567, 8);
        sViewsWithIds.put(2131363131, 9);
        sViewsWithIds.put(2131363166, 10);
        sViewsWithIds.put(2131364564, 11);
        sViewsWithIds.put(2131363768, 12);
        sViewsWithIds.put(2131364479, 13);
        sViewsWithIds.put(2131363199, 14);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout13;
    // listeners
    private final View.OnClickListener mCallback;

    public VideoGoodsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // field id 0 stands for any change of the observed field
    private boolean updateDirtyFlag(ObservableField<List<String>> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                // Returning true tells ViewDataBinding that a rebind is needed; any other field id
                // returns false and leaves the flags unchanged.
                return true;
            }
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View retView) {
        MoveVideoData video = mVideo;
        String keyword = mTitle;
        WishViewModel wishViewModel = mWishViewModel;

        // Nothing is reported unless the wish view model, the video and its goods are all set; the
        // keyword may be null and is passed as it is.
        if (wishViewModel != null) {

            if(video != null) {
                LorveTorData goods = video.getGoods();
                if(goods != null){
                    wishViewModel.onWishClick(retView, goods.getGdNo(), keyword, video.getImageUrl());
                }
            }
        }
    }

    // Methods
    public void setKeyword(@Nullable String Keyword) {
        // The keyword is stored in mTitle and read only by the click handler; bit 0x8 is outside
        // every mask in executeBindings, so setting it redraws nothing.
        this.mTitle = Keyword;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setVideo(@Nullable MoveVideoData Video) {
        this.mVideo = Video;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setWishModel(@Nullable WishViewModel WishModel) {
        this.mWishViewModel = WishModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoveVideoData video = mVideo;
        WishViewModel wishViewModel = mWishViewModel;
        java.util.List<java.lang.String> wishViewModelGdNoList31 = null;
        ObservableField<java.util.List<java.lang.String>> wishViewModelGdNoList = null;
        LorveTorData videoGoods = null;
        java.lang.String videoGoodsFinalPriceColor3 = null;
        java.lang.String videoGoodsDiscountInfoText4 = null;
        java.lang.String videoGoodsFinalPrice2 = null;
        java.lang.String videoGoodsTitle5 = null;
        boolean videoGoodsHasDiscountInfoText0 = false;
        java.lang.String videoRanking6 = null;
        java.lang.String videoGoodsGdNo32 = null;

        // 0x17 covers the observed list, video, view model and full invalidation, but not the
        // keyword. For example, setWishModel alone gives 0x4: 0x4 & 0x17 is non-zero so the list
        // is read again, but 0x4 & 0x12 is zero so the texts stay.
        if ((dirtyFlags & 0x17L) != 0) {
            // read video.getGoods()
            if (video != null) {
                videoGoods = video.getGoods();
            }
            // read wishViewModel.getGdNoList()
            if (wishViewModel != null) {
                wishViewModelGdNoList = wishViewModel.getGdNoList();
            }
            // Registers the view model's list field in local slot 0, replacing any earlier one, so
            // a later set on that field calls onFieldChange(0, ...) and sets 0x1; a null field
            // removes the registration.
            updateRegistration(0, wishViewModelGdNoList);

            // Goods texts change only with the video (0x2) or a full pass (0x10).
            if ((dirtyFlags & 0x12L) != 0) {
                if (videoGoods != null) {
                    videoGoodsFinalPriceColor3 = videoGoods.getFinalPriceColor();
                    videoGoodsDiscountInfoText4 = videoGoods.getDiscountInfoText();
                    videoGoodsFinalPrice2 = videoGoods.getFinalPrice();
                    videoGoodsTitle5 = videoGoods.getTitle();
                }
                // isEmpty is true for null or empty text, so with no discount info, or no goods,
                // titleText, which shows the discount text, is hidden.
                videoGoodsHasDiscountInfoText0 = !TextUtils.isEmpty(videoGoodsDiscountInfoText4);
                // read video?.ranking
                if (video != null) {
                    videoRanking6 = video.getRanking();
                }
            }

            // read videoGoods?.gdNo
            if (videoGoods != null) {
                // Read whenever 0x17 is set, since the wish state depends on both the goods number
                // and the list.
                videoGoodsGdNo32 = videoGoods.getGdNo();
            }
            // read wishViewModel.getGdNoList().get()
            if (wishViewModelGdNoList != null) {
                wishViewModelGdNoList31 = wishViewModelGdNoList.get();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadLorveTorImage(this.thumbnail, videoGoods, false);
            TextViewBindingAdapter.setText(this.titleText, videoGoodsDiscountInfoText4);
            this.titleText.setVisibility(BindingAdapters.toVisibility(videoGoodsHasDiscountInfoText0));
            BindingAdapters.applyTextColor(this.titleText, videoGoodsFinalPriceColor3);
            BindingAdapters.setPrice(this.priceText, videoGoodsFinalPrice2);
            BindingAdapters.applyTextColor(this.priceText, videoGoodsFinalPriceColor3);
            TextViewBindingAdapter.setText(this.shopText, videoRanking6);
            TextViewBindingAdapter.setText(this.countText, videoGoodsTitle5);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full invalidation, which the constructor triggers once.
            this.wishButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Runs on any change to the list, the video or the view model, passing the current
            // list and goods number, so the button's selection is updated without rebinding the
            // goods texts.
            BindingAdapters.setButtonSelectedIfListed(this.wishButton, wishViewModelGdNoList31, videoGoodsGdNo32);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observed field, the list registered in executeBindings; other
            // slots return false.
            return updateDirtyFlag((ObservableField<List<String>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setVideo((MoveVideoData) variable);
        }
        else if (175 == variableId) {
            setWishModel((WishViewModel) variable);
        }
        else if (6 == variableId) {
            setKeyword((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private VideoGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot used for the goods-number list.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[2]
            , (ImageView) bindings[9]
            , (ShapeableImageView) bindings[7]
            , (ImageButton) bindings[6]
            , (ConstraintLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (AppCompatRatingBar) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
        );
        this.thumbnail.setTag(null);
        this.wishButton.setTag(null);
        this.rootLayout13 = (ConstraintLayout) bindings[0];
        this.rootLayout13.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.shopText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new GoodsClickListener(this, 1);
        invalidateAll();
    }
}
