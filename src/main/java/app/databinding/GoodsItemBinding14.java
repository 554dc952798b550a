/*
 * Binds one goods row to its views. The setters store a LorveTorData item, a view type, the first,
 * second and third flags, a title and a WishViewModel; each marks a bit in dirtyFlags and requests
 * a rebind. executeBindings later takes those bits and updates only the views tied to them. The
 * item fills the thumbnail, badges, prices, ranking, labels and point info, and its item type
 * decides which goods-only views show. The view model's observed gdNo list drives the check box.
 * The included wishBinding is invalidated, given the lifecycle owner and executed together with
 * this binding, and a check box tap goes to the view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class GoodsItemBinding14 extends LorveTorBinding2 implements GoodsClickListener.ClickListener {

    /**
     * There are 24 binding slots. Slot 8, the container LinearLayout, includes the
     * coupon_layout_vertical layout, whose binding lands in slot 17 and is passed to super as
     * wishBinding.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(24);
        INCLUDED_LAYOUTS.setIncludes(8, new String[]{"coupon_layout_vertical"},
                new int[]{17}, new int[]{2131558487});
        // Views that have an id but no binding expression are looked up by view id and given slots
        // 18 to 23. They reach super from mapBindings, and the constructor does not clear their
        // tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131364442, 18);
        VIEW_IDS.put(2131363181, 19);
        VIEW_IDS.put(2131363799, 20);
        VIEW_IDS.put(2131363104, 21);
        VIEW_IDS.put(2131364490, 22);
        VIEW_IDS.put(2131364489, 23);
    }

    private final PointInfoView pointInfoView;
    private final View.OnClickListener onClickListener;
    /**
     * Bits: 0x1 gdNo observable, 0x2 included binding, 0x4 lorveTor, 0x8 viewType, 0x10 second,
     * 0x40 first, 0x80 wishViewModel, 0x100 title, 0x200 third, 0x400 full rebind. Higher bits are
     * set only on the local copy inside executeBindings. The constructor's invalidateAll replaces
     * the starting -1.
     */
    private long dirtyFlags = -1L;

    public GoodsItemBinding14(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private GoodsItemBinding14(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves local field ids: 0 for the gdNo observable and 1 for the included
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (CheckBox) bindings[12], (LinearLayout) bindings[8],
                (ListPanelBinding2) bindings[17], (ShapeableImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[16],
                (ImageView) bindings[7], (ImageView) bindings[21], (LinearLayout) bindings[19], (LinearLayout) bindings[0],
                (LinearLayout) bindings[20], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[4],
                (TextView) bindings[18], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[23],
                (TextView) bindings[22], (TextView) bindings[13], (TextView) bindings[5]);
        // Bound views carry the tags that mapBindings used to find them; clearing them leaves
        // those views untagged after binding.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        // Registers wishBinding as a child binding, so its pending work is counted by
        // hasPendingBindings below.
        setContainedBinding(this.wishBinding);
        this.thumbnail.setTag(null);
        this.badgeOne.setTag(null);
        this.badgeTwo.setTag(null);
        this.badgeThree.setTag(null);
        this.rowTwo.setTag(null);
        // pointInfoView is held here because the superclass constructor takes no such view.
        this.pointInfoView = (PointInfoView) bindings[15];
        this.pointInfoView.setTag(null);
        this.titleText.setTag(null);
        this.gdmcNmText.setTag(null);
        this.finalPriceText.setTag(null);
        this.rankingText.setTag(null);
        this.prStickerText.setTag(null);
        this.titleLabel.setTag(null);
        this.rankingLabel.setTag(null);
        this.titleSubText.setTag(null);
        this.topLabelText.setTag(null);
        setRootTag(root);
        // One listener instance with source id 1 serves the check box. onClick ignores the id, so
        // it is attached only where a CheckBox is the clicked view.
        this.onClickListener = new GoodsClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, because every mask in executeBindings
            // includes 0x400, so this bit alone rebinds every view.
            dirtyFlags = 1024;
        }
        // The included layout is invalidated too, so a full rebind also refreshes it.
        this.wishBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or the included wishBinding still
        // has its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.wishBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps each variable id to its setter and returns false for any other id, so a caller can
        // tell the variable is not part of this layout. A value of the wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        if (94 == variableId) {
            setLorveTor((LorveTorData) variable);
        } else if (22 == variableId) {
            setViewType((Integer) variable);
        } else if (86 == variableId) {
            setSecond((Boolean) variable);
        } else if (134 == variableId) {
            setRank((Integer) variable);
        } else if (85 == variableId) {
            setFirst((Boolean) variable);
        } else if (175 == variableId) {
            setWishViewModel((WishViewModel) variable);
        } else if (6 == variableId) {
            setTitle((String) variable);
        } else if (87 == variableId) {
            setThird((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelList((ObservableField) object, fieldId);
            case 1:
                return onChangeCouponLayout((ListPanelBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableField observableField, int fieldId) {
        // Field id 0 means the whole observable changed; any narrower property change is ignored
        // and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeCouponLayout(ListPanelBinding2 couponLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding needs the same owner so its own observed data stays tied to the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.wishBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLorveTor(LorveTorData lorveTor) {
        // Each setter stores the value, ORs its bit under the lock that executeBindings also
        // takes, notifies listeners of the property id, and schedules a rebind rather than binding
        // at once.
        this.mLorveTor = lorveTor;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setViewType(Integer viewType) {
        this.mViewType = viewType;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSecond(Boolean second) {
        this.mSecond = second;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setRank(Integer rank) {
        // Only stores the value: no bit is set and no rebind is requested, and executeBindings
        // never reads the rank.
        this.mRank = rank;
    }

    @Override
    public void setFirst(Boolean first) {
        this.mFirst = first;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setWishViewModel(WishViewModel wishViewModel) {
        this.mWishViewModel = wishViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setThird(Boolean third) {
        this.mThird = third;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter running during this pass
        // marks a fresh bit for the next pass instead of being lost. Derived bits are OR-ed only
        // into the local copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once into locals, so one pass works on a single set of values
        // even if a setter replaces one meanwhile.
        LorveTorData lorveTor = this.mLorveTor;
        Integer viewType = this.mViewType;
        Boolean second = this.mSecond;
        Boolean first = this.mFirst;
        WishViewModel wishViewModel = this.mWishViewModel;
        Boolean third = this.mThird;
        ObservableField viewModelList = null;
        List gdList = null;

        boolean lorveTorVideo = false;
        int labelVisibility = 0;
        String lorveTorGdNo = null;
        String lorveTorFinalPrice = null;
        int desVisibility = 0;
        boolean lorveTorPromotionBadge = false;
        boolean viewTypeEquals2 = false;
        float plusBadgeMarginStartSize = 0;
        String lorveTorPrStickerImaLink = null;
        float plusBadgeOverTextSize = 0;
        PointInfoViewObject lorveTorPointInfoViewObject = null;
        int gdmcNmVisibleGone = 0;
        boolean lorveTorHasTopLabel = false;
        String lorveTorItemType = null;
        String lorveTorPrStickerTxtTitle = null;
        String lorveTorPrStickerTxtTitleColor = null;
        float plusBadgeNormalTextSize = 0;
        String lorveTorFinalPriceColor = null;
        boolean lorveTorItemTypeEqualsG = false;
        int itemTypeEqualsCVisibleGone = 0;
        String lorveTorTitle = null;
        String lorveTorRanking = null;
        boolean discountInfoVisible = false;
        String lorveTorGdmcNm = null;
        int goodsVisibleGone = 0;
        String lorveTorTopLabel = null;
        boolean thirdVisible = false;
        boolean titleVisible = false;
        boolean firstVisible = false;
        boolean secondVisible = false;
        String lorveTorDiscountInfoText = null;

        // Bits above 0x400 are derived here and only gate the dependent blocks below.
        if ((dirtyFlags & 0x685L) != 0) {
            // When lorveTor is null, every string stays null and every flag false. Texts clear,
            // the badge margin uses the non-promotion dimension, and the gdmcNm text is GONE.
            if ((dirtyFlags & 0x404L) != 0) {
                if (lorveTor != null) {
                    lorveTorFinalPrice = lorveTor.getFinalPrice();
                    lorveTorGdmcNm = lorveTor.getGdmcNm();
                    lorveTorRanking = lorveTor.getRanking();
                    lorveTorPointInfoViewObject = lorveTor.getPointInfoViewObject();
                    lorveTorVideo = lorveTor.isVideo();
                    lorveTorPromotionBadge = lorveTor.isPromotionBadge();
                    lorveTorPrStickerImaLink = lorveTor.getPrStickerImgLink();
                    lorveTorTitle = lorveTor.getTitle();
                    lorveTorDiscountInfoText = lorveTor.getDiscountInfoText();
                    lorveTorPrStickerTxtTitle = lorveTor.getPrStickerTxtTitle();
                    lorveTorPrStickerTxtTitleColor = lorveTor.getPrStickerTxtTitleColor();
                    lorveTorFinalPriceColor = lorveTor.getFinalPriceColor();
                    lorveTorHasTopLabel = lorveTor.hasTopLabel();
                    lorveTorTopLabel = lorveTor.getTopLabel();
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    if (lorveTorPromotionBadge) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x8000000L) != 0) {
                    if (lorveTorPromotionBadge) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x10000000L) != 0) {
                    if (lorveTorPromotionBadge) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing gdmcNm hides its text.
                boolean lorveTorGdmcNmEmpty = TextUtils.isEmpty(lorveTorGdmcNm);
                // The badge margin comes from one of two dimensions, chosen by whether the item
                // has a promotion badge.
                plusBadgeMarginStartSize = this.badgeOne.getResources().getDimension(lorveTorPromotionBadge ? 2131165778 : 2131165790);
                boolean lorveTorDiscountInfoTextEmpty = TextUtils.isEmpty(lorveTorDiscountInfoText);
                if ((dirtyFlags & 0x404L) != 0) {
                    if (lorveTorGdmcNmEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Example: a gdmcNm of "abc" gives VISIBLE, while null or "" gives GONE. Likewise,
                // discount info text shows titleText only when it is non-empty.
                gdmcNmVisibleGone = lorveTorGdmcNmEmpty ? View.GONE : View.VISIBLE;
                discountInfoVisible = !lorveTorDiscountInfoTextEmpty;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (lorveTor != null) {
                    lorveTorItemType = lorveTor.getItemType();
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    // A null item type compares as false rather than throwing, so badgeTwo is GONE
                    // for it.
                    boolean lorveTorItemTypeEqualsC = lorveTorItemType != null ? lorveTorItemType.equals("C") : false;
                    if ((dirtyFlags & 0x404L) != 0) {
                        if (lorveTorItemTypeEqualsC) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    itemTypeEqualsCVisibleGone = lorveTorItemTypeEqualsC ? View.VISIBLE : View.GONE;
                }
                // Type "G" drives the goods-only views and also gates the third flag and the title
                // label further down.
                lorveTorItemTypeEqualsG = lorveTorItemType != null ? lorveTorItemType.equals("G") : false;
                if ((dirtyFlags & 0x604L) != 0) {
                    if (lorveTorItemTypeEqualsG) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    if (lorveTorItemTypeEqualsG) {
                        dirtyFlags |= 0x4040000L;
                    } else {
                        dirtyFlags |= 0x2020000L;
                    }
                }
                if ((dirtyFlags & 0x404L) != 0) {
                    // Example: type "G" shows the check box and final price and hides titleLabel;
                    // type "C" or null does the reverse.
                    goodsVisibleGone = lorveTorItemTypeEqualsG ? View.VISIBLE : View.GONE;
                    desVisibility = lorveTorItemTypeEqualsG ? View.GONE : View.VISIBLE;
                }
            }
            // gdNo is read for lorveTor, view model or observable changes, because the checked
            // state needs both the row's gdNo and the current list.
            if ((dirtyFlags & 0x485L) != 0) {
                if (lorveTor != null) {
                    lorveTorGdNo = lorveTor.getGdNo();
                }
            }
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            // safeUnbox turns a null viewType into 0, so only an explicit 2 picks the "over" badge
            // size.
            viewTypeEquals2 = ViewDataBinding.safeUnbox(viewType) == 2;
            if ((dirtyFlags & 0x40cL) != 0) {
                if (viewTypeEquals2) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // A null second or first flag unboxes to false, which hides the ranking views below.
            secondVisible = ViewDataBinding.safeUnbox(second);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            firstVisible = ViewDataBinding.safeUnbox(first);
        }
        if ((dirtyFlags & 0x485L) != 0) {
            // With no view model, the list stays null and gdList stays null.
            if (wishViewModel != null) {
                viewModelList = wishViewModel.getGdNoObservable();
            }
            // Points local field 0 at the current observable, so a later change in it reaches
            // onFieldChange case 0 and sets bit 0x1. This must happen before get() so the listener
            // tracks the observable actually read.
            updateRegistration(0, viewModelList);

            if (viewModelList != null) {
                gdList = (List) viewModelList.get();
            }
        }
        // This runs whenever the viewType decision above was made. The promotion badge is read
        // again because the goods block only runs when lorveTor or the full-rebind bit is dirty.
        // If only viewType changed, the value would otherwise still be false.
        if ((dirtyFlags & 0x18000000L) != 0) {
            if (lorveTor != null) {
                lorveTorPromotionBadge = lorveTor.isPromotionBadge();
            }
            if ((dirtyFlags & 0x404L) != 0) {
                if (lorveTorPromotionBadge) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (lorveTorPromotionBadge) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                if (lorveTorPromotionBadge) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // Example: for viewType 1 and no promotion badge, bit 0x8000000 is set, so only this
            // branch runs and badgeOne's height becomes the non-promotion normal dimension.
            if ((dirtyFlags & 0x8000000L) != 0) {
                plusBadgeNormalTextSize = lorveTorPromotionBadge ? this.badgeOne.getResources().getDimension(2131165776) : this.badgeOne.getResources().getDimension(2131165774);
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                plusBadgeOverTextSize = lorveTorPromotionBadge ? this.badgeOne.getResources().getDimension(2131165783) : this.badgeOne.getResources().getDimension(2131165780);
            }
        }
        // Bit 0x1000 is set only for item type "G", so the third flag is read only for those rows.
        if ((dirtyFlags & 0x1000L) != 0) {
            thirdVisible = ViewDataBinding.safeUnbox(third);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // thirdVisible ends up as G-type AND third; any other type forces false.
            thirdVisible = lorveTorItemTypeEqualsG ? thirdVisible : false;
            if ((dirtyFlags & 0x604L) != 0) {
                if (thirdVisible) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            // For viewType 2 the "over" size replaces the normal one. Both feed the single
            // setHeight call below.
            if (viewTypeEquals2) {
                plusBadgeNormalTextSize = plusBadgeOverTextSize;
            }
        }
        // Bit 0x1000000 is set only when thirdVisible is true, so the title is read and tested
        // only then.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (lorveTor != null) {
                lorveTorTitle = lorveTor.getTitle();
            }
            titleVisible = !TextUtils.isEmpty(lorveTorTitle);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Example: type "G", third true and title "abc" give VISIBLE for titleSubText. Type
            // "C", third false or an empty title each give GONE.
            titleVisible = thirdVisible ? titleVisible : false;
            if ((dirtyFlags & 0x604L) != 0) {
                if (titleVisible) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            labelVisibility = titleVisible ? View.VISIBLE : View.GONE;
        }

        // The click listener is attached only on a full rebind: once from the constructor and
        // again after each invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            this.checkBox.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // The check box shares goodsVisibleGone with finalPriceText, so it appears only for
            // type "G" rows.
            this.checkBox.setVisibility(goodsVisibleGone);
            // These loaders also run when lorveTor is null, which clears the row's images and
            // texts.
            BindingAdapters.loadLorveTorImage(this.thumbnail, lorveTor, true);
            BindingAdapters.setStartAndTopMargin(this.badgeOne, plusBadgeMarginStartSize);
            BindingAdapters.loadImageIfNotEmpty(this.badgeOne, lorveTorPrStickerImaLink);
            // badgeTwo shows only for type "C", and badgeThree only when the item is a video.
            this.badgeTwo.setVisibility(itemTypeEqualsCVisibleGone);
            this.badgeThree.setVisibility(BindingAdapters.toVisibility(lorveTorVideo));
            BindingAdapters.setPointInfo(this.pointInfoView, lorveTorPointInfoViewObject);
            // titleText carries the discount info text, coloured with the final price colour, not
            // the item title.
            TextViewBindingAdapter.setText(this.titleText, lorveTorDiscountInfoText);
            this.titleText.setVisibility(BindingAdapters.toVisibility(discountInfoVisible));
            BindingAdapters.applyTextColor(this.titleText, lorveTorFinalPriceColor);
            TextViewBindingAdapter.setText(this.gdmcNmText, lorveTorGdmcNm);
            this.gdmcNmText.setVisibility(gdmcNmVisibleGone);
            this.finalPriceText.setVisibility(goodsVisibleGone);
            BindingAdapters.applyTextColor(this.finalPriceText, lorveTorFinalPriceColor);
            BindingAdapters.setDecodedText(this.finalPriceText, lorveTorFinalPrice);
            TextViewBindingAdapter.setText(this.rankingText, lorveTorRanking);
            BindingAdapters.setTextWithColor(this.prStickerText, lorveTorPrStickerTxtTitleColor, lorveTorPrStickerTxtTitle);
            // The same lorveTor title fills both titleLabel, shown for non-"G" rows, and
            // titleSubText, whose visibility is set later from labelVisibility.
            TextViewBindingAdapter.setText(this.titleLabel, lorveTorTitle);
            this.titleLabel.setVisibility(desVisibility);
            TextViewBindingAdapter.setText(this.rankingLabel, lorveTorRanking);
            TextViewBindingAdapter.setText(this.titleSubText, lorveTorTitle);
            TextViewBindingAdapter.setText(this.topLabelText, lorveTorTopLabel);
            this.topLabelText.setVisibility(BindingAdapters.toVisibility(lorveTorHasTopLabel));
        }
        if ((dirtyFlags & 0x485L) != 0) {
            // Receives the observed list and this row's gdNo. It reruns when either the item, the
            // view model or the list contents change.
            BindingAdapters.setCheckedIfListed(this.checkBox, gdList, lorveTorGdNo);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            // Despite its name, the chosen text-size value is applied as badgeOne's height.
            BindingAdapters.setHeight(this.badgeOne, plusBadgeNormalTextSize);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // Ranking text follows first, and rankingLabel follows second; each reruns only when
            // its own flag or a full rebind is dirty.
            this.rankingText.setVisibility(BindingAdapters.toVisibility(firstVisible));
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.rankingLabel.setVisibility(BindingAdapters.toVisibility(secondVisible));
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.titleSubText.setVisibility(labelVisibility);
        }
        // The included binding runs its pending bindings last, after this layout's views are set.
        ViewDataBinding.executeBindingsOn(this.wishBinding);
    }

    @Override
    public void onClick(int sourceId, View view) {
        // The title passed on is the separately set title variable, not the item's own title.
        final LorveTorData lorveTor = this.mLorveTor;
        final String title = this.mTitle;

        WishViewModel wishViewModel = this.mWishViewModel;
        // If either the view model or the item is missing, the tap does nothing.
        if (wishViewModel != null) {
            if (lorveTor != null) {
                String displayGdNo = lorveTor.getGdNo();
                String imageUrl = lorveTor.getImageUrl();
                // The cast holds because this listener is attached only to checkBox.
                wishViewModel.onWishCheckClick((CheckBox) view, displayGdNo, title, imageUrl, true);
            }
        }
    }
}
