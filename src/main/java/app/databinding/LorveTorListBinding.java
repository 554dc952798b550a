/*
 * Binds three product slots of a list row, each from a LorveTorData, plus a wish view model whose
 * observable goods-number list decides which wish check boxes are checked. Setters store a value,
 * set a bit in mDirtyFlags and request a rebind; executeBindings snapshots and clears those bits,
 * recomputes only the slots whose bits are set and pushes the results to views. The variables map
 * to views in reverse: firstGoods fills the third* views and thirdGoods fills the first* views.
 * Check box clicks return through onClick with a source id that selects the goods passed to the
 * wish view model.
 */
package app.databinding;

import callback.GoodsClickListener;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;
import viewbind.ViewPackCardProduct;

public class LorveTorListBinding
        extends LorveTorItemBinding3
        implements GoodsClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to binding slots 25 to 27, which the constructor passes to the
     * superclass as the three ConstraintLayouts; these views are found by id, and this class
     * neither clears their tags nor binds them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363168, 25);
        sViewsWithIds.put(2131363169, 26);
        sViewsWithIds.put(2131363170, 27);
    }

    private final ConstraintLayout mRootLayout;
    /**
     * Sticker text targets that the superclass does not hold: mBadgeTextView shows firstGoods'
     * sticker, mStickerTitleView shows secondGoods' and mStickerSubtitleView shows thirdGoods'.
     */
    private final TextView mBadgeTextView;
    private final TextView mStickerTitleView;
    private final TextView mStickerSubtitleView;
    /**
     * Each listener is a GoodsClickListener built with a source id from 1 to 3; executeBindings
     * attaches them to the check boxes only during a full rebind.
     */
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener1;
    /**
     * Pending-work bits: 0x1 wish goods-number list changed, 0x10 siteCode, 0x20 secondGoods, 0x40
     * thirdGoods, 0x100 firstGoods, 0x200 wishViewModel, 0x400 full rebind. It starts with all
     * bits set until the constructor's invalidateAll replaces it with 0x400, and every read and
     * write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public LorveTorListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 28-element array indexed by the slot numbers
        // cast below; slots 25 to 27 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes,
                sViewsWithIds));
    }

    private LorveTorListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching the single
        // slot 0 used for the wish goods-number list in updateRegistration and onFieldChange. Each
        // array entry is cast to the type the superclass expects, so a layout with a different
        // view type at a slot throws ClassCastException here.
        super(bindingComponent, root, 1, (android.widget.CheckBox) bindings[8],
                (android.widget.CheckBox) bindings[16],
                (android.widget.CheckBox) bindings[24],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[20],
                (com.google.android.material.imageview.ShapeableImageView) bindings[1],
                (com.google.android.material.imageview.ShapeableImageView) bindings[9],
                (com.google.android.material.imageview.ShapeableImageView) bindings[17],
                (android.widget.ImageView) bindings[2],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[18],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[25],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[26],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[27],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[22]
        );
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.thirdCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.firstCheckBox.setTag(null);
        this.thirdImage.setTag(null);
        this.secondImage.setTag(null);
        this.firstImage.setTag(null);
        this.thirdShapeImage.setTag(null);
        this.secondShapeImage.setTag(null);
        this.firstShapeImage.setTag(null);
        this.thirdBadge.setTag(null);
        this.secondBadge.setTag(null);
        this.firstBadge.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mStickerTitleView = (TextView) bindings[11];
        this.mStickerTitleView.setTag(null);
        this.mStickerSubtitleView = (TextView) bindings[19];
        this.mStickerSubtitleView.setTag(null);
        this.mBadgeTextView = (TextView) bindings[3];
        this.mBadgeTextView.setTag(null);
        this.thirdTitle.setTag(null);
        this.secondTitle.setTag(null);
        this.firstTitle.setTag(null);
        this.thirdDiscount.setTag(null);
        this.secondDiscount.setTag(null);
        this.firstDiscount.setTag(null);
        this.thirdPrice.setTag(null);
        this.secondPrice.setTag(null);
        this.firstPrice.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mClickListener2 = new GoodsClickListener(this, 2);
        // The number passed here is the sourceId later seen by onClick.
        mClickListener3 = new GoodsClickListener(this, 3);
        // Listener 1 goes to thirdCheckBox and listener 3 to firstCheckBox, matching the reverse
        // goods-to-view mapping that onClick relies on.
        mClickListener1 = new GoodsClickListener(this, 1);
        // Must run after the listeners are created, because the first executeBindings attaches
        // them under bit 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x400 lies inside every mask tested in executeBindings, so
            // a full rebind already covers any bits set earlier.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including 0x10 from setSiteCode, which no view depends
            // on, until the next executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id. An unknown id returns false, and a value of the wrong type
        // for a known id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (137 == variableId) {
            setSpacing((Integer) variable);
        } else if (136 == variableId) {
            setBottomMargin((Integer) variable);
        } else if (135 == variableId) {
            setTopMargin((Integer) variable);
        } else if (6 == variableId) {
            setSiteCode((String) variable);
        } else if (97 == variableId) {
            setSecondGoods((LorveTorData) variable);
        } else if (99 == variableId) {
            setThirdGoods((LorveTorData) variable);
        } else if (20 == variableId) {
            setClickViewModel((ClickViewModel) variable);
        } else if (95 == variableId) {
            setFirstGoods((LorveTorData) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value in thirdPosition only; it sets no dirty bit, requests no rebind, and
     * neither executeBindings nor onClick reads it.
     */
    public void setSpacing(Integer thirdPosition) {
        this.thirdPosition = thirdPosition;
    }

    /**
     * Stores into secondPosition with no dirty bit and no rebind.
     */
    public void setBottomMargin(Integer secondPosition) {
        this.secondPosition = secondPosition;
    }

    /**
     * Stores into firstPosition with no dirty bit and no rebind.
     */
    public void setTopMargin(Integer firstPosition) {
        this.firstPosition = firstPosition;
    }

    /**
     * Bit 0x10 lies outside every mask in executeBindings, so the rebind it requests changes no
     * view. The value is read only by onClick and reaches onWishClick on the next check box click.
     */
    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x20 makes executeBindings recompute the second slot and its wish check state;
     * notifyPropertyChanged uses the same id that setVariable maps to this setter.
     */
    public void setSecondGoods(LorveTorData secondGoods) {
        this.secondGoods = secondGoods;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 0x40 refreshes the first* views, because thirdGoods fills them.
     */
    public void setThirdGoods(LorveTorData thirdGoods) {
        this.thirdGoods = thirdGoods;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    /**
     * Stored without a dirty bit or a rebind; executeBindings and onClick do not read
     * clickViewModel.
     */
    public void setClickViewModel(ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    /**
     * Bit 0x100 refreshes the third* views, because firstGoods fills them.
     */
    public void setFirstGoods(LorveTorData firstGoods) {
        this.firstGoods = firstGoods;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Bit 0x200 appears in the wish masks of all three slots, so a new view model gets its
     * goods-number observable registered and every check box re-evaluated.
     */
    public void setWishViewModel(WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, the ObservableField returned by
        // wishViewModel.getGdNoObservable(); any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeWishViewModelGdNoObservable((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWishViewModelGdNoObservable(
            ObservableField wishViewModelGdNoObservable,
            int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets the library schedule a rebind.
        // With only 0x1 set, executeBindings reads the list again and updates the three wish check
        // boxes without recomputing any slot's display values.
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

    // toggles the wish state of the goods whose check box was clicked
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Source 1 comes from thirdCheckBox and toggles firstGoods, source 2 pairs secondCheckBox
        // with secondGoods, and source 3 pairs firstCheckBox with thirdGoods. Fields are copied to
        // locals first, so the null check and the call see the same references. A null view model
        // or null goods makes the click do nothing, and callbackArg is the clicked view cast to
        // CheckBox.
        if (sourceId == 1) {
            String siteCode = this.siteCode;
            LorveTorData firstGoods = this.firstGoods;
            WishViewModel wishViewModel = this.wishViewModel;
            if (wishViewModel != null && firstGoods != null) {
                String gdNo = firstGoods.getGdNo();
                String imageUrl = firstGoods.getImageUrl();
                wishViewModel.onWishClick((CheckBox) callbackArg, gdNo, siteCode, imageUrl, true);
            }
        } else if (sourceId == 2) {
            String siteCode = this.siteCode;
            WishViewModel wishViewModel = this.wishViewModel;
            LorveTorData secondGoods = this.secondGoods;
            if (wishViewModel != null && secondGoods != null) {
                String gdNo = secondGoods.getGdNo();
                String imageUrl = secondGoods.getImageUrl();
                wishViewModel.onWishClick((CheckBox) callbackArg, gdNo, siteCode, imageUrl, true);
            }
        } else if (sourceId == 3) {
            String siteCode = this.siteCode;
            WishViewModel wishViewModel = this.wishViewModel;
            LorveTorData thirdGoods = this.thirdGoods;
            if (wishViewModel != null && thirdGoods != null) {
                String gdNo = thirdGoods.getGdNo();
                String imageUrl = thirdGoods.getImageUrl();
                wishViewModel.onWishClick((CheckBox) callbackArg, gdNo, siteCode, imageUrl, true);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setter running while views are
            // being updated sets its bit again and requests another pass, and its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once into a local, so one pass binds a consistent set even if a
        // setter replaces a field partway through.
        LorveTorData secondGoods = this.secondGoods;
        LorveTorData thirdGoods = this.thirdGoods;
        LorveTorData firstGoods = this.firstGoods;
        WishViewModel wishViewModel = this.wishViewModel;

        String secondGoodsFinalPriceColor;
        String secondGoodsDiscountInfoText;
        String secondGoodsPrStickerTxtTitleColor;
        String secondGoodsTitle;
        String secondGoodsFinalPrice;
        String secondGoodsPrStickerTxtTitle;
        int secondCheckBoxVisibility;
        String secondGoodsPrStickerImgLink;
        int secondImageVisibility;
        String secondGdNo;
        float secondBadgeHeight;
        float secondBadgeWidth;
        boolean secondDiscountVisible;
        // Mask 0x621 covers a full rebind, wishViewModel, secondGoods or a list change; each of
        // these needs secondGdNo for the wish check box. Only 0x420 (a full rebind or secondGoods)
        // recomputes the slot's display values.
        if ((dirtyFlags & 0x621L) != 0L) {
            long secondGoodsDirty = dirtyFlags & 0x420L;
            if (secondGoodsDirty != 0L) {
                boolean secondGoodsPromotionBadge;
                String secondGoodsImageUrl;
                // A null secondGoods yields null texts, no promotion badge and a null image URL,
                // so the slot shows neither image nor check box.
                if (secondGoods != null) {
                    secondGoodsFinalPriceColor = secondGoods.getFinalPriceColor();
                    secondGoodsDiscountInfoText = secondGoods.getDiscountInfoText();
                    secondGoodsPrStickerTxtTitleColor = secondGoods.getPrStickerTxtTitleColor();
                    secondGoodsTitle = secondGoods.getTitle();
                    secondGoodsFinalPrice = secondGoods.getFinalPrice();
                    secondGoodsPrStickerTxtTitle = secondGoods.getPrStickerTxtTitle();
                    secondGoodsPromotionBadge = secondGoods.isPromotionBadge();
                    secondGoodsImageUrl = secondGoods.getImageUrl();
                    secondGoodsPrStickerImgLink = secondGoods.getPrStickerImgLink();
                } else {
                    secondGoodsFinalPriceColor = null;
                    secondGoodsDiscountInfoText = null;
                    secondGoodsPrStickerTxtTitleColor = null;
                    secondGoodsTitle = null;
                    secondGoodsFinalPrice = null;
                    secondGoodsPrStickerTxtTitle = null;
                    secondGoodsPromotionBadge = false;
                    secondGoodsImageUrl = null;
                    secondGoodsPrStickerImgLink = null;
                }
                // the high flag bits only record which branch was taken
                if (secondGoodsDirty != 0L) {
                    dirtyFlags |= secondGoodsPromotionBadge ? 269484032L : 134742016L;
                }
                // Example: discount text that is null or "" makes secondDiscountVisible false; any
                // non-empty text makes it true.
                boolean secondDiscountEmpty = TextUtils.isEmpty(secondGoodsDiscountInfoText);
                Resources secondWidthResources = this.secondBadge.getResources();
                // The promotion flag selects one of two dimension resources for the badge width
                // and one of another two for its height.
                if (secondGoodsPromotionBadge) {
                    secondBadgeWidth = secondWidthResources.getDimension(2131165501);
                } else {
                    secondBadgeWidth = secondWidthResources.getDimension(2131165500);
                }
                Resources secondHeightResources = this.secondBadge.getResources();
                if (secondGoodsPromotionBadge) {
                    secondBadgeHeight = secondHeightResources.getDimension(2131165790);
                } else {
                    secondBadgeHeight = secondHeightResources.getDimension(2131165799);
                }
                // Example: an imageUrl of null or "" gives length 0, so secondHasImage is false,
                // the image becomes INVISIBLE (it keeps its space) and the check box GONE; a
                // non-empty URL makes both VISIBLE.
                int secondImageUrlLength = secondGoodsImageUrl != null ? secondGoodsImageUrl.length() : 0;
                secondDiscountVisible = !secondDiscountEmpty;
                boolean secondHasImage = secondImageUrlLength > 0;
                if ((dirtyFlags & 0x420L) != 0L) {
                    dirtyFlags |= secondHasImage ? 16793600L : 8396800L;
                }
                secondImageVisibility = secondHasImage ? View.VISIBLE : View.INVISIBLE;
                secondCheckBoxVisibility = secondHasImage ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders (0 equals View.VISIBLE) never reach a view, because the block
                // that applies them under mask 0x420 runs only when this branch was not taken.
                secondBadgeHeight = 0.0F;
                secondBadgeWidth = 0.0F;
                secondDiscountVisible = false;
                secondGoodsFinalPriceColor = null;
                secondGoodsDiscountInfoText = null;
                secondGoodsPrStickerTxtTitleColor = null;
                secondGoodsTitle = null;
                secondGoodsFinalPrice = null;
                secondGoodsPrStickerTxtTitle = null;
                secondCheckBoxVisibility = 0;
                secondGoodsPrStickerImgLink = null;
                secondImageVisibility = 0;
            }
            if (secondGoods != null) {
                secondGdNo = secondGoods.getGdNo();
            } else {
                secondGdNo = null;
            }
        } else {
            // With none of the 0x621 bits set, nothing for the second slot is applied below, so
            // these values go unused.
            secondBadgeHeight = 0.0F;
            secondBadgeWidth = 0.0F;
            secondDiscountVisible = false;
            secondGoodsFinalPriceColor = null;
            secondGoodsDiscountInfoText = null;
            secondGoodsPrStickerTxtTitleColor = null;
            secondGoodsTitle = null;
            secondGoodsFinalPrice = null;
            secondGoodsPrStickerTxtTitle = null;
            secondImageVisibility = 0;
            secondCheckBoxVisibility = 0;
            secondGoodsPrStickerImgLink = null;
            secondGdNo = null;
        }

        int firstImageVisibility;
        String thirdGoodsFinalPriceColor;
        String thirdGoodsFinalPrice;
        String thirdGoodsDiscountInfoText;
        String thirdGoodsPrStickerImgLink;
        String thirdGdNo;
        String thirdGoodsPrStickerTxtTitle;
        String thirdGoodsTitle;
        String thirdGoodsPrStickerTxtTitleColor;
        float firstBadgeWidth;
        int firstCheckBoxVisibility;
        boolean firstDiscountVisible;
        float firstBadgeHeight;
        // thirdGoods follows the same scheme under masks 0x641 and 0x440; its results carry first*
        // names because they fill the first* views.
        if ((dirtyFlags & 0x641L) != 0L) {
            long thirdGoodsDirty = dirtyFlags & 0x440L;
            if (thirdGoodsDirty != 0L) {
                boolean thirdGoodsPromotionBadge;
                String thirdGoodsImageUrl;
                if (thirdGoods != null) {
                    thirdGoodsFinalPriceColor = thirdGoods.getFinalPriceColor();
                    thirdGoodsFinalPrice = thirdGoods.getFinalPrice();
                    thirdGoodsDiscountInfoText = thirdGoods.getDiscountInfoText();
                    thirdGoodsPrStickerImgLink = thirdGoods.getPrStickerImgLink();
                    thirdGoodsPromotionBadge = thirdGoods.isPromotionBadge();
                    thirdGoodsPrStickerTxtTitle = thirdGoods.getPrStickerTxtTitle();
                    thirdGoodsTitle = thirdGoods.getTitle();
                    thirdGoodsPrStickerTxtTitleColor = thirdGoods.getPrStickerTxtTitleColor();
                    thirdGoodsImageUrl = thirdGoods.getImageUrl();
                } else {
                    thirdGoodsFinalPriceColor = null;
                    thirdGoodsFinalPrice = null;
                    thirdGoodsDiscountInfoText = null;
                    thirdGoodsPrStickerImgLink = null;
                    thirdGoodsPromotionBadge = false;
                    thirdGoodsPrStickerTxtTitle = null;
                    thirdGoodsTitle = null;
                    thirdGoodsPrStickerTxtTitleColor = null;
                    thirdGoodsImageUrl = null;
                }
                if (thirdGoodsDirty != 0L) {
                    dirtyFlags |= thirdGoodsPromotionBadge ? 18253611008L : 9126805504L;
                }
                boolean firstDiscountEmpty = TextUtils.isEmpty(thirdGoodsDiscountInfoText);
                Resources firstHeightResources = this.firstBadge.getResources();
                if (thirdGoodsPromotionBadge) {
                    firstBadgeHeight = firstHeightResources.getDimension(2131165790);
                } else {
                    firstBadgeHeight = firstHeightResources.getDimension(2131165799);
                }
                Resources firstWidthResources = this.firstBadge.getResources();
                if (thirdGoodsPromotionBadge) {
                    firstBadgeWidth = firstWidthResources.getDimension(2131165501);
                } else {
                    firstBadgeWidth = firstWidthResources.getDimension(2131165500);
                }
                int thirdImageUrlLength = thirdGoodsImageUrl != null ? thirdGoodsImageUrl.length() : 0;
                firstDiscountVisible = !firstDiscountEmpty;
                boolean thirdHasImage = thirdImageUrlLength > 0;
                if ((dirtyFlags & 0x440L) != 0L) {
                    dirtyFlags |= thirdHasImage ? 4259840L : 2129920L;
                }
                firstImageVisibility = thirdHasImage ? View.VISIBLE : View.INVISIBLE;
                firstCheckBoxVisibility = thirdHasImage ? View.VISIBLE : View.GONE;
            } else {
                firstBadgeHeight = 0.0F;
                firstBadgeWidth = 0.0F;
                firstCheckBoxVisibility = 0;
                firstDiscountVisible = false;
                firstImageVisibility = 0;
                thirdGoodsFinalPriceColor = null;
                thirdGoodsFinalPrice = null;
                thirdGoodsDiscountInfoText = null;
                thirdGoodsPrStickerImgLink = null;
                thirdGoodsPrStickerTxtTitle = null;
                thirdGoodsTitle = null;
                thirdGoodsPrStickerTxtTitleColor = null;
            }
            if (thirdGoods != null) {
                thirdGdNo = thirdGoods.getGdNo();
            } else {
                thirdGdNo = null;
            }
        } else {
            firstBadgeHeight = 0.0F;
            firstBadgeWidth = 0.0F;
            firstCheckBoxVisibility = 0;
            firstDiscountVisible = false;
            firstImageVisibility = 0;
            thirdGoodsFinalPriceColor = null;
            thirdGoodsFinalPrice = null;
            thirdGoodsDiscountInfoText = null;
            thirdGoodsPrStickerImgLink = null;
            thirdGdNo = null;
            thirdGoodsPrStickerTxtTitle = null;
            thirdGoodsTitle = null;
            thirdGoodsPrStickerTxtTitleColor = null;
        }

        String firstGoodsTitle;
        boolean thirdDiscountVisible;
        int thirdCheckBoxVisibility;
        float thirdBadgeHeight;
        String firstGdNo;
        float thirdBadgeWidth;
        String firstGoodsPrStickerTxtTitle;
        String firstGoodsPrStickerImgLink;
        int thirdImageVisibility;
        String firstGoodsDiscountInfoText;
        String firstGoodsFinalPriceColor;
        String firstGoodsPrStickerTxtTitleColor;
        String firstGoodsFinalPrice;
        // firstGoods follows the same scheme under masks 0x701 and 0x500, and its results fill the
        // third* views.
        if ((dirtyFlags & 0x701L) != 0L) {
            long firstGoodsDirty = dirtyFlags & 0x500L;
            if (firstGoodsDirty != 0L) {
                boolean firstGoodsPromotionBadge;
                String firstGoodsImageUrl;
                if (firstGoods != null) {
                    firstGoodsDiscountInfoText = firstGoods.getDiscountInfoText();
                    firstGoodsTitle = firstGoods.getTitle();
                    firstGoodsFinalPrice = firstGoods.getFinalPrice();
                    firstGoodsFinalPriceColor = firstGoods.getFinalPriceColor();
                    firstGoodsPrStickerTxtTitleColor = firstGoods.getPrStickerTxtTitleColor();
                    firstGoodsPrStickerImgLink = firstGoods.getPrStickerImgLink();
                    firstGoodsPromotionBadge = firstGoods.isPromotionBadge();
                    firstGoodsImageUrl = firstGoods.getImageUrl();
                    firstGoodsPrStickerTxtTitle = firstGoods.getPrStickerTxtTitle();
                } else {
                    firstGoodsDiscountInfoText = null;
                    firstGoodsTitle = null;
                    firstGoodsFinalPrice = null;
                    firstGoodsFinalPriceColor = null;
                    firstGoodsPrStickerTxtTitleColor = null;
                    firstGoodsPrStickerImgLink = null;
                    firstGoodsPromotionBadge = false;
                    firstGoodsImageUrl = null;
                    firstGoodsPrStickerTxtTitle = null;
                }
                if (firstGoodsDirty != 0L) {
                    dirtyFlags |= firstGoodsPromotionBadge ? 4362076160L : 2181038080L;
                }
                boolean thirdDiscountEmpty = TextUtils.isEmpty(firstGoodsDiscountInfoText);
                if (firstGoodsPromotionBadge) {
                    thirdBadgeHeight = this.thirdBadge.getResources().getDimension(2131165790);
                } else {
                    thirdBadgeHeight = this.thirdBadge.getResources().getDimension(2131165799);
                }
                // The third* badge width comes from a different pair of dimension resources than
                // the other two slots, while its height uses the same pair.
                if (firstGoodsPromotionBadge) {
                    thirdBadgeWidth = this.thirdBadge.getResources().getDimension(2131165505);
                } else {
                    thirdBadgeWidth = this.thirdBadge.getResources().getDimension(2131165504);
                }
                int firstImageUrlLength = firstGoodsImageUrl != null ? firstGoodsImageUrl.length() : 0;
                thirdDiscountVisible = !thirdDiscountEmpty;
                boolean firstHasImage = firstImageUrlLength > 0;
                if ((dirtyFlags & 0x500L) != 0L) {
                    dirtyFlags |= firstHasImage ? 266240L : 133120L;
                }
                thirdImageVisibility = firstHasImage ? View.VISIBLE : View.INVISIBLE;
                thirdCheckBoxVisibility = firstHasImage ? View.VISIBLE : View.GONE;
            } else {
                thirdBadgeWidth = 0.0F;
                thirdBadgeHeight = 0.0F;
                thirdImageVisibility = 0;
                thirdCheckBoxVisibility = 0;
                firstGoodsDiscountInfoText = null;
                thirdDiscountVisible = false;
                firstGoodsTitle = null;
                firstGoodsFinalPrice = null;
                firstGoodsFinalPriceColor = null;
                firstGoodsPrStickerTxtTitleColor = null;
                firstGoodsPrStickerImgLink = null;
                firstGoodsPrStickerTxtTitle = null;
            }
            if (firstGoods != null) {
                firstGdNo = firstGoods.getGdNo();
            } else {
                firstGdNo = null;
            }
        } else {
            thirdBadgeWidth = 0.0F;
            thirdBadgeHeight = 0.0F;
            firstGoodsPrStickerImgLink = null;
            firstGoodsTitle = null;
            firstGoodsFinalPriceColor = null;
            firstGoodsPrStickerTxtTitleColor = null;
            firstGoodsFinalPrice = null;
            thirdCheckBoxVisibility = 0;
            firstGoodsPrStickerTxtTitle = null;
            firstGoodsDiscountInfoText = null;
            thirdDiscountVisible = false;
            firstGdNo = null;
            thirdImageVisibility = 0;
        }

        List wishViewModelGdNoObservableGet;
        // Mask 0x761 covers every bit that can change a wish check box: a full rebind, the view
        // model, any of the three goods, or the list itself.
        if ((dirtyFlags & 0x761L) != 0L) {
            ObservableField wishViewModelGdNoObservable;
            if (wishViewModel != null) {
                wishViewModelGdNoObservable = wishViewModel.getGdNoObservable();
            } else {
                wishViewModelGdNoObservable = null;
            }
            // Ties slot 0 to the current view model's observable so its changes reach
            // onFieldChange; when there is no view model, passing null drops any earlier
            // registration.
            updateRegistration(0, wishViewModelGdNoObservable);
            // The observable's value is cast to a raw List. Without a view model or an observable
            // the list is null, and setWishChecked receives null for all three boxes.
            wishViewModelGdNoObservableGet = wishViewModelGdNoObservable != null
                    ? (List) wishViewModelGdNoObservable.get() : null;
        } else {
            wishViewModelGdNoObservableGet = null;
        }

        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // triggers once; later goods changes keep the same listeners.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.thirdCheckBox.setOnClickListener(mClickListener1);
            this.secondCheckBox.setOnClickListener(mClickListener2);
            this.firstCheckBox.setOnClickListener(mClickListener3);
        }
        // Mask 0x500 matches the branch that computed the firstGoods values, so no placeholder
        // default is applied. The third* views and mBadgeTextView show firstGoods.
        if ((dirtyFlags & 0x500L) != 0L) {
            this.thirdCheckBox.setVisibility(thirdCheckBoxVisibility);
            this.thirdImage.setVisibility(thirdImageVisibility);
            ViewPackCardProduct.loadGoodsImage(this.thirdShapeImage, firstGoods, false);
            ViewPackCardProduct.setWidth(this.thirdBadge, thirdBadgeWidth);
            ViewPackCardProduct.setHeight(this.thirdBadge, thirdBadgeHeight);
            ViewPackCardProduct.loadImage(this.thirdBadge, firstGoodsPrStickerImgLink);
            ViewPackCardProduct.setStickerText(this.mBadgeTextView, firstGoodsPrStickerTxtTitleColor,
                    firstGoodsPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.thirdTitle, firstGoodsTitle);
            TextViewBindingAdapter.setText(this.thirdDiscount, firstGoodsDiscountInfoText);
            this.thirdDiscount.setVisibility(ViewPackCardProduct.toVisibility(thirdDiscountVisible));
            ViewPackCardProduct.setTextColor(this.thirdDiscount, firstGoodsFinalPriceColor);
            ViewPackCardProduct.setPriceText(this.thirdPrice, firstGoodsFinalPrice);
        }
        // Runs when the list, the view model or firstGoods changes, checking thirdCheckBox against
        // firstGdNo and the current list.
        if ((dirtyFlags & 0x701L) != 0L) {
            ViewPackCardProduct.setWishChecked(this.thirdCheckBox, wishViewModelGdNoObservableGet, firstGdNo);
        }
        // Applies secondGoods to the second* views and mStickerTitleView, under the same mask that
        // computed those values.
        if ((dirtyFlags & 0x420L) != 0L) {
            this.secondCheckBox.setVisibility(secondCheckBoxVisibility);
            this.secondImage.setVisibility(secondImageVisibility);
            ViewPackCardProduct.loadGoodsImage(this.secondShapeImage, secondGoods, false);
            ViewPackCardProduct.setWidth(this.secondBadge, secondBadgeWidth);
            ViewPackCardProduct.setHeight(this.secondBadge, secondBadgeHeight);
            ViewPackCardProduct.loadImage(this.secondBadge, secondGoodsPrStickerImgLink);
            ViewPackCardProduct.setStickerText(this.mStickerTitleView, secondGoodsPrStickerTxtTitleColor,
                    secondGoodsPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.secondTitle, secondGoodsTitle);
            TextViewBindingAdapter.setText(this.secondDiscount, secondGoodsDiscountInfoText);
            this.secondDiscount.setVisibility(ViewPackCardProduct.toVisibility(secondDiscountVisible));
            ViewPackCardProduct.setTextColor(this.secondDiscount, secondGoodsFinalPriceColor);
            ViewPackCardProduct.setPriceText(this.secondPrice, secondGoodsFinalPrice);
        }
        if ((dirtyFlags & 0x621L) != 0L) {
            ViewPackCardProduct.setWishChecked(this.secondCheckBox, wishViewModelGdNoObservableGet, secondGdNo);
        }
        // Applies thirdGoods to the first* views and mStickerSubtitleView, under the same mask
        // that computed those values.
        if ((dirtyFlags & 0x440L) != 0L) {
            this.firstCheckBox.setVisibility(firstCheckBoxVisibility);
            this.firstImage.setVisibility(firstImageVisibility);
            ViewPackCardProduct.loadGoodsImage(this.firstShapeImage, thirdGoods, false);
            ViewPackCardProduct.setWidth(this.firstBadge, firstBadgeWidth);
            ViewPackCardProduct.setHeight(this.firstBadge, firstBadgeHeight);
            ViewPackCardProduct.loadImage(this.firstBadge, thirdGoodsPrStickerImgLink);
            ViewPackCardProduct.setStickerText(this.mStickerSubtitleView, thirdGoodsPrStickerTxtTitleColor,
                    thirdGoodsPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.firstTitle, thirdGoodsTitle);
            TextViewBindingAdapter.setText(this.firstDiscount, thirdGoodsDiscountInfoText);
            this.firstDiscount.setVisibility(ViewPackCardProduct.toVisibility(firstDiscountVisible));
            ViewPackCardProduct.setTextColor(this.firstDiscount, thirdGoodsFinalPriceColor);
            ViewPackCardProduct.setPriceText(this.firstPrice, thirdGoodsFinalPrice);
        }
        if ((dirtyFlags & 0x641L) != 0L) {
            ViewPackCardProduct.setWishChecked(this.firstCheckBox, wishViewModelGdNoObservableGet, thirdGdNo);
        }
    }
}
