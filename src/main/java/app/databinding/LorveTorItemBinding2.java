/*
 * Binds a row of up to three goods slots (first, second, third) to their image, sticker, title,
 * discount, price, badge and wish check box views, and sends check box clicks to a WishViewModel.
 * Setters store a value, set its bit in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks they
 * touch. Each slot reads its LorveTorData from goodsA, goodsB or goodsC, and each check box's
 * checked state also depends on the list in the view model's observable gdNo field, watched as
 * local field 0.
 */
package app.databinding;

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

import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.move.domain.models.goods.LorveTorData;

/**
 * Implements GoodsClickListener.ClickListener so the three listener objects can call back into
 * onClick with their slot id.
 */
public class LorveTorItemBinding2 extends LorveTorItemBinding implements GoodsClickListener.ClickListener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their index in the bindings array; the three
     * entries fill indexes 25 to 27, which the constructor casts to ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363168, 25);
        sViewsWithIds.put(2131363169, 26);
        sViewsWithIds.put(2131363170, 27);
    }

    /**
     * The layout's root view, taken from index 0 of the bindings array.
     */
    private final ConstraintLayout rootLayout;
    private Integer mBadgeVisibility;
    private Integer mBadgeColor;
    private Integer mBadgeCount;
    private final View.OnClickListener secondItemClickListener;
    /**
     * Sticker title views for the three slots are held here rather than in the parent; they are
     * filled from indexes 3, 11 and 19.
     */
    private final TextView firstPrStickerTitle;
    private final TextView secondPrStickerTitle;
    private final TextView thirdPrStickerTitle;
    private final View.OnClickListener thirdItemClickListener;
    private final View.OnClickListener firstItemClickListener;
    // 0x1: wish list, 0x10: ref code, 0x20: second goods, 0x40: third goods,
    // 0x100: first goods, 0x200: wish view model, 0x400: everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns 28 entries (indexes 0 to 27), which the
     * private constructor casts into typed view fields.
     */
    public LorveTorItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to the parent is the number of observable fields this binding can watch,
     * matching registration slot 0 used for the wish list. Each index must match the layout, since
     * a wrong one gives a ClassCastException or binds the wrong view.
     */
    private LorveTorItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (CheckBox) bindings[8],
                (CheckBox) bindings[16],
                (CheckBox) bindings[24],
                (ImageView) bindings[4],
                (ImageView) bindings[12],
                (ImageView) bindings[20],
                (ShapeableImageView) bindings[1],
                (ShapeableImageView) bindings[9],
                (ShapeableImageView) bindings[17],
                (ImageView) bindings[2],
                (ImageView) bindings[10],
                (ImageView) bindings[18],
                (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[27],
                (TextView) bindings[7],
                (TextView) bindings[15],
                (TextView) bindings[23],
                (TextView) bindings[5],
                (TextView) bindings[13],
                (TextView) bindings[21],
                (TextView) bindings[6],
                (TextView) bindings[14],
                (TextView) bindings[22]);
        // Each bound view's tag is reset to null once mapBindings has used it to locate the view.
        this.checkBoxA.setTag(null);
        this.checkBoxB.setTag(null);
        this.checkBoxC.setTag(null);
        this.badgeA.setTag(null);
        this.badgeB.setTag(null);
        this.badgeC.setTag(null);
        this.shapeImageA.setTag(null);
        this.shapeImageB.setTag(null);
        this.shapeImageC.setTag(null);
        this.imageA.setTag(null);
        this.imageB.setTag(null);
        this.imageC.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondPrStickerTitle = (TextView) bindings[11];
        this.secondPrStickerTitle.setTag(null);
        this.thirdPrStickerTitle = (TextView) bindings[19];
        this.thirdPrStickerTitle.setTag(null);
        this.firstPrStickerTitle = (TextView) bindings[3];
        this.firstPrStickerTitle.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.text6.setTag(null);
        this.text7.setTag(null);
        this.text8.setTag(null);
        this.text9.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view.
        setRootTag(root);
        // listeners
        this.secondItemClickListener = new GoodsClickListener(this, 2);
        // Each GoodsClickListener id (1 first, 2 second, 3 third) picks the matching case in onClick.
        // An id must stay paired with the check box of the same slot.
        this.thirdItemClickListener = new GoodsClickListener(this, 3);
        this.firstItemClickListener = new GoodsClickListener(this, 1);
        // Marks everything dirty (bit 0x400) and requests the first rebind; it comes after the
        // listener fields are assigned, since the 0x400 pass hands those fields to the check
        // boxes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; any set bit, including the initial
        // 0x400, means a rebind is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, the everything bit. Assigning it rather than ORing is enough because
            // every mask tested in executeBindings includes 0x400.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a variable id to its typed setter. An id not listed returns false, and a
        // value of the wrong type for a listed id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (137 == variableId) {
            setBadgeVisibility((Integer) variable);
        } else if (136 == variableId) {
            setBadgeColor((Integer) variable);
        } else if (135 == variableId) {
            setBadgeCount((Integer) variable);
        } else if (6 == variableId) {
            setRefCode((String) variable);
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

    public void setBadgeVisibility(Integer badgeVisibility) {
        this.mBadgeVisibility = badgeVisibility;
    }

    public void setBadgeColor(Integer badgeColor) {
        this.mBadgeColor = badgeColor;
    }

    public void setBadgeCount(Integer badgeCount) {
        this.mBadgeCount = badgeCount;
    }

    /**
     * Stores the ref code read by onClick. Bit 0x10 is set, but no mask in executeBindings
     * includes it, so a new label changes no view and is picked up at the next click.
     */
    public void setRefCode(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setClickViewModel(ClickViewModel clickViewModel) {
        this.clickViewModel = clickViewModel;
    }

    /**
     * Bit 0x100 together with 0x400 forms the 0x500 mask that refreshes the first slot's views,
     * and the 0x701 mask also reruns its check box state.
     */
    public void setFirstGoods(LorveTorData firstGoods) {
        this.goodsA = firstGoods;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in every slot mask (0x621, 0x641, 0x701) and in the 0x761 wish mask. A new view
     * model therefore has each slot recompute its check box state and the gdNo field registered
     * again, while the goods views stay as they are.
     */
    public void setWishViewModel(WishViewModel wishViewModel) {
        this.wishViewModel = wishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * Bit 0x20 drives the second slot: 0x420 for its views and 0x621 for its check box state.
     */
    public void setSecondGoods(LorveTorData secondGoods) {
        this.goodsB = secondGoods;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 0x40 drives the third slot through the 0x440 and 0x641 masks.
     */
    public void setThirdGoods(LorveTorData thirdGoods) {
        this.goodsC = thirdGoods;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, by updateRegistration(0, ...) in
        // executeBindings. Any other id returns false, and a true result makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeWishViewModelGdNo((ObservableField) object, fieldId);
        }
        return false;
    }

    // Field id 0 means any property of the observed field changed
    private boolean onChangeWishViewModelGdNo(ObservableField wishViewModelGdNo, int fieldId) {
        // Sets bit 0x1, which each slot's check box mask includes. The next pass re-reads the wish
        // list and updates all three check boxes without redrawing the goods views, whose masks
        // 0x500, 0x420 and 0x440 lack that bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter running during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once into locals so every view in this pass sees the same goods and view
        // model, even if a setter replaces them meanwhile.
        LorveTorData secondGoods = goodsB;
        LorveTorData thirdGoods = goodsC;
        LorveTorData firstGoods = goodsA;
        WishViewModel wishViewModel = this.wishViewModel;

        String secondGoodsFinalPriceColor;
        String secondGoodsDiscountInfoText;
        String secondGoodsPrStickerTitleColor;
        String secondGoodsTitle;
        String secondGoodsFinalPrice;
        String secondGoodsPrStickerTitle;
        int secondCheckBoxVisibility;
        String secondGoodsPrStickerImgLink;
        int secondBadgeVisibility;
        String secondGoodsGdNo;
        float secondStickerMargin;
        float secondStickerSize;
        boolean secondHasDiscountInfo;
        // 0x621 combines everything, view model, second goods and wish list. Example: flags 0x1
        // enter here but skip the inner 0x420 block, so only the gdNo is fetched for the check
        // box.
        if ((dirtyFlags & 0x621L) != 0L) {
            long secondGoodsDirty = dirtyFlags & 0x420L;
            if (secondGoodsDirty != 0L) {
                boolean secondPromotionBadge;
                String secondImageUrl;
                // A null slot yields null strings and no promotion badge. That leads below to an
                // empty image url, a GONE check box and an INVISIBLE badge.
                if (secondGoods != null) {
                    secondGoodsFinalPriceColor = secondGoods.getFinalPriceColor();
                    secondGoodsDiscountInfoText = secondGoods.getDiscountInfoText();
                    secondGoodsPrStickerTitleColor = secondGoods.getPrStickerTxtTitleColor();
                    secondGoodsTitle = secondGoods.getTitle();
                    secondGoodsFinalPrice = secondGoods.getFinalPrice();
                    secondGoodsPrStickerTitle = secondGoods.getPrStickerTxtTitle();
                    secondPromotionBadge = secondGoods.isPromotionBadge();
                    secondImageUrl = secondGoods.getImageUrl();
                    secondGoodsPrStickerImgLink = secondGoods.getPrStickerImgLink();
                } else {
                    secondGoodsFinalPriceColor = null;
                    secondGoodsDiscountInfoText = null;
                    secondGoodsPrStickerTitleColor = null;
                    secondGoodsTitle = null;
                    secondGoodsFinalPrice = null;
                    secondGoodsPrStickerTitle = null;
                    secondPromotionBadge = false;
                    secondImageUrl = null;
                    secondGoodsPrStickerImgLink = null;
                }
                if (secondGoodsDirty != 0L) {
                    dirtyFlags |= secondPromotionBadge ? 269484032L : 134742016L;
                }
                // TextUtils.isEmpty treats null and "" alike, so either one leaves
                // secondHasDiscountInfo false.
                boolean secondDiscountInfoEmpty = TextUtils.isEmpty(secondGoodsDiscountInfoText);
                Resources secondSizeResources = imageB.getResources();
                // The promotion badge flag picks one of two dimension resources for the sticker
                // size, and below one of two for its start margin. Both are read in pixels from
                // imageB's resources.
                if (secondPromotionBadge) {
                    secondStickerSize = secondSizeResources.getDimension(2131165501);
                } else {
                    secondStickerSize = secondSizeResources.getDimension(2131165500);
                }
                Resources secondMarginResources = imageB.getResources();
                if (secondPromotionBadge) {
                    secondStickerMargin = secondMarginResources.getDimension(2131165790);
                } else {
                    secondStickerMargin = secondMarginResources.getDimension(2131165799);
                }
                // A null url counts as length 0. Example: "" or null gives secondHasImage false,
                // so the badge is INVISIBLE and keeps its space while the check box is GONE; any
                // non-empty url makes both VISIBLE.
                int secondImageUrlLength = secondImageUrl != null ? secondImageUrl.length() : 0;
                secondHasDiscountInfo = !secondDiscountInfoEmpty;
                boolean secondHasImage = secondImageUrlLength > 0;
                if ((dirtyFlags & 0x420L) != 0L) {
                    dirtyFlags |= secondHasImage ? 16793600L : 8396800L;
                }
                secondBadgeVisibility = secondHasImage ? View.VISIBLE : View.INVISIBLE;
                secondCheckBoxVisibility = secondHasImage ? View.VISIBLE : View.GONE;
            } else {
                // Reached when only the wish list or view model changed. These defaults never
                // reach a view, because the 0x420 block that would apply them is not entered
                // either.
                secondStickerMargin = 0.0F;
                secondStickerSize = 0.0F;
                secondHasDiscountInfo = false;
                secondGoodsFinalPriceColor = null;
                secondGoodsDiscountInfoText = null;
                secondGoodsPrStickerTitleColor = null;
                secondGoodsTitle = null;
                secondGoodsFinalPrice = null;
                secondGoodsPrStickerTitle = null;
                secondCheckBoxVisibility = 0;
                secondGoodsPrStickerImgLink = null;
                secondBadgeVisibility = 0;
            }
            // The goods number is read whenever this block runs, even for a wish-list-only change,
            // because the check box state compares it against the wish list.
            if (secondGoods != null) {
                secondGoodsGdNo = secondGoods.getGdNo();
            } else {
                secondGoodsGdNo = null;
            }
        } else {
            // Nothing for this slot is dirty, so neither of its apply blocks (0x420, 0x621) runs
            // and these defaults stay unused.
            secondStickerMargin = 0.0F;
            secondStickerSize = 0.0F;
            secondHasDiscountInfo = false;
            secondGoodsFinalPriceColor = null;
            secondGoodsDiscountInfoText = null;
            secondGoodsPrStickerTitleColor = null;
            secondGoodsTitle = null;
            secondGoodsFinalPrice = null;
            secondGoodsPrStickerTitle = null;
            secondBadgeVisibility = 0;
            secondCheckBoxVisibility = 0;
            secondGoodsPrStickerImgLink = null;
            secondGoodsGdNo = null;
        }

        int thirdBadgeVisibility;
        String thirdGoodsFinalPriceColor;
        String thirdGoodsFinalPrice;
        String thirdGoodsDiscountInfoText;
        String thirdGoodsPrStickerImgLink;
        String thirdGoodsGdNo;
        String thirdGoodsPrStickerTitle;
        String thirdGoodsTitle;
        String thirdGoodsPrStickerTitleColor;
        float thirdStickerSize;
        int thirdCheckBoxVisibility;
        boolean thirdHasDiscountInfo;
        float thirdStickerMargin;
        // Same steps as the second slot, gated by 0x641 (everything, view model, third goods, wish
        // list) and by 0x440 for the views, using imageC's resources.
        if ((dirtyFlags & 0x641L) != 0L) {
            long thirdGoodsDirty = dirtyFlags & 0x440L;
            if (thirdGoodsDirty != 0L) {
                boolean thirdPromotionBadge;
                String thirdImageUrl;
                if (thirdGoods != null) {
                    thirdGoodsFinalPriceColor = thirdGoods.getFinalPriceColor();
                    thirdGoodsFinalPrice = thirdGoods.getFinalPrice();
                    thirdGoodsDiscountInfoText = thirdGoods.getDiscountInfoText();
                    thirdGoodsPrStickerImgLink = thirdGoods.getPrStickerImgLink();
                    thirdPromotionBadge = thirdGoods.isPromotionBadge();
                    thirdGoodsPrStickerTitle = thirdGoods.getPrStickerTxtTitle();
                    thirdGoodsTitle = thirdGoods.getTitle();
                    thirdGoodsPrStickerTitleColor = thirdGoods.getPrStickerTxtTitleColor();
                    thirdImageUrl = thirdGoods.getImageUrl();
                } else {
                    thirdGoodsFinalPriceColor = null;
                    thirdGoodsFinalPrice = null;
                    thirdGoodsDiscountInfoText = null;
                    thirdGoodsPrStickerImgLink = null;
                    thirdPromotionBadge = false;
                    thirdGoodsPrStickerTitle = null;
                    thirdGoodsTitle = null;
                    thirdGoodsPrStickerTitleColor = null;
                    thirdImageUrl = null;
                }
                if (thirdGoodsDirty != 0L) {
                    dirtyFlags |= thirdPromotionBadge ? 18253611008L : 9126805504L;
                }
                boolean thirdDiscountInfoEmpty = TextUtils.isEmpty(thirdGoodsDiscountInfoText);
                Resources thirdMarginResources = imageC.getResources();
                if (thirdPromotionBadge) {
                    thirdStickerMargin = thirdMarginResources.getDimension(2131165790);
                } else {
                    thirdStickerMargin = thirdMarginResources.getDimension(2131165799);
                }
                Resources thirdSizeResources = imageC.getResources();
                if (thirdPromotionBadge) {
                    thirdStickerSize = thirdSizeResources.getDimension(2131165501);
                } else {
                    thirdStickerSize = thirdSizeResources.getDimension(2131165500);
                }
                int thirdImageUrlLength = thirdImageUrl != null ? thirdImageUrl.length() : 0;
                thirdHasDiscountInfo = !thirdDiscountInfoEmpty;
                boolean thirdHasImage = thirdImageUrlLength > 0;
                if ((dirtyFlags & 0x440L) != 0L) {
                    dirtyFlags |= thirdHasImage ? 4259840L : 2129920L;
                }
                thirdBadgeVisibility = thirdHasImage ? View.VISIBLE : View.INVISIBLE;
                thirdCheckBoxVisibility = thirdHasImage ? View.VISIBLE : View.GONE;
            } else {
                thirdStickerMargin = 0.0F;
                thirdStickerSize = 0.0F;
                thirdCheckBoxVisibility = 0;
                thirdHasDiscountInfo = false;
                thirdBadgeVisibility = 0;
                thirdGoodsFinalPriceColor = null;
                thirdGoodsFinalPrice = null;
                thirdGoodsDiscountInfoText = null;
                thirdGoodsPrStickerImgLink = null;
                thirdGoodsPrStickerTitle = null;
                thirdGoodsTitle = null;
                thirdGoodsPrStickerTitleColor = null;
            }
            if (thirdGoods != null) {
                thirdGoodsGdNo = thirdGoods.getGdNo();
            } else {
                thirdGoodsGdNo = null;
            }
        } else {
            thirdStickerMargin = 0.0F;
            thirdStickerSize = 0.0F;
            thirdCheckBoxVisibility = 0;
            thirdHasDiscountInfo = false;
            thirdBadgeVisibility = 0;
            thirdGoodsFinalPriceColor = null;
            thirdGoodsFinalPrice = null;
            thirdGoodsDiscountInfoText = null;
            thirdGoodsPrStickerImgLink = null;
            thirdGoodsGdNo = null;
            thirdGoodsPrStickerTitle = null;
            thirdGoodsTitle = null;
            thirdGoodsPrStickerTitleColor = null;
        }

        String firstGoodsTitle;
        boolean firstHasDiscountInfo;
        int firstCheckBoxVisibility;
        float firstStickerMargin;
        String firstGoodsGdNo;
        float firstStickerSize;
        String firstGoodsPrStickerTitle;
        String firstGoodsPrStickerImgLink;
        int firstBadgeVisibility;
        String firstGoodsDiscountInfoText;
        String firstGoodsFinalPriceColor;
        String firstGoodsPrStickerTitleColor;
        String firstGoodsFinalPrice;
        // First slot, gated by 0x701 and 0x500. Its sticker size comes from a different pair of
        // dimension resources than the other two slots, while the margin pair is shared by all
        // three.
        if ((dirtyFlags & 0x701L) != 0L) {
            long firstGoodsDirty = dirtyFlags & 0x500L;
            if (firstGoodsDirty != 0L) {
                boolean firstPromotionBadge;
                String firstImageUrl;
                if (firstGoods != null) {
                    firstGoodsDiscountInfoText = firstGoods.getDiscountInfoText();
                    firstGoodsTitle = firstGoods.getTitle();
                    firstGoodsFinalPrice = firstGoods.getFinalPrice();
                    firstGoodsFinalPriceColor = firstGoods.getFinalPriceColor();
                    firstGoodsPrStickerTitleColor = firstGoods.getPrStickerTxtTitleColor();
                    firstGoodsPrStickerImgLink = firstGoods.getPrStickerImgLink();
                    firstPromotionBadge = firstGoods.isPromotionBadge();
                    firstImageUrl = firstGoods.getImageUrl();
                    firstGoodsPrStickerTitle = firstGoods.getPrStickerTxtTitle();
                } else {
                    firstGoodsDiscountInfoText = null;
                    firstGoodsTitle = null;
                    firstGoodsFinalPrice = null;
                    firstGoodsFinalPriceColor = null;
                    firstGoodsPrStickerTitleColor = null;
                    firstGoodsPrStickerImgLink = null;
                    firstPromotionBadge = false;
                    firstImageUrl = null;
                    firstGoodsPrStickerTitle = null;
                }
                if (firstGoodsDirty != 0L) {
                    dirtyFlags |= firstPromotionBadge ? 4362076160L : 2181038080L;
                }
                boolean firstDiscountInfoEmpty = TextUtils.isEmpty(firstGoodsDiscountInfoText);
                if (firstPromotionBadge) {
                    firstStickerMargin = imageA.getResources().getDimension(2131165790);
                } else {
                    firstStickerMargin = imageA.getResources().getDimension(2131165799);
                }
                if (firstPromotionBadge) {
                    firstStickerSize = imageA.getResources().getDimension(2131165505);
                } else {
                    firstStickerSize = imageA.getResources().getDimension(2131165504);
                }
                int firstImageUrlLength = firstImageUrl != null ? firstImageUrl.length() : 0;
                firstHasDiscountInfo = !firstDiscountInfoEmpty;
                boolean firstHasImage = firstImageUrlLength > 0;
                if ((dirtyFlags & 0x500L) != 0L) {
                    dirtyFlags |= firstHasImage ? 266240L : 133120L;
                }
                firstBadgeVisibility = firstHasImage ? View.VISIBLE : View.INVISIBLE;
                firstCheckBoxVisibility = firstHasImage ? View.VISIBLE : View.GONE;
            } else {
                firstStickerSize = 0.0F;
                firstStickerMargin = 0.0F;
                firstBadgeVisibility = 0;
                firstCheckBoxVisibility = 0;
                firstGoodsDiscountInfoText = null;
                firstHasDiscountInfo = false;
                firstGoodsTitle = null;
                firstGoodsFinalPrice = null;
                firstGoodsFinalPriceColor = null;
                firstGoodsPrStickerTitleColor = null;
                firstGoodsPrStickerImgLink = null;
                firstGoodsPrStickerTitle = null;
            }
            if (firstGoods != null) {
                firstGoodsGdNo = firstGoods.getGdNo();
            } else {
                firstGoodsGdNo = null;
            }
        } else {
            firstStickerSize = 0.0F;
            firstStickerMargin = 0.0F;
            firstGoodsPrStickerImgLink = null;
            firstGoodsTitle = null;
            firstGoodsFinalPriceColor = null;
            firstGoodsPrStickerTitleColor = null;
            firstGoodsFinalPrice = null;
            firstCheckBoxVisibility = 0;
            firstGoodsPrStickerTitle = null;
            firstGoodsDiscountInfoText = null;
            firstHasDiscountInfo = false;
            firstGoodsGdNo = null;
            firstBadgeVisibility = 0;
        }

        List wishViewModelGdNoGet;
        // 0x761 joins every bit that can change a check box's state: everything, view model,
        // first, third and second goods, and the wish list.
        if ((dirtyFlags & 0x761L) != 0L) {
            ObservableField wishViewModelGdNo;
            if (wishViewModel != null) {
                wishViewModelGdNo = wishViewModel.getGdNo();
            } else {
                wishViewModelGdNo = null;
            }
            // Registers the view model's current gdNo field as local field 0, so a later change to
            // it reaches onFieldChange and sets bit 0x1. Running on each such pass keeps the watch
            // on the field of whichever view model is set now.
            updateRegistration(0, wishViewModelGdNo);
            // Unwraps the field's current value as a raw List. With no view model the list is null
            // and is passed on as null to each check box.
            wishViewModelGdNoGet = wishViewModelGdNo != null ? (List) wishViewModelGdNo.get() : null;
        } else {
            wishViewModelGdNoGet = null;
        }

        // Listeners are attached only on a full pass (0x400), since the listener objects are final
        // and never change.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.checkBoxA.setOnClickListener(this.firstItemClickListener);
            this.checkBoxB.setOnClickListener(this.secondItemClickListener);
            this.checkBoxC.setOnClickListener(this.thirdItemClickListener);
        }
        // 0x500 is everything or first goods. The main image loader gets the whole LorveTorData,
        // and the sticker image is sized and given its start margin from the values picked above
        // before its url is loaded.
        if ((dirtyFlags & 0x500L) != 0L) {
            this.checkBoxA.setVisibility(firstCheckBoxVisibility);
            this.badgeA.setVisibility(firstBadgeVisibility);
            BindingAdapters.loadLorveTorImage(this.shapeImageA, firstGoods, false);
            BindingAdapters.setFixedWidthHeight(this.imageA, firstStickerSize);
            BindingAdapters.setMarginStart(this.imageA, firstStickerMargin);
            BindingAdapters.loadImageSimple(this.imageA, firstGoodsPrStickerImgLink);
            BindingAdapters.setTextWithColor(this.firstPrStickerTitle, firstGoodsPrStickerTitleColor, firstGoodsPrStickerTitle);
            // text1 to text3 show titles, text4 to text6 discount text and text7 to text9 prices,
            // one per slot in order.
            TextViewBindingAdapter.setText(this.text1, firstGoodsTitle);
            TextViewBindingAdapter.setText(this.text4, firstGoodsDiscountInfoText);
            this.text4.setVisibility(BindingAdapters.toVisibility(firstHasDiscountInfo));
            BindingAdapters.applyTextColor(this.text4, firstGoodsFinalPriceColor);
            BindingAdapters.setPrice(this.text7, firstGoodsFinalPrice);
        }
        if ((dirtyFlags & 0x701L) != 0L) {
            // Runs for a wish list or view model change as well as a goods change, comparing this
            // slot's gdNo against the possibly null list.
            BindingAdapters.setCheckedIfListed(this.checkBoxA, wishViewModelGdNoGet, firstGoodsGdNo);
        }
        if ((dirtyFlags & 0x420L) != 0L) {
            this.checkBoxB.setVisibility(secondCheckBoxVisibility);
            this.badgeB.setVisibility(secondBadgeVisibility);
            BindingAdapters.loadLorveTorImage(this.shapeImageB, secondGoods, false);
            BindingAdapters.setFixedWidthHeight(this.imageB, secondStickerSize);
            BindingAdapters.setMarginStart(this.imageB, secondStickerMargin);
            BindingAdapters.loadImageSimple(this.imageB, secondGoodsPrStickerImgLink);
            BindingAdapters.setTextWithColor(this.secondPrStickerTitle, secondGoodsPrStickerTitleColor, secondGoodsPrStickerTitle);
            TextViewBindingAdapter.setText(this.text2, secondGoodsTitle);
            TextViewBindingAdapter.setText(this.text5, secondGoodsDiscountInfoText);
            this.text5.setVisibility(BindingAdapters.toVisibility(secondHasDiscountInfo));
            BindingAdapters.applyTextColor(this.text5, secondGoodsFinalPriceColor);
            BindingAdapters.setPrice(this.text8, secondGoodsFinalPrice);
        }
        if ((0x621L & dirtyFlags) != 0L) {
            BindingAdapters.setCheckedIfListed(this.checkBoxB, wishViewModelGdNoGet, secondGoodsGdNo);
        }
        if ((dirtyFlags & 0x440L) != 0L) {
            this.checkBoxC.setVisibility(thirdCheckBoxVisibility);
            this.badgeC.setVisibility(thirdBadgeVisibility);
            BindingAdapters.loadLorveTorImage(this.shapeImageC, thirdGoods, false);
            BindingAdapters.setFixedWidthHeight(this.imageC, thirdStickerSize);
            BindingAdapters.setMarginStart(this.imageC, thirdStickerMargin);
            BindingAdapters.loadImageSimple(this.imageC, thirdGoodsPrStickerImgLink);
            BindingAdapters.setTextWithColor(this.thirdPrStickerTitle, thirdGoodsPrStickerTitleColor, thirdGoodsPrStickerTitle);
            TextViewBindingAdapter.setText(this.text3, thirdGoodsTitle);
            TextViewBindingAdapter.setText(this.text6, thirdGoodsDiscountInfoText);
            this.text6.setVisibility(BindingAdapters.toVisibility(thirdHasDiscountInfo));
            BindingAdapters.applyTextColor(this.text6, thirdGoodsFinalPriceColor);
            BindingAdapters.setPrice(this.text9, thirdGoodsFinalPrice);
        }
        if ((dirtyFlags & 0x641L) != 0L) {
            BindingAdapters.setCheckedIfListed(this.checkBoxC, wishViewModelGdNoGet, thirdGoodsGdNo);
        }
    }

    // Wish check box clicks; the id is the goods slot (1 first, 2 second, 3 third)
    @Override
    public final void onClick(int _viewId, View _view) {
        // _viewId is the id given to the GoodsClickListener that fired; any other id does nothing.
        switch (_viewId) {
            case 1: {
                // Label, goods and view model are read at click time, so changes made after the
                // last rebind still apply. With no view model or no goods, the click has no effect
                // here.
                String viewModelRefCode = label;
                LorveTorData goods = goodsA;
                WishViewModel wishViewModel = this.wishViewModel;
                if (wishViewModel != null && goods != null) {
                    String gdNo = goods.getGdNo();
                    String imageUrl = goods.getImageUrl();
                    // The cast holds because these listeners are attached only to checkBoxA,
                    // checkBoxB and checkBoxC.
                    wishViewModel.onWishClick((CheckBox) _view, gdNo, viewModelRefCode, imageUrl, true);
                }
                break;
            }
            case 2: {
                String viewModelRefCode = label;
                WishViewModel wishViewModel = this.wishViewModel;
                LorveTorData goods = goodsB;
                if (wishViewModel != null && goods != null) {
                    String gdNo = goods.getGdNo();
                    String imageUrl = goods.getImageUrl();
                    wishViewModel.onWishClick((CheckBox) _view, gdNo, viewModelRefCode, imageUrl, true);
                }
                break;
            }
            case 3: {
                String viewModelRefCode = label;
                WishViewModel wishViewModel = this.wishViewModel;
                LorveTorData goods = goodsC;
                if (wishViewModel != null && goods != null) {
                    String gdNo = goods.getGdNo();
                    String imageUrl = goods.getImageUrl();
                    wishViewModel.onWishClick((CheckBox) _view, gdNo, viewModelRefCode, imageUrl, true);
                }
                break;
            }
        }
    }
}
