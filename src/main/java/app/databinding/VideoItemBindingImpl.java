/*
 * Binds a video card that pairs a video thumbnail with the goods attached to that video, and shows
 * and toggles that goods item's wish state through a check box. setVideoData, setWishViewModel and
 * setLabel set dirty bits 0x2, 0x4 and 0x8. The wish list observable sets 0x1 and invalidateAll
 * sets 0x10. executeBindings reads and clears these bits to choose which views to refresh. The
 * check box is checked from the wish view model's list and the goods number of the video's goods,
 * and its taps go to onClick, which hands the video and goods data to the wish view model.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import app.util2.ImageType;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.move.domain.models.video.MoveVideoData;

public class VideoItemBindingImpl extends VideoItemBinding2
        implements callback.GoodsClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps nine view ids to slots 7 to 15 of the bindings array that mapBindings fills.
        sViewsWithIds.put(2131362172, 7);
        sViewsWithIds.put(2131362603, 8);
        sViewsWithIds.put(2131364567, 9);
        sViewsWithIds.put(2131363131, 10);
        sViewsWithIds.put(2131363166, 11);
        sViewsWithIds.put(2131364564, 12);
        sViewsWithIds.put(2131363768, 13);
        sViewsWithIds.put(2131364479, 14);
        sViewsWithIds.put(2131363199, 15);
    }

    // views
    private final android.widget.TextView mTitleView;

    /**
     * The caption is read only by onClick, since bit 0x8 is in no executeBindings mask.
     */
    public void setLabel(String Label) {
        this.caption = Label;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x2 refreshes the images, texts and colors and recomputes the check box state.
     */
    public void setVideoData(MoveVideoData VideoData) {
        this.video = VideoData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Created with source id 1 in the constructor and attached to the wish check box on each full
     * invalidation.
     */
    private final android.view.View.OnClickListener mClickListener;

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one watchable observable slot, used for the wish list under local id 0.
        // Slot 6 is not passed to super and is held here as mTitleView.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[7]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.widget.CheckBox) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.goodsImageView.setTag(null);
        this.videoImageView.setTag(null);
        this.wishCheckBox.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[6];
        this.mTitleView.setTag(null);
        this.discountTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new callback.GoodsClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Every mask in executeBindings includes 0x10, so this alone redraws all views and re-attaches
     * the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Unknown ids return false; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (94 == variableId) {
            setVideoData((MoveVideoData) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (6 == variableId) {
            setLabel((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 re-registers the wish list observable and recomputes only the check box state.
     */
    public void setWishViewModel(WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeList((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }

    /**
     * A set() on the list reports field id 0 and marks bit 0x1, so the next pass re-reads the list
     * and goods number and updates only the check box.
     */
    private boolean onChangeList(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ListField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock. Example: bits 0x1 satisfy 0x17 but not 0x12, so
     * goods and its gdNo are still read for the check box while images and texts stay as they are.
     * Bits 0x2 satisfy both masks and refresh everything except the listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveVideoData video = this.video;
        java.lang.String finalPriceTextColorGetGoodsGetFinalPriceTextColor = null;
        java.lang.String discountInfoTextGetGoodsGetDiscountInfoText = null;
        java.lang.String priceString = null;
        WishViewModel wishViewModel = this.wishViewModel;
        java.lang.String goodsGetTitle = null;
        java.lang.String imageUrl = null;
        java.lang.String goodsGetPriceColor = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> gdNoObservable = null;
        java.util.List<java.lang.String> androidxDatabindingObservableFieldGetList = null;
        LorveTorData goods = null;
        java.lang.String gdNoGoodsGetGdNo = null;
        int discountIsEmpty = 0;
        boolean discountIsEmpty1 = false;

        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {
                // read video.imageUrl
                if (video != null) {
                    imageUrl = video.getImageUrl();
                }
            }
            // read video.goods
            if (video != null) {
                // goods is read whenever any of bits 0x1, 0x2, 0x4 or 0x10 is set, because the
                // check box needs its gdNo even when the video itself did not change.
                goods = video.getGoods();
            }
            if (wishViewModel != null) {
                // read wishViewModel.getGdNoObservable()
                gdNoObservable = wishViewModel.getGdNoObservable();
            }
            // Points the watched slot at the current wish list, or stops watching when there is no
            // view model or observable.
            updateRegistration(0, gdNoObservable);

            if ((dirtyFlags & 0x12L) != 0) {
                if (goods != null) {
                    // read goods.finalPriceColor
                    finalPriceTextColorGetGoodsGetFinalPriceTextColor = goods.getFinalPriceColor();
                    // read goods.discountInfoText
                    discountInfoTextGetGoodsGetDiscountInfoText = goods.getDiscountInfoText();
                    // read goods.priceColor
                    goodsGetPriceColor = goods.getPriceColor();
                    // read goods.finalPrice
                    priceString = goods.getFinalPrice();
                    // read goods.title
                    goodsGetTitle = goods.getTitle();
                }
            }
            // Empty or null discount text makes the discount view INVISIBLE, which keeps its
            // layout space, and any other text makes it VISIBLE.
            if ((dirtyFlags & 0x12L) != 0) {

                // read TextUtils.isEmpty(discountInfoText)
                discountIsEmpty1 = android.text.TextUtils.isEmpty(discountInfoTextGetGoodsGetDiscountInfoText);
                if ((dirtyFlags & 0x12L) != 0) {
                    if (discountIsEmpty1) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read TextUtils.isEmpty(discountInfoText) ? View.INVISIBLE : View.VISIBLE
                discountIsEmpty = discountIsEmpty1 ? View.INVISIBLE : View.VISIBLE;
            }
            // read video.goods.gdNo
            if (goods != null) {
                gdNoGoodsGetGdNo = goods.getGdNo();
            }
            if (gdNoObservable != null) {
                // read wishViewModel.gdNoObservable.get()
                androidxDatabindingObservableFieldGetList = gdNoObservable.get();
            }
        }
        // With video or goods null, the texts and colors are passed as null and the discount view
        // becomes INVISIBLE, since isEmpty is true for null.
        if ((dirtyFlags & 0x12L) != 0) {
            net.sytador.common.utils.BindingAdapters.loadLorveTorImage(this.goodsImageView, goods, false);
            net.sytador.common.utils.BindingAdapters.loadImageWithErrorStyle(this.videoImageView, imageUrl, ImageType.NORMAL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, goodsGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountTextView, discountInfoTextGetGoodsGetDiscountInfoText);
            this.discountTextView.setVisibility(discountIsEmpty);

            net.sytador.common.utils.BindingAdapters.applyTextColor(this.discountTextView, finalPriceTextColorGetGoodsGetFinalPriceTextColor);
            net.sytador.common.utils.BindingAdapters.applyTextColor(this.priceTextView, goodsGetPriceColor);
            // The discount view takes the final price color, while the price view takes the
            // separate price color.
            net.sytador.common.utils.BindingAdapters.setDecodedText(this.priceTextView, priceString);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.wishCheckBox.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Both values are null when the view model, its observable or goods is absent.
            net.sytador.common.utils.BindingAdapters.setCheckedIfListed(this.wishCheckBox, androidxDatabindingObservableFieldGetList, gdNoGoodsGetGdNo);
        }
    }

    /**
     * The tap is dropped unless the wish view model, the video and its goods are all non-null. The
     * cast to CheckBox holds because mClickListener is attached only to wishCheckBox.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // video
        MoveVideoData video = this.video;
        // wishViewModel
        net.sytador.common.module.WishViewModel wishViewModel = this.wishViewModel;
        // label
        java.lang.String label = this.caption;

        if (((wishViewModel != null)) && (video != null)) {
            LorveTorData goods = video.getGoods();
            if (goods != null) {
                java.lang.String gdNoGoodsGetGdNo = goods.getGdNo();
                java.lang.String imageUrl = video.getImageUrl();
                wishViewModel.onWishCheckBoxClick((CheckBox) view, gdNoGoodsGetGdNo, label, imageUrl, true);
            }
        }
    }
}
