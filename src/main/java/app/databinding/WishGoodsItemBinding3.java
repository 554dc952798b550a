/*
 * Binds one goods entry of a wish list. A LorveTorData item plus three Boolean flags drive images,
 * texts and visibilities, and a check box's checked state follows a list observed on a
 * WishViewModel. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings snapshots the bits and recomputes only the view groups whose masks intersect
 * them. Changes to the view model's list (field 0) and to the included coupon layout (field 1) add
 * bits 1 and 2. A check box click goes through mCallback7 to onClick, which asks the view model to
 * toggle the item.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;
import net.sytador.common.domain.models.common.PointInfoViewObject;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import net.sytador.common.views.PointInfoView;

public class WishGoodsItemBinding3 extends LorveTorItemBinding6 implements GoodsClickListener.ClickListener {

    /**
     * One include, the vertical coupon layout, hosted under slot 7 and stored at array index 16.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Ids of views without binding expressions, mapped to array indices 17 to 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Point-info view at index 14, kept here because the superclass has no field for it; it is
     * filled through setPointInfo.
     */
    @NonNull
    private final PointInfoView mboundView14;
    /**
     * Created once in the constructor and attached to the check box only on a full rebind (bit
     * 0x200).
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Pending-work bits: 1 list field, 2 included layout, 4 goods data, 8 exposure flag, 0x20
     * promotion flag, 0x40 view model, 0x80 goods number, 0x100 item flag, 0x200 full rebind.
     * Higher bits are ORed only into executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    /**
     * Sticker text view at index 5, filled and colored by setTextWithColor.
     */
    @NonNull
    private final TextView mboundView5;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(22);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(7, new String[]{"coupon_layout_vertical"}, new int[]{16}, new int[]{2131558487});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363181, 17);
        sViewsWithIds.put(2131363799, 18);
        sViewsWithIds.put(2131363104, 19);
        sViewsWithIds.put(2131364490, 20);
        sViewsWithIds.put(2131364489, 21);
    }

    public WishGoodsItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    private WishGoodsItemBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 is the count of observable slots: the view model's list and the included layout.
        super(
                dataBindingComponent, view, 2, (CheckBox) objArr[11], (LinearLayout) objArr[7], (ListPanelBinding2) objArr[16], (ShapeableImageView) objArr[2], (ImageView) objArr[3], (ImageView) objArr[15],
                (ImageView) objArr[6], (ImageView) objArr[19], (LinearLayout) objArr[17], (LinearLayout) objArr[0], (LinearLayout) objArr[18], (TextView) objArr[9],
                (TextView) objArr[13], (TextView) objArr[8], (TextView) objArr[4], (TextView) objArr[10], (TextView) objArr[1], (TextView) objArr[21], (TextView) objArr[20], (TextView) objArr[12]);
        this.checkBox.setTag(null);
        this.container.setTag(null);
        // Making the include a contained binding ties its pending work to this binding's.
        setContainedBinding(this.included);
        this.image.setTag(null);
        this.imageA.setTag(null);
        this.imageB.setTag(null);
        this.imageC.setTag(null);
        this.rowB.setTag(null);
        PointInfoView pointInfoView = (PointInfoView) objArr[14];
        this.mboundView14 = pointInfoView;
        pointInfoView.setTag(null);
        TextView textView = (TextView) objArr[5];
        this.mboundView5 = textView;
        textView.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.shippingText.setTag(null);
        this.reviewText.setTag(null);
        this.ratingText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        // Source id 1 is passed back as onClick's first argument, which onClick does not inspect.
        this.mCallback7 = new GoodsClickListener(this, 1);
        // Sets bit 0x200, so the first pass binds every view and attaches the click listener.
        invalidateAll();
    }

    /**
     * Only field id 0 counts. Bit 2 is tested by no mask in executeBindings, so it just keeps
     * hasPendingBindings true until the include is flushed.
     */
    private boolean onIncludedLayoutChanged(ListPanelBinding2 listPanelBinding2, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1 falls in masks 0x345 and 0x245, so a list change rereads the goods number and
     * re-evaluates the check box against the new list.
     */
    private boolean onViewModelListChanged(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    // Click on the wish check box toggles the goods in the wish list
    @Override
    public final void onClick(int i, View view) {
        // Reads the bound fields into locals. The click is ignored until both the view model and
        // the goods data are set.
        LorveTorData lorveTor = this.mLorveTor;
        String str = this.mGdNo;
        WishViewModel wishViewModel = this.mWishViewModel;
        if (wishViewModel == null || lorveTor == null) {
            return;
        }
        String gdNo = lorveTor.getGdNo();
        String imageUrl = lorveTor.getImageUrl();
        boolean z = true;
        // The cast to CheckBox holds because mCallback7 is attached only to the check box. The
        // first number comes from the data item, while str is the one stored by setGoodsNo.
        wishViewModel.toggleWish((CheckBox) view, gdNo, str, imageUrl, z);
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Snapshot and clear under the lock. A setter racing this pass sets its bit again and
            // triggers another pass.
            this.mDirtyFlags = 0L;
        }
        LorveTorData lorveTor = this.mLorveTor;
        Boolean exposureFlag = this.mExposureFlag;
        Boolean promotionFlag = this.mPromotionFlag;
        WishViewModel wishViewModel = this.mWishViewModel;
        Boolean itemFlag = this.mItemFlag;
        // 8 is View.GONE, used for the date text when it must be hidden.
        int gone = 8;
        List wishList = null;
        boolean isVideo;
        int couponVisibility;
        boolean isItemTypeG;
        String finalPrice;
        String prStickerTxtTitle;
        String prStickerTxtTitleColor;
        int titleVisibility;
        String gdNo;
        String gdmcNm;
        String prStickerImgLink;
        String discountInfoText;
        int gdmcNmVisibility;
        PointInfoViewObject pointInfoViewObject;
        boolean hasDiscountInfo;
        float prStickerSize;
        int goodsVisibility;
        float prStickerMargin;
        String title;
        String finalPriceColor;
        String ranking;
        // 0x345 gathers every bit feeding the item-derived values: list field, goods data, view
        // model, item flag and full rebind. An exposure-only or promotion-only pass skips this
        // block and keeps defaults, which are never written because their views sit under other
        // masks.
        if ((0x345L & j) != 0L) {
            // Goods-data or full-rebind pass: read every display field from the item, or use nulls
            // and false when there is no item.
            long j2 = j & 0x204L;
            if (j2 != 0L) {
                boolean isPromotionBadge;
                if (lorveTor != null) {
                    finalPrice = lorveTor.getFinalPrice();
                    gdmcNm = lorveTor.getGdmcNm();
                    ranking = lorveTor.getRanking();
                    pointInfoViewObject = lorveTor.getPointInfoViewObject();
                    isVideo = lorveTor.isVideo();
                    isPromotionBadge = lorveTor.isPromotionBadge();
                    prStickerImgLink = lorveTor.getPrStickerImgLink();
                    title = lorveTor.getTitle();
                    discountInfoText = lorveTor.getDiscountInfoText();
                    prStickerTxtTitle = lorveTor.getPrStickerTxtTitle();
                    prStickerTxtTitleColor = lorveTor.getPrStickerTxtTitleColor();
                    finalPriceColor = lorveTor.getFinalPriceColor();
                } else {
                    finalPrice = null;
                    gdmcNm = null;
                    ranking = null;
                    pointInfoViewObject = null;
                    prStickerImgLink = null;
                    title = null;
                    discountInfoText = null;
                    prStickerTxtTitle = null;
                    prStickerTxtTitleColor = null;
                    finalPriceColor = null;
                    isVideo = false;
                    isPromotionBadge = false;
                }

                if (j2 != 0L) {
                    // Bits ORed here only mark the branch taken on the local copy; they never
                    // reach mDirtyFlags.
                    j |= isPromotionBadge ? 2129920L : 1064960L;
                }

                boolean isGdmcNmEmpty = TextUtils.isEmpty(gdmcNm);
                // The promotion badge picks a different pair of dimension resources for the
                // sticker's start/top margin and fixed size, both read from the sticker image's
                // resources.
                prStickerMargin = isPromotionBadge ? this.imageA.getResources().getDimension(2131165799)
                        : this.imageA.getResources().getDimension(2131165740);
                prStickerSize = this.imageA.getResources().getDimension(isPromotionBadge ? 2131165507 : 2131165506);
                boolean isDiscountInfoEmpty = TextUtils.isEmpty(discountInfoText);

                if ((j & 0x204L) != 0L) {
                    j |= isGdmcNmEmpty ? 131072L : 65536L;
                }

                // Example: an empty or null gdmcNm gives 8 and hides priceText; any text gives 0.
                gdmcNmVisibility = isGdmcNmEmpty ? 8 : 0;
                hasDiscountInfo = !isDiscountInfoEmpty;
            } else {
                gdmcNm = null;
                finalPrice = null;
                ranking = null;
                pointInfoViewObject = null;
                prStickerImgLink = null;
                title = null;
                discountInfoText = null;
                prStickerTxtTitle = null;
                prStickerTxtTitleColor = null;
                finalPriceColor = null;
                gdmcNmVisibility = 0;
                prStickerSize = 0.0f;
                hasDiscountInfo = false;
                prStickerMargin = 0.0f;
                isVideo = false;
            }

            // Item type drives the coupon, goods and date visibility. The mask adds the item-flag
            // bit because dateText depends on both type and flag.
            if ((j & 0x304L) != 0L) {
                String type;
                if (lorveTor != null) {
                    type = lorveTor.getItemType();
                } else {
                    type = null;
                }

                long j3 = j & 0x204L;
                if (j3 != 0L) {
                    // A null type counts as neither "C" nor "G".
                    boolean isItemTypeC = type != null ? type.equals("C") : false;
                    if (j3 != 0L) {
                        j |= isItemTypeC ? 8388608L : 4194304L;
                    }
                    // Type "C" shows the coupon icon imageB; every other type hides it.
                    couponVisibility = isItemTypeC ? 0 : 8;
                } else {
                    couponVisibility = 0;
                }

                isItemTypeG = type != null ? type.equals("G") : false;
                if ((j & 0x304L) != 0L) {
                    if (isItemTypeG) {
                        // 0x800 marks a type-G item and gates the item-flag unboxing below;
                        // without it the flag reads false.
                        j |= 0x800L;
                    } else {
                        j |= 0x400L;
                    }
                }
                if ((j & 0x204L) != 0L) {
                    j |= isItemTypeG ? 134742016L : 67371008L;
                }
                if ((j & 0x204L) != 0L) {
                    // Type G shows the check box and discount text and hides the review text;
                    // every other type does the reverse.
                    goodsVisibility = isItemTypeG ? 0 : 8;
                    titleVisibility = isItemTypeG ? 8 : 0;
                } else {
                    goodsVisibility = 0;
                    titleVisibility = 0;
                }
            } else {
                couponVisibility = 0;
                isItemTypeG = false;
                goodsVisibility = 0;
                titleVisibility = 0;
            }

            // The goods number for the checked state is only needed when the list, goods data,
            // view model or full-rebind bit is set.
            if ((j & 0x245L) != 0L && lorveTor != null) {
                gdNo = lorveTor.getGdNo();
            } else {
                gdNo = null;
            }
        } else {
            pointInfoViewObject = null;
            prStickerImgLink = null;
            prStickerTxtTitle = null;
            gdmcNm = null;
            discountInfoText = null;
            title = null;
            finalPrice = null;
            ranking = null;
            prStickerTxtTitleColor = null;
            finalPriceColor = null;
            gdNo = null;
            couponVisibility = 0;
            isItemTypeG = false;
            goodsVisibility = 0;
            prStickerMargin = 0.0f;
            prStickerSize = 0.0f;
            gdmcNmVisibility = 0;
            hasDiscountInfo = false;
            isVideo = false;
            titleVisibility = 0;
        }

        boolean exposureFlagValue;
        if ((j & 0x208L) != 0L) {
            // safeUnbox turns a null Boolean into false.
            exposureFlagValue = ViewDataBinding.safeUnbox(exposureFlag);
        } else {
            exposureFlagValue = false;
        }
        boolean promotionFlagValue = (j & 0x220L) != 0L ? ViewDataBinding.safeUnbox(promotionFlag) : false;
        if ((j & 0x245L) != 0L) {
            // Field 0 is re-registered to the current view model's list on each such pass, so
            // replacing the view model moves the observation. A null model yields no list, and the
            // check box is matched against null.
            ObservableField observableField = wishViewModel != null ? wishViewModel.getGdNoObservable() : null;
            updateRegistration(0, observableField);
            if (observableField != null) {
                wishList = (List) observableField.get();
            }
        }

        boolean itemFlagValue;
        if ((j & 0x800L) != 0L) {
            itemFlagValue = ViewDataBinding.safeUnbox(itemFlag);
        } else {
            itemFlagValue = false;
        }
        // The date text shows only when the item is type G, the item flag is true and the title is
        // non-empty. Example: type G, flag true, title present gives 0 (visible); type C forces
        // the flag false and gives 8.
        long j4 = j & 0x304L;
        if (j4 != 0L) {
            if (!isItemTypeG) {
                itemFlagValue = false;
            }
            if (j4 != 0L) {
                if (itemFlagValue) {
                    j |= 0x2000000L;
                } else {
                    j |= 0x1000000L;
                }
            }
        } else {
            itemFlagValue = false;
        }

        boolean showTitle;
        // Title is refetched because an item-flag-only pass (j = 0x100) skipped the 0x204 block
        // and left title null.
        if ((j & 0x2000000L) != 0L) {
            if (lorveTor != null) {
                title = lorveTor.getTitle();
            }
            showTitle = !TextUtils.isEmpty(title);
        } else {
            showTitle = false;
        }

        long j5 = j & 0x304L;
        int dateTextVisibility;
        if (j5 != 0L) {
            if (!itemFlagValue) {
                showTitle = false;
            }
            if (j5 != 0L) {
                j |= showTitle ? 8192L : 4096L;
            }
            dateTextVisibility = showTitle ? 0 : gone;
        } else {
            dateTextVisibility = 0;
        }

        // The listener is attached only on a full rebind and is not replaced later.
        if ((j & 0x200L) != 0L) {
            this.checkBox.setOnClickListener(this.mCallback7);
        }
        // Goods data or full rebind: push every item-derived value. Ranking feeds both
        // shippingText and ratingText, whose visibility follows the promotion and exposure flags
        // below.
        if ((j & 0x204L) != 0L) {
            this.checkBox.setVisibility(goodsVisibility);
            BindingAdapters.loadLorveTorImage(this.image, lorveTor, true);
            BindingAdapters.setFixedWidthHeight(this.imageA, prStickerSize);
            BindingAdapters.setStartAndTopMargin(this.imageA, prStickerMargin);
            BindingAdapters.loadImageIfNotEmpty(this.imageA, prStickerImgLink);
            this.imageB.setVisibility(couponVisibility);
            this.imageC.setVisibility(BindingAdapters.toVisibility(isVideo));
            BindingAdapters.setPointInfo(this.mboundView14, pointInfoViewObject);
            BindingAdapters.setTextWithColor(this.mboundView5, prStickerTxtTitleColor, prStickerTxtTitle);
            TextViewBindingAdapter.setText(this.titleText, discountInfoText);
            this.titleText.setVisibility(BindingAdapters.toVisibility(hasDiscountInfo));
            BindingAdapters.applyTextColor(this.titleText, finalPriceColor);
            TextViewBindingAdapter.setText(this.priceText, gdmcNm);
            this.priceText.setVisibility(gdmcNmVisibility);
            this.discountText.setVisibility(goodsVisibility);
            BindingAdapters.applyTextColor(this.discountText, finalPriceColor);
            BindingAdapters.setDecodedText(this.discountText, finalPrice);
            TextViewBindingAdapter.setText(this.shippingText, ranking);
            TextViewBindingAdapter.setText(this.reviewText, title);
            this.reviewText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.ratingText, ranking);
            TextViewBindingAdapter.setText(this.dateText, title);
        }
        if ((0x245L & j) != 0L) {
            // Checked state follows whether the goods number appears in the observed list. It is
            // rerun whenever the list, item or view model changes.
            BindingAdapters.setCheckedIfListed(this.checkBox, wishList, gdNo);
        }
        if ((j & 0x220L) != 0L) {
            this.shippingText.setVisibility(BindingAdapters.toVisibility(promotionFlagValue));
        }
        if ((j & 0x208L) != 0L) {
            this.ratingText.setVisibility(BindingAdapters.toVisibility(exposureFlagValue));
        }
        if ((j & 0x304L) != 0L) {
            this.dateText.setVisibility(dateTextVisibility);
        }
        // The include is flushed on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.included);
    }

    /**
     * The value is read by onClick. Bit 0x80 lies outside every mask executeBindings tests, so
     * this call alone refreshes no view.
     */
    public void setGoodsNo(@Nullable String str) {
        this.mGdNo = str;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x20 reaches only the 0x220 mask, which toggles shippingText visibility.
     */
    public void setPromotionFlag(@Nullable Boolean bool) {
        this.mPromotionFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or the included coupon layout still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 8 reaches only the 0x208 mask, which toggles ratingText visibility.
     */
    public void setExposureFlag(@Nullable Boolean bool) {
        this.mExposureFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x200, replacing any pending bits, since a full rebind covers them. The
            // include is then invalidated as well.
            this.mDirtyFlags = 512L;
        }
        this.included.invalidateAll();
        requestRebind();
    }

    /**
     * Bit 0x100 is in masks 0x345 and 0x304, so type and title are reread and dateText visibility
     * is recomputed.
     */
    public void setItemFlag(@Nullable Boolean bool) {
        this.mItemFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    /**
     * Bit 4 is in each item mask, so a new item rebinds all item-derived views and the checked
     * state.
     */
    public void setGoodsData(@Nullable LorveTorData lorveTorData) {
        this.mLorveTor = lorveTorData;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Stores the position only; it sets no dirty bit and requests no rebind.
     */
    public void setPosition(@Nullable Integer num) {
        this.mPosition = num;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the view model's list and field 1 the included layout; any other id is
        // unhandled.
        if (i == 0) {
            return onViewModelListChanged((ObservableField) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onIncludedLayoutChanged((ListPanelBinding2) obj, i2);
    }

    public void setViewModel(@Nullable WishViewModel wishViewModel) {
        this.mWishViewModel = wishViewModel;
        synchronized (this) {
            // Bit 0x40 reaches the 0x345 and 0x245 masks, so the list registration and the check
            // box state are redone.
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the include too.
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Dispatches by variable id, and an unknown id returns false. Each id matches the one its
        // setter notifies, except position, whose setter notifies nothing.
        if (94 == i) {
            setGoodsData((LorveTorData) obj);
        } else if (86 == i) {
            setExposureFlag((Boolean) obj);
        } else if (134 == i) {
            setPosition((Integer) obj);
        } else if (85 == i) {
            setPromotionFlag((Boolean) obj);
        } else if (175 == i) {
            setViewModel((WishViewModel) obj);
        } else if (6 == i) {
            setGoodsNo((String) obj);
        } else {
            if (87 != i) {
                return false;
            }
            setItemFlag((Boolean) obj);
        }

        return true;
    }
}
