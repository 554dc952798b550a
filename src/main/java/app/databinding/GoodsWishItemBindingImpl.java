/*
 * Binds three goods entries into one row, each with its own check box, image, sticker, title,
 * discount label and price, and shares one wish view model and one user id across them. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings then snapshots
 * the bits and recomputes and writes only the slots whose inputs changed. The view model's gdNo
 * list is observed through local field 0, so a change to it re-runs only the three check-state
 * updates. A click on a check box comes back through onClick with a slot number and is forwarded
 * to the wish view model with that slot's goods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.binding.adapter.BindingAdapters;
import callback.GoodsClickListener;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements GoodsClickListener.ClickListener so the three listeners built in the constructor can
 * route clicks back into onClick here.
 */
public class GoodsWishItemBindingImpl extends LorveTorBinding implements GoodsClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps three layout ids to array slots 25 to 27; mapBindings locates those views by id rather
     * than by binding tag.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_layout_zero, 25);
        viewsWithIds.put(R.id.item_layout_one, 26);
        viewsWithIds.put(R.id.item_layout_two, 27);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These views are held in this class rather than in the base class and are read from slots 11,
     * 19 and 3 in the constructor.
     */
    @NonNull
    private final android.widget.TextView titleOneText;
    @NonNull
    private final android.widget.TextView titleTwoText;
    @NonNull
    private final android.widget.TextView titleThreeText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * All three listeners are created once in the constructor and are attached to the check boxes
     * only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    /**
     * mapBindings walks the root and fills a 28-slot array, indices 0 to 27, with the views found
     * by tag or through viewsWithIds; includes is null, so no included layouts are mapped.
     */
    public GoodsWishItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }

    /**
     * localFieldCount 1 reserves the single observable slot used for the view model's gdNo list.
     * Each array slot is cast to the type the base constructor expects, so a view of another type
     * at that slot throws ClassCastException here.
     */
    private GoodsWishItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[16]
                , (android.widget.CheckBox) bindings[24]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[20]
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[9]
                , (ShapeableImageView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[22]
        );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.thirdCheck.setTag(null);
        this.badgeOne.setTag(null);
        this.badgeTwo.setTag(null);
        this.itemLayoutOne.setTag(null);
        this.itemLayoutTwo.setTag(null);
        this.priceLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountText.setTag(null);
        // The root is slot 0; views kept only in this class are read from their slots and have
        // their tags cleared in the same way.
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleOneText = ((android.widget.TextView) bindings[11]);
        this.titleOneText.setTag(null);
        this.titleTwoText = ((android.widget.TextView) bindings[19]);
        this.titleTwoText.setTag(null);
        this.titleThreeText = ((android.widget.TextView) bindings[3]);
        this.titleThreeText.setTag(null);
        this.shippingText.setTag(null);
        this.soldOutText.setTag(null);
        this.badgeText.setTag(null);
        this.discountLabel.setTag(null);
        this.extraText.setTag(null);
        this.divider.setTag(null);
        this.overlayView.setTag(null);
        this.secondFinalPriceText.setTag(null);
        this.thirdFinalPriceText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the root later.
        setRootTag(root);
        // listeners
        secondClickListener = new GoodsClickListener(this, 2);
        thirdClickListener = new GoodsClickListener(this, 3);
        firstClickListener = new GoodsClickListener(this, 1);
        // Must come last: it marks everything dirty and schedules the first executeBindings, which
        // attaches the listeners built above.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them, and sets 0x400, a bit that every mask in
     * executeBindings includes. The next pass therefore rebinds all three slots and attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; executeBindings clears the field under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches on numeric variable ids. An unknown id returns false and changes nothing. A value
     * of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (137 == variableId) {
            setThirdIndex((java.lang.Integer) variable);
        } else if (136 == variableId) {
            setSecondIndex((java.lang.Integer) variable);
        } else if (135 == variableId) {
            setFirstIndex((java.lang.Integer) variable);
        } else if (6 == variableId) {
            setUserId((java.lang.String) variable);
        } else if (97 == variableId) {
            setSecondGoods((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (99 == variableId) {
            setThirdGoods((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (20 == variableId) {
            setClickViewModel((net.sytador.common.main.viewmodel.ClickViewModel) variable);
        } else if (95 == variableId) {
            setFirstGoods((net.sytador.common.move.domain.models.goods.LorveTorData) variable);
        } else if (175 == variableId) {
            setWishViewModel((net.sytador.common.module.WishViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The three index setters and setClickViewModel only store the value: they set no dirty bit
     * and request no rebind, so these calls alone change nothing on screen.
     */
    public void setThirdIndex(@Nullable java.lang.Integer ThirdIndex) {
        this.thirdCount = ThirdIndex;
    }

    public void setSecondIndex(@Nullable java.lang.Integer SecondIndex) {
        this.secondCount = SecondIndex;
    }

    public void setFirstIndex(@Nullable java.lang.Integer FirstIndex) {
        this.firstCount = FirstIndex;
    }

    /**
     * The id is kept in label, which onClick reads at click time rather than executeBindings.
     */
    public void setUserId(@Nullable java.lang.String UserId) {
        this.label = UserId;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The field is stored before the bit is set and the rebind requested, so the pass that follows
     * reads the new goods. Bit 0x20 drives the second slot's views and, together with the list,
     * its check state.
     */
    public void setSecondGoods(@Nullable net.sytador.common.move.domain.models.goods.LorveTorData SecondGoods) {
        this.secondGoods = SecondGoods;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Bit 0x40 drives the third slot, both its views and its check state.
     */
    public void setThirdGoods(@Nullable net.sytador.common.move.domain.models.goods.LorveTorData ThirdGoods) {
        this.thirdGoods = ThirdGoods;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    public void setClickViewModel(@Nullable net.sytador.common.main.viewmodel.ClickViewModel ClickViewModel) {
        this.clickViewModel = ClickViewModel;
    }

    /**
     * Bit 0x100 drives the first slot, both its views and its check state.
     */
    public void setFirstGoods(@Nullable net.sytador.common.move.domain.models.goods.LorveTorData FirstGoods) {
        this.firstGoods = FirstGoods;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in all three check-state masks and in the observable mask but in no view mask.
     * A new view model therefore re-reads and re-registers gdNoObservable and recomputes every
     * check, while leaving the other views untouched.
     */
    public void setWishViewModel(@Nullable net.sytador.common.module.WishViewModel WishViewModel) {
        this.wishViewModel = WishViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    /**
     * localFieldId 0 is the slot registered by updateRegistration(0, ...) in executeBindings;
     * returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onObservableChanged((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object notice that ObservableField.set sends, sets bit 0x1; any
     * other id returns false and causes no rebind. Bit 0x1 is in each check-state mask but in no
     * view mask, so a list change updates only the three checked states.
     */
    private boolean onObservableChanged(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ViewModelGdNoObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId selects the slot. The view is cast to CheckBox because these listeners are attached
     * only to the three check boxes. The call is skipped when the view model or that slot's goods
     * is null; label may be null and is passed as is, and wishFlag is always true.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch (sourceId) {
            case 1: {
                boolean wishFlag = true;
                java.lang.String viewModelUserId = label;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsData = firstGoods;
                boolean javaNullCheck = false;
                net.sytador.common.module.WishViewModel viewModelWishViewModel = wishViewModel;
                if (viewModelWishViewModel != null) {
                    javaNullCheck = true;
                }
                if (javaNullCheck && goodsData != null) {
                    String goodsGdNo = goodsData.getGdNo();
                    String goodsImageUrl = goodsData.getImageUrl();
                    viewModelWishViewModel.onWishCheckClick((android.widget.CheckBox) view, goodsGdNo, viewModelUserId, goodsImageUrl, wishFlag);
                }
                break;
            }
            // Same as case 1, but uses secondGoods.
            case 2: {
                boolean wishFlag = true;
                java.lang.String viewModelUserId = label;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsData = secondGoods;
                boolean javaNullCheck = false;
                net.sytador.common.module.WishViewModel viewModelWishViewModel = wishViewModel;
                if (viewModelWishViewModel != null) {
                    javaNullCheck = true;
                }
                if (javaNullCheck && goodsData != null) {
                    String goodsGdNo = goodsData.getGdNo();
                    String goodsImageUrl = goodsData.getImageUrl();
                    viewModelWishViewModel.onWishCheckClick((android.widget.CheckBox) view, goodsGdNo, viewModelUserId, goodsImageUrl, wishFlag);
                }
                break;
            }
            // Same as case 1, but uses thirdGoods.
            case 3: {
                boolean wishFlag = true;
                java.lang.String viewModelUserId = label;
                net.sytador.common.move.domain.models.goods.LorveTorData goodsData = thirdGoods;
                boolean javaNullCheck = false;
                net.sytador.common.module.WishViewModel viewModelWishViewModel = wishViewModel;
                if (viewModelWishViewModel != null) {
                    javaNullCheck = true;
                }
                if (javaNullCheck && goodsData != null) {
                    String goodsGdNo = goodsData.getGdNo();
                    String goodsImageUrl = goodsData.getImageUrl();
                    viewModelWishViewModel.onWishCheckClick((android.widget.CheckBox) view, goodsGdNo, viewModelUserId, goodsImageUrl, wishFlag);
                }
                break;
            }
        }
    }

    /**
     * Copies and zeroes the flags under the lock, then works only from the copy. A setter that
     * runs during this pass sets fresh bits and requests another pass, so its change is not lost.
     * Each slot computes its values only when its bits are set and writes views under the same
     * masks, so unchanged slots are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass sees one set of inputs; the defaults
        // (null, 0, 0f, false) are what a null goods leaves in place.
        net.sytador.common.move.domain.models.goods.LorveTorData secondGoods = this.secondGoods;
        java.lang.String secondGdNo = null;
        java.lang.String secondDiscountInfoText = null;
        int secondPromotionBadgeVisibility = 0;
        java.lang.String secondPrStickerImgLink = null;
        java.lang.String secondFinalPriceColor = null;
        java.lang.String secondTitle = null;
        float secondPromotionTopMargin = 0f;
        java.lang.String secondPrStickerTxtTitle = null;
        java.lang.String secondPrStickerTxtTitleColor = null;
        float secondPromotionBadgePriceTextSize = 0f;
        java.lang.String secondFinalPrice = null;
        net.sytador.common.move.domain.models.goods.LorveTorData thirdGoods = this.thirdGoods;
        net.sytador.common.move.domain.models.goods.LorveTorData firstGoods = this.firstGoods;
        java.lang.String firstPrStickerImgLink = null;
        java.lang.String firstPrStickerTxtTitleColor = null;
        java.lang.String firstTitle = null;
        java.lang.String firstFinalPrice = null;
        java.lang.String firstPrStickerTxtTitle = null;
        java.lang.String firstFinalPriceColor = null;
        int firstPromotionBadgeVisibility = 0;
        java.lang.String firstDiscountInfoText = null;
        java.lang.String thirdPrStickerImgLink = null;
        java.lang.String thirdPrStickerTxtTitleColor = null;
        java.lang.String firstGdNo = null;
        java.lang.String thirdTitle = null;
        float thirdPromotionTopMargin = 0f;
        java.lang.String thirdPrStickerTxtTitle = null;
        java.lang.String thirdFinalPriceColor = null;
        float thirdPromotionBadgePriceTextSize = 0f;
        java.lang.String thirdDiscountInfoText = null;
        int thirdPromotionBadgeVisibility = 0;
        net.sytador.common.module.WishViewModel viewModel = this.wishViewModel;
        float firstPromotionTopMargin = 0f;
        float firstPromotionBadgePriceTextSize = 0f;
        java.lang.String thirdGdNo = null;
        androidx.databinding.ObservableField viewModelGdNoObservable = null;
        java.util.List viewModelGdNoObservableGet = null;
        int thirdImageVisibility = 0;
        int firstImageVisibility = 0;
        java.lang.String thirdFinalPrice = null;
        int secondImageVisibility = 0;
        boolean firstPromotionBadge = false;
        boolean secondPromotionBadge = false;
        boolean thirdPromotionBadge = false;
        java.lang.String secondImageUrl = null;
        java.lang.String thirdImageUrl = null;
        java.lang.String firstImageUrl = null;
        int secondImageUrlLength = 0;
        int thirdImageUrlLength = 0;
        int firstImageUrlLength = 0;
        boolean secondImageEmpty = false;
        boolean thirdImageEmpty = false;
        boolean secondHasDiscountInfo = false;
        boolean thirdHasDiscountInfo = false;
        boolean firstImageEmpty = false;
        boolean firstHasDiscountInfo = false;
        // Outer mask 0x621 covers everything that affects the second check state; inner 0x420
        // covers only a new second goods or a full invalidate, which need the display values.
        // Example: after only setWishViewModel (0x200), the inner block is skipped and only
        // secondGdNo is read.
        if ((dirtyFlags & 0x621L) != 0) {
            if ((dirtyFlags & 0x420L) != 0) {
                if (secondGoods != null) {
                    // read secondGoods.discountInfoText
                    secondDiscountInfoText = secondGoods.getDiscountInfoText();
                    // read secondGoods.prStickerImgLink
                    secondPrStickerImgLink = secondGoods.getPrStickerImgLink();
                    // read secondGoods.finalPriceColor
                    secondFinalPriceColor = secondGoods.getFinalPriceColor();
                    // read secondGoods.title
                    secondTitle = secondGoods.getTitle();
                    // read secondGoods.prStickerTxtTitle
                    secondPrStickerTxtTitle = secondGoods.getPrStickerTxtTitle();
                    // read secondGoods.prStickerTxtTitleColor
                    secondPrStickerTxtTitleColor = secondGoods.getPrStickerTxtTitleColor();
                    // read secondGoods.finalPrice
                    secondFinalPrice = secondGoods.getFinalPrice();
                    // read secondGoods.isPromotionBadge()
                    secondPromotionBadge = secondGoods.isPromotionBadge();
                    // read secondGoods.imageUrl
                    secondImageUrl = secondGoods.getImageUrl();
                }
                // Badge size and top margin come from dimension resources, and originalPriceText
                // only supplies the Resources. The first slot reads its size from a different
                // resource pair than the second and third slots, while all three share the same
                // margin pair.
                if ((dirtyFlags & 0x420L) != 0) {
                    if (secondPromotionBadge) {
                        // These bits and the similar ones OR-ed below go only into the local copy,
                        // so they do not outlast this call.
                        dirtyFlags |= 0x10100000L;
                        secondPromotionBadgePriceTextSize = originalPriceText.getResources().getDimension(2131165501);
                        secondPromotionTopMargin = originalPriceText.getResources().getDimension(2131165790);
                    } else {
                        dirtyFlags |= 0x8080000L;
                        secondPromotionBadgePriceTextSize = originalPriceText.getResources().getDimension(2131165500);
                        secondPromotionTopMargin = originalPriceText.getResources().getDimension(2131165799);
                    }
                }
                // read !TextUtils.isEmpty(secondDiscountInfoText)
                secondHasDiscountInfo = !android.text.TextUtils.isEmpty(secondDiscountInfoText);
                // read (secondImageUrl != null) ? secondImageUrl.length() : 0
                secondImageUrlLength = (secondImageUrl != null) ? secondImageUrl.length() : 0;
                // read (secondImageUrlLength) > (0)
                secondImageEmpty = (secondImageUrlLength) > (0);
                if ((dirtyFlags & 0x420L) != 0) {
                    if (secondImageEmpty) {
                        dirtyFlags |= 0x1004000L;
                    } else {
                        dirtyFlags |= 0x802000L;
                    }
                }
                // read secondImageEmpty ? View.VISIBLE : View.GONE
                secondImageVisibility = secondImageEmpty ? View.VISIBLE : View.GONE;
                // read secondImageEmpty ? View.VISIBLE : View.INVISIBLE
                secondPromotionBadgeVisibility = secondImageEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            // gdNo is read whenever the outer mask matches, because the check state depends on it
            // together with the view model's list.
            if (secondGoods != null) {
                // read secondGoods.gdNo
                secondGdNo = secondGoods.getGdNo();
            }
        }
        // Third slot, with the same structure as the second: 0x641 for its check state and 0x440
        // for its display values.
        if ((dirtyFlags & 0x641L) != 0) {
            if ((dirtyFlags & 0x440L) != 0) {
                if (thirdGoods != null) {
                    // read thirdGoods.finalPriceColor
                    thirdFinalPriceColor = thirdGoods.getFinalPriceColor();
                    // read thirdGoods.finalPrice
                    thirdFinalPrice = thirdGoods.getFinalPrice();
                    // read thirdGoods.discountInfoText
                    thirdDiscountInfoText = thirdGoods.getDiscountInfoText();
                    // read thirdGoods.prStickerImgLink
                    thirdPrStickerImgLink = thirdGoods.getPrStickerImgLink();
                    // read thirdGoods.isPromotionBadge()
                    thirdPromotionBadge = thirdGoods.isPromotionBadge();
                    // read thirdGoods.prStickerTxtTitle
                    thirdPrStickerTxtTitle = thirdGoods.getPrStickerTxtTitle();
                    // read thirdGoods.title
                    thirdTitle = thirdGoods.getTitle();
                    // read thirdGoods.prStickerTxtTitleColor
                    thirdPrStickerTxtTitleColor = thirdGoods.getPrStickerTxtTitleColor();
                    // read thirdGoods.imageUrl
                    thirdImageUrl = thirdGoods.getImageUrl();
                }
                // Size and margin resources here are the same ones the second slot uses;
                // discountText only supplies the Resources.
                if ((dirtyFlags & 0x440L) != 0) {
                    if (thirdPromotionBadge) {
                        dirtyFlags |= 0x440000000L;
                        thirdPromotionBadgePriceTextSize = discountText.getResources().getDimension(2131165501);
                        thirdPromotionTopMargin = discountText.getResources().getDimension(2131165790);
                    } else {
                        dirtyFlags |= 0x220000000L;
                        thirdPromotionBadgePriceTextSize = discountText.getResources().getDimension(2131165500);
                        thirdPromotionTopMargin = discountText.getResources().getDimension(2131165799);
                    }
                }
                // read !TextUtils.isEmpty(thirdDiscountInfoText)
                thirdHasDiscountInfo = !android.text.TextUtils.isEmpty(thirdDiscountInfoText);
                // read (thirdImageUrl != null) ? thirdImageUrl.length() : 0
                thirdImageUrlLength = (thirdImageUrl != null) ? thirdImageUrl.length() : 0;
                // read (thirdImageUrlLength) > (0)
                thirdImageEmpty = (thirdImageUrlLength) > (0);
                if ((dirtyFlags & 0x440L) != 0) {
                    if (thirdImageEmpty) {
                        dirtyFlags |= 0x410000L;
                    } else {
                        dirtyFlags |= 0x208000L;
                    }
                }
                // read thirdImageEmpty ? View.VISIBLE : View.GONE
                thirdImageVisibility = thirdImageEmpty ? View.VISIBLE : View.GONE;
                // read thirdImageEmpty ? View.VISIBLE : View.INVISIBLE
                thirdPromotionBadgeVisibility = thirdImageEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            if (thirdGoods != null) {
                // read thirdGoods.gdNo
                thirdGdNo = thirdGoods.getGdNo();
            }
        }
        // First slot: 0x701 for its check state and 0x500 for its display values.
        if ((dirtyFlags & 0x701L) != 0) {
            if ((dirtyFlags & 0x500L) != 0) {
                if (firstGoods != null) {
                    // read firstGoods.discountInfoText
                    firstDiscountInfoText = firstGoods.getDiscountInfoText();
                    // read firstGoods.title
                    firstTitle = firstGoods.getTitle();
                    // read firstGoods.finalPrice
                    firstFinalPrice = firstGoods.getFinalPrice();
                    // read firstGoods.finalPriceColor
                    firstFinalPriceColor = firstGoods.getFinalPriceColor();
                    // read firstGoods.prStickerTxtTitleColor
                    firstPrStickerTxtTitleColor = firstGoods.getPrStickerTxtTitleColor();
                    // read firstGoods.prStickerImgLink
                    firstPrStickerImgLink = firstGoods.getPrStickerImgLink();
                    // read firstGoods.isPromotionBadge()
                    firstPromotionBadge = firstGoods.isPromotionBadge();
                    // read firstGoods.imageUrl
                    firstImageUrl = firstGoods.getImageUrl();
                    // read firstGoods.prStickerTxtTitle
                    firstPrStickerTxtTitle = firstGoods.getPrStickerTxtTitle();
                }
                // Same choice as the other slots, but the size comes from the first slot's own
                // resource pair.
                if ((dirtyFlags & 0x500L) != 0) {
                    if (firstPromotionBadge) {
                        dirtyFlags |= 0x104000000L;
                        firstPromotionBadgePriceTextSize = priceText.getResources().getDimension(2131165505);
                        firstPromotionTopMargin = priceText.getResources().getDimension(2131165790);
                    } else {
                        dirtyFlags |= 0x82000000L;
                        firstPromotionBadgePriceTextSize = priceText.getResources().getDimension(2131165504);
                        firstPromotionTopMargin = priceText.getResources().getDimension(2131165799);
                    }
                }
                // read !TextUtils.isEmpty(firstDiscountInfoText)
                firstHasDiscountInfo = !android.text.TextUtils.isEmpty(firstDiscountInfoText);
                // read (firstImageUrl != null) ? firstImageUrl.length() : 0
                firstImageUrlLength = (firstImageUrl != null) ? firstImageUrl.length() : 0;
                // read (firstImageUrlLength) > (0)
                firstImageEmpty = (firstImageUrlLength) > (0);
                if ((dirtyFlags & 0x500L) != 0) {
                    if (firstImageEmpty) {
                        dirtyFlags |= 0x41000L;
                    } else {
                        dirtyFlags |= 0x20800L;
                    }
                }
                // read firstImageEmpty ? View.VISIBLE : View.GONE
                firstImageVisibility = firstImageEmpty ? View.VISIBLE : View.GONE;
                // read firstImageEmpty ? View.VISIBLE : View.INVISIBLE
                firstPromotionBadgeVisibility = firstImageEmpty ? View.VISIBLE : View.INVISIBLE;
            }
            if (firstGoods != null) {
                // read firstGoods.gdNo
                firstGdNo = firstGoods.getGdNo();
            }
        }
        // 0x761 is the union of the three check-state masks. updateRegistration with a null
        // observable drops any earlier listener on slot 0, so a null view model stops list
        // notifications, and the checks below receive a null list.
        if ((dirtyFlags & 0x761L) != 0) {
            if (viewModel != null) {
                // read viewModel.gdNoObservable
                viewModelGdNoObservable = viewModel.getGdNoObservable();
            }
            updateRegistration(0, viewModelGdNoObservable);


            if (viewModelGdNoObservable != null) {
                // read viewModel.gdNoObservable.get()
                viewModelGdNoObservableGet = (java.util.List) viewModelGdNoObservable.get();
            }
        }
        // Listeners are attached only on a full invalidate, since they never change after
        // construction.
        if ((dirtyFlags & 0x400L) != 0) {
            this.firstCheck.setOnClickListener(firstClickListener);
            this.secondCheck.setOnClickListener(secondClickListener);
            this.thirdCheck.setOnClickListener(thirdClickListener);
        }
        // Runs when firstGoods changes or on invalidate. With firstGoods null, every value is its
        // default, so the texts are set to null and the check box is GONE.
        if ((dirtyFlags & 0x500L) != 0) {
            this.firstCheck.setVisibility(firstImageVisibility);
            this.badgeOne.setVisibility(firstPromotionBadgeVisibility);
            BindingAdapters.loadLorveTorImage(this.itemLayoutTwo, firstGoods, false);
            BindingAdapters.setFixedWidthHeight(this.priceText, firstPromotionBadgePriceTextSize);
            BindingAdapters.setStartAndTopMargin(this.priceText, firstPromotionTopMargin);
            BindingAdapters.loadImageIfNotEmpty(this.priceText, firstPrStickerImgLink);
            BindingAdapters.setTextWithColor(this.titleThreeText, firstPrStickerTxtTitleColor, firstPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.shippingText, firstTitle);
            TextViewBindingAdapter.setText(this.discountLabel, firstDiscountInfoText);
            this.discountLabel.setVisibility(BindingAdapters.toVisibility(firstHasDiscountInfo));
            BindingAdapters.applyBackgroundColor(this.discountLabel, firstFinalPriceColor);
            BindingAdapters.setDecodedText(this.overlayView, firstFinalPrice);
        }
        // The check state needs both the list and gdNo, so it runs when the goods, the view model
        // or the list changes.
        if ((dirtyFlags & 0x701L) != 0) {
            BindingAdapters.setCheckedIfListed(this.firstCheck, viewModelGdNoObservableGet, firstGdNo);
        }
        // Second-slot writes, under the same mask that computed their values above.
        if ((dirtyFlags & 0x420L) != 0) {
            this.secondCheck.setVisibility(secondImageVisibility);
            this.badgeTwo.setVisibility(secondPromotionBadgeVisibility);
            BindingAdapters.loadLorveTorImage(this.priceLayout, secondGoods, false);
            BindingAdapters.setFixedWidthHeight(this.originalPriceText, secondPromotionBadgePriceTextSize);
            BindingAdapters.setStartAndTopMargin(this.originalPriceText, secondPromotionTopMargin);
            BindingAdapters.loadImageIfNotEmpty(this.originalPriceText, secondPrStickerImgLink);
            BindingAdapters.setTextWithColor(this.titleOneText, secondPrStickerTxtTitleColor, secondPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.soldOutText, secondTitle);
            TextViewBindingAdapter.setText(this.extraText, secondDiscountInfoText);
            this.extraText.setVisibility(BindingAdapters.toVisibility(secondHasDiscountInfo));
            BindingAdapters.applyBackgroundColor(this.extraText, secondFinalPriceColor);
            BindingAdapters.setDecodedText(this.secondFinalPriceText, secondFinalPrice);
        }
        // Second check state: recomputed when the second goods, the view model or the list
        // changes.
        if ((dirtyFlags & 0x621L) != 0) {
            BindingAdapters.setCheckedIfListed(this.secondCheck, viewModelGdNoObservableGet, secondGdNo);
        }
        // Third-slot writes; the promotion-badge visibility here goes to itemLayoutOne.
        if ((dirtyFlags & 0x440L) != 0) {
            this.thirdCheck.setVisibility(thirdImageVisibility);
            this.itemLayoutOne.setVisibility(thirdPromotionBadgeVisibility);
            BindingAdapters.loadLorveTorImage(this.titleText, thirdGoods, false);
            BindingAdapters.setFixedWidthHeight(this.discountText, thirdPromotionBadgePriceTextSize);
            BindingAdapters.setStartAndTopMargin(this.discountText, thirdPromotionTopMargin);
            BindingAdapters.loadImageIfNotEmpty(this.discountText, thirdPrStickerImgLink);
            BindingAdapters.setTextWithColor(this.titleTwoText, thirdPrStickerTxtTitleColor, thirdPrStickerTxtTitle);
            TextViewBindingAdapter.setText(this.badgeText, thirdTitle);
            TextViewBindingAdapter.setText(this.divider, thirdDiscountInfoText);
            this.divider.setVisibility(BindingAdapters.toVisibility(thirdHasDiscountInfo));
            BindingAdapters.applyBackgroundColor(this.divider, thirdFinalPriceColor);
            BindingAdapters.setDecodedText(this.thirdFinalPriceText, thirdFinalPrice);
        }
        // Third check state: recomputed when the third goods, the view model or the list changes.
        if ((dirtyFlags & 0x641L) != 0) {
            BindingAdapters.setCheckedIfListed(this.thirdCheck, viewModelGdNoObservableGet, thirdGdNo);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
